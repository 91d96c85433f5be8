/*
 * Holds an Awc's code, name and panchayat code, which WebServiceHelper fills from JSON through the
 * setters; each setter's name after "set" is the field it reads.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class Awc {
    private String _Awc_Code;
    private String _Awc_Name;
    private String _Panchayat_Code;

    public String getAwc_Code() {
        return _Awc_Code;
    }

    public void setAwc_Code(String value) {
        this._Awc_Code = value;
    }

    public String getAwc_Name() {
        return _Awc_Name;
    }

    public void setAwc_Name(String value) {
        this._Awc_Name = value;
    }

    public String getPanchayat_Code() {
        return _Panchayat_Code;
    }

    public void setPanchayat_Code(String value) {
        this._Panchayat_Code = value;
    }
}
