/*
 * Holds one project as a code and a name placed by DistCode and BlockCode, four Strings that stay
 * null until set. The place codes are the values to compare with District.getDistrictCode and
 * Block.getBlockCode, and nothing here checks that they agree.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class Project {
    private String _ProjCode;
    private String _ProjName;
    private String _DistCode;
    private String _BlockCode;

    public String getProjCode() {
        return _ProjCode;
    }

    public void setProjCode(String value) {
        this._ProjCode = value;
    }

    public String getProjName() {
        return _ProjName;
    }

    public void setProjName(String value) {
        this._ProjName = value;
    }

    public String getDistCode() {
        return _DistCode;
    }

    public void setDistCode(String value) {
        this._DistCode = value;
    }

    public String getBlockCode() {
        return _BlockCode;
    }

    public void setBlockCode(String value) {
        this._BlockCode = value;
    }
}
