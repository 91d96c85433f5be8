/*
 * Holds one uploaded record of a place: who sent it, the district and block it lies in, its type
 * and subtype, free text, a position and up to three photos. Each field has a getter and setter
 * and there is no other logic. Every field is null until set and no field is checked against
 * another, so a code and the name beside it stay matched only if the caller sets both.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class PoiInfo {
    /**
     * Slno is a String, so serial numbers compare and sort as text.
     */
    private String _Slno;
    private String _Upload_by;
    private String _Mobile_Number;
    /**
     * Accessors follow these spellings, getDistrictcode and getBlockcode with a lower-case c,
     * unlike getDistrictCode in District and Block.
     */
    private String _Districtcode;
    private String _DistrictName;
    private String _Blockcode;
    private String _BlockName;
    /**
     * Only the name of the Thana is held here, with no code beside it.
     */
    private String _Thana_Name;
    private String _Designation;
    private String _POI;
    /**
     * Poi_SubType and Poi_SubType_Name are held side by side; setting the code leaves the name as
     * it was.
     */
    private String _Poi_Type;
    private String _Poi_SubType;
    private String _Poi_SubType_Name;
    private String _PoiName;
    private String _Details;
    private String _Remarks;
    /**
     * Position is held as two Strings; nothing here parses them or checks the range.
     */
    private String _Latitude;
    private String _Longitude;
    /**
     * Each photo setter keeps the array it is given and each getter hands back that same array, so
     * changes made through one reach the record; any of the three may be null.
     */
    private byte[] _Photo;
    private byte[] _Photo1;
    private byte[] _Photo2;
    /**
     * Entry_Date is text as received, not parsed.
     */
    private String _Entry_Date;

    public String getSlno() {
        return _Slno;
    }

    public void setSlno(String value) {
        this._Slno = value;
    }

    public String getUpload_by() {
        return _Upload_by;
    }

    public void setUpload_by(String value) {
        this._Upload_by = value;
    }

    public String getMobile_Number() {
        return _Mobile_Number;
    }

    public void setMobile_Number(String value) {
        this._Mobile_Number = value;
    }

    public String getDistrictcode() {
        return _Districtcode;
    }

    public void setDistrictcode(String value) {
        this._Districtcode = value;
    }

    public String getDistrictName() {
        return _DistrictName;
    }

    public void setDistrictName(String value) {
        this._DistrictName = value;
    }

    public String getBlockcode() {
        return _Blockcode;
    }

    public void setBlockcode(String value) {
        this._Blockcode = value;
    }

    public String getBlockName() {
        return _BlockName;
    }

    public void setBlockName(String value) {
        this._BlockName = value;
    }

    public String getThana_Name() {
        return _Thana_Name;
    }

    public void setThana_Name(String value) {
        this._Thana_Name = value;
    }

    public String getDesignation() {
        return _Designation;
    }

    public void setDesignation(String value) {
        this._Designation = value;
    }

    public String getPOI() {
        return _POI;
    }

    public void setPOI(String value) {
        this._POI = value;
    }

    public String getPoi_Type() {
        return _Poi_Type;
    }

    public void setPoi_Type(String value) {
        this._Poi_Type = value;
    }

    public String getPoi_SubType() {
        return _Poi_SubType;
    }

    public void setPoi_SubType(String value) {
        this._Poi_SubType = value;
    }

    public String getPoi_SubType_Name() {
        return _Poi_SubType_Name;
    }

    public void setPoi_SubType_Name(String value) {
        this._Poi_SubType_Name = value;
    }

    public String getPoiName() {
        return _PoiName;
    }

    public void setPoiName(String value) {
        this._PoiName = value;
    }

    public String getDetails() {
        return _Details;
    }

    public void setDetails(String value) {
        this._Details = value;
    }

    public String getRemarks() {
        return _Remarks;
    }

    public void setRemarks(String value) {
        this._Remarks = value;
    }

    public String getLatitude() {
        return _Latitude;
    }

    public void setLatitude(String value) {
        this._Latitude = value;
    }

    public String getLongitude() {
        return _Longitude;
    }

    public void setLongitude(String value) {
        this._Longitude = value;
    }

    public byte[] getPhoto() {
        return _Photo;
    }

    public void setPhoto(byte[] value) {
        this._Photo = value;
    }

    public byte[] getPhoto1() {
        return _Photo1;
    }

    public void setPhoto1(byte[] value) {
        this._Photo1 = value;
    }

    public byte[] getPhoto2() {
        return _Photo2;
    }

    public void setPhoto2(byte[] value) {
        this._Photo2 = value;
    }

    public String getEntry_Date() {
        return _Entry_Date;
    }

    public void setEntry_Date(String value) {
        this._Entry_Date = value;
    }
}
