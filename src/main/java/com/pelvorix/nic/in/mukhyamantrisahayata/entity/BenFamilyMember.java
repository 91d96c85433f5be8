/*
 * Carries one family member between the web service, FamilyMemberListActivity and
 * AddFamilyMemberActivity, and is Serializable so it can travel as an intent extra.
 * WebServiceHelper fills its String properties from list answers and sends the non-null ones on
 * upload, matching each by accessor name. The int Id is skipped both ways, since fill sets only
 * String setters and form reads only String getters, so members loaded from the server keep 0.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

import java.io.Serializable;

public class BenFamilyMember implements Serializable {
    private int _Id;
    private String _MemberId;
    private String _BenificiaryId;
    private String _BenificiaryName;
    private String _BenTypeId;
    private String _BenTypeName;
    /**
     * The field name on the wire is "GendarId", as these accessors spell it, so it must stay that
     * way to match the server.
     */
    private String _GendarId;
    private String _GendarName;
    private String _StatusId;
    private String _StatusName;
    private String _AgeId;
    private String _AgeName;
    /**
     * The accessor name "BenMemeberName" is the wire field name, and FamilyMemberListActivity
     * shows this value next to the type name.
     */
    private String _BenMemeberName;
    /**
     * Sent and filled as a String like every other String property.
     */
    private String _IsUpdated;
    private String _EntryDate;

    public int getId() {
        return _Id;
    }

    public void setId(int value) {
        this._Id = value;
    }

    public String getMemberId() {
        return _MemberId;
    }

    public void setMemberId(String value) {
        this._MemberId = value;
    }

    public String getBenificiaryId() {
        return _BenificiaryId;
    }

    public void setBenificiaryId(String value) {
        this._BenificiaryId = value;
    }

    public String getBenificiaryName() {
        return _BenificiaryName;
    }

    public void setBenificiaryName(String value) {
        this._BenificiaryName = value;
    }

    public String getBenTypeId() {
        return _BenTypeId;
    }

    public void setBenTypeId(String value) {
        this._BenTypeId = value;
    }

    public String getBenTypeName() {
        return _BenTypeName;
    }

    public void setBenTypeName(String value) {
        this._BenTypeName = value;
    }

    public String getGendarId() {
        return _GendarId;
    }

    public void setGendarId(String value) {
        this._GendarId = value;
    }

    public String getGendarName() {
        return _GendarName;
    }

    public void setGendarName(String value) {
        this._GendarName = value;
    }

    public String getStatusId() {
        return _StatusId;
    }

    public void setStatusId(String value) {
        this._StatusId = value;
    }

    public String getStatusName() {
        return _StatusName;
    }

    public void setStatusName(String value) {
        this._StatusName = value;
    }

    public String getAgeId() {
        return _AgeId;
    }

    public void setAgeId(String value) {
        this._AgeId = value;
    }

    public String getAgeName() {
        return _AgeName;
    }

    public void setAgeName(String value) {
        this._AgeName = value;
    }

    public String getBenMemeberName() {
        return _BenMemeberName;
    }

    public void setBenMemeberName(String value) {
        this._BenMemeberName = value;
    }

    public String getIsUpdated() {
        return _IsUpdated;
    }

    public void setIsUpdated(String value) {
        this._IsUpdated = value;
    }

    public String getEntryDate() {
        return _EntryDate;
    }

    public void setEntryDate(String value) {
        this._EntryDate = value;
    }
}
