/*
 * Holds one photo record with the officer who took it and when and where it was taken, as plain
 * fields with getters and setters.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class FireInfo {
    private String _OfficerId;
    private String _OfficerName;
    /**
     * The setter stores the array it is given and the getter returns that same array, so writing
     * into either changes the record.
     */
    private byte[] _Photo1;
    private String _Entry_Date;
    /**
     * An int, so an unset Id reads 0 rather than null.
     */
    private int _Id;
    /**
     * Latitude and Longitude are Strings, so the reader must parse any number, and nothing here
     * checks the range.
     */
    private String _Latitude;
    private String _Longitude;

    public String getOfficerId() {
        return _OfficerId;
    }

    public void setOfficerId(String value) {
        this._OfficerId = value;
    }

    public String getOfficerName() {
        return _OfficerName;
    }

    public void setOfficerName(String value) {
        this._OfficerName = value;
    }

    public byte[] getPhoto1() {
        return _Photo1;
    }

    public void setPhoto1(byte[] value) {
        this._Photo1 = value;
    }

    public String getEntry_Date() {
        return _Entry_Date;
    }

    public void setEntry_Date(String value) {
        this._Entry_Date = value;
    }

    public int getId() {
        return _Id;
    }

    public void setId(int value) {
        this._Id = value;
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
}
