/*
 * Holds one block as four Strings, like Block but with a second name in BlockName_HN and the
 * district key named DistCode, so code that switches between the two classes must use getDistCode
 * here and getDistrictCode there.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class BlockWeb1 {
    private String _BlockCode;
    private String _BlockName;
    private String _BlockName_HN;
    private String _DistCode;

    public String getBlockCode() {
        return _BlockCode;
    }

    public void setBlockCode(String value) {
        this._BlockCode = value;
    }

    public String getBlockName() {
        return _BlockName;
    }

    public void setBlockName(String value) {
        this._BlockName = value;
    }

    public String getBlockName_HN() {
        return _BlockName_HN;
    }

    public void setBlockName_HN(String value) {
        this._BlockName_HN = value;
    }

    public String getDistCode() {
        return _DistCode;
    }

    public void setDistCode(String value) {
        this._DistCode = value;
    }
}
