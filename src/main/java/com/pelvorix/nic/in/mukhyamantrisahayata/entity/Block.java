/*
 * Holds one block as three Strings with getters and setters; DistrictCode is the value that links
 * a block to a District through its getDistrictCode, and nothing here checks that it does.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class Block {
    private String _BlockCode;
    private String _BlockName;
    private String _DistrictCode;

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

    public String getDistrictCode() {
        return _DistrictCode;
    }

    public void setDistrictCode(String value) {
        this._DistrictCode = value;
    }
}
