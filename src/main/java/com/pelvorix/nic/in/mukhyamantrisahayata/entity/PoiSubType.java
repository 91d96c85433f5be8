/*
 * Holds one subtype as a code and a name plus POICode, the type it belongs under, so a list of
 * them is narrowed to one type by comparing POICode; all three are Strings and null until set.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class PoiSubType {
    private String _POICode;
    private String _POISubTypeCode;
    private String _POISubTypeName;

    public String getPOICode() {
        return _POICode;
    }

    public void setPOICode(String value) {
        this._POICode = value;
    }

    public String getPOISubTypeCode() {
        return _POISubTypeCode;
    }

    public void setPOISubTypeCode(String value) {
        this._POISubTypeCode = value;
    }

    public String getPOISubTypeName() {
        return _POISubTypeName;
    }

    public void setPOISubTypeName(String value) {
        this._POISubTypeName = value;
    }
}
