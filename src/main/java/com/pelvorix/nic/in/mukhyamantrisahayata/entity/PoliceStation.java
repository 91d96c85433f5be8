/*
 * Holds one police station as its code and name together with the code and name of its district,
 * four Strings with getters and setters. District_Code is what ties a station to a District, whose
 * accessor is getDistrictCode instead of getDistrict_Code. Nothing here checks that the stored
 * district name matches that code.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class PoliceStation {
    private String _PoliceStation_Code;
    private String _PoliceStation_Name;
    private String _District_Code;
    private String _District_Name;

    public String getPoliceStation_Code() {
        return _PoliceStation_Code;
    }

    public void setPoliceStation_Code(String value) {
        this._PoliceStation_Code = value;
    }

    public String getPoliceStation_Name() {
        return _PoliceStation_Name;
    }

    public void setPoliceStation_Name(String value) {
        this._PoliceStation_Name = value;
    }

    public String getDistrict_Code() {
        return _District_Code;
    }

    public void setDistrict_Code(String value) {
        this._District_Code = value;
    }

    public String getDistrict_Name() {
        return _District_Name;
    }

    public void setDistrict_Name(String value) {
        this._District_Name = value;
    }
}
