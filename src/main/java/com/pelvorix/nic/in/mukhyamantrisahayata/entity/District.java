/*
 * Holds one district as a code and a name, both Strings that stay null until set; other types
 * refer back to it by that code.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class District {
    private String _DistrictCode;
    private String _DistrictName;

    public String getDistrictCode() {
        return _DistrictCode;
    }

    public void setDistrictCode(String value) {
        this._DistrictCode = value;
    }

    public String getDistrictName() {
        return _DistrictName;
    }

    public void setDistrictName(String value) {
        this._DistrictName = value;
    }
}
