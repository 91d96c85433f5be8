/*
 * Carries one saved record as twenty-five String fields with a getter and setter each and no
 * logic, so every field is null until set. Most places appear twice, as a code and a name:
 * DistCode with DistrictName, ProjectCode with ProjName, PanchayatCode with PanchayatName, AwcCode
 * with AWCName, and BenAccountTypeId with BenAccountTypeName. The class never keeps a pair in
 * step, so whoever fills it must set both halves from the same source.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class BenificiaryDetail {
    /**
     * BenId is a String like the rest, so ids compare with equals and sort as text, where 10 comes
     * before 9.
     */
    private String _BenId;
    /**
     * The accessor names follow the field spellings as they stand, getAadhaarNo here but
     * getAadharWife below, so a caller or a name-based mapper must use each spelling exactly.
     */
    private String _AadhaarNo;
    private String _MobileNo;
    private String _Password;
    private String _BenType;
    private String _DistCode;
    private String _DistrictName;
    private String _ProjectCode;
    private String _ProjName;
    private String _PanchayatCode;
    private String _PanchayatName;
    private String _AwcCode;
    private String _AWCName;
    private String _BenificiaryName;
    private String _GenderName;
    private String _CategoryDetail;
    private String _HusbandName;
    private String _WifeName;
    private String _AadharWife;
    /**
     * EntryDate is kept as the text it arrived in; nothing here parses or checks it, so its format
     * is whatever the filler supplied.
     */
    private String _EntryDate;
    /**
     * Unlike BenfiList, which names this field IFSC, the accessors here are getIfsc and setIfsc;
     * Utiilties.isIfscCodeValid applies to either value.
     */
    private String _Ifsc;
    private String _AccountNo;
    /**
     * BankCode is separate from Ifsc; setting one never changes the other.
     */
    private String _BankCode;
    /**
     * The account type is held as an id and a name side by side; as with the other pairs, changing
     * one leaves the other as it was.
     */
    private String _BenAccountTypeId;
    private String _BenAccountTypeName;

    public String getBenId() {
        return _BenId;
    }

    public void setBenId(String value) {
        this._BenId = value;
    }

    public String getAadhaarNo() {
        return _AadhaarNo;
    }

    public void setAadhaarNo(String value) {
        this._AadhaarNo = value;
    }

    public String getMobileNo() {
        return _MobileNo;
    }

    public void setMobileNo(String value) {
        this._MobileNo = value;
    }

    public String getPassword() {
        return _Password;
    }

    public void setPassword(String value) {
        this._Password = value;
    }

    public String getBenType() {
        return _BenType;
    }

    public void setBenType(String value) {
        this._BenType = value;
    }

    public String getDistCode() {
        return _DistCode;
    }

    public void setDistCode(String value) {
        this._DistCode = value;
    }

    public String getDistrictName() {
        return _DistrictName;
    }

    public void setDistrictName(String value) {
        this._DistrictName = value;
    }

    public String getProjectCode() {
        return _ProjectCode;
    }

    public void setProjectCode(String value) {
        this._ProjectCode = value;
    }

    public String getProjName() {
        return _ProjName;
    }

    public void setProjName(String value) {
        this._ProjName = value;
    }

    public String getPanchayatCode() {
        return _PanchayatCode;
    }

    public void setPanchayatCode(String value) {
        this._PanchayatCode = value;
    }

    public String getPanchayatName() {
        return _PanchayatName;
    }

    public void setPanchayatName(String value) {
        this._PanchayatName = value;
    }

    public String getAwcCode() {
        return _AwcCode;
    }

    public void setAwcCode(String value) {
        this._AwcCode = value;
    }

    public String getAWCName() {
        return _AWCName;
    }

    public void setAWCName(String value) {
        this._AWCName = value;
    }

    public String getBenificiaryName() {
        return _BenificiaryName;
    }

    public void setBenificiaryName(String value) {
        this._BenificiaryName = value;
    }

    public String getGenderName() {
        return _GenderName;
    }

    public void setGenderName(String value) {
        this._GenderName = value;
    }

    public String getCategoryDetail() {
        return _CategoryDetail;
    }

    public void setCategoryDetail(String value) {
        this._CategoryDetail = value;
    }

    public String getHusbandName() {
        return _HusbandName;
    }

    public void setHusbandName(String value) {
        this._HusbandName = value;
    }

    public String getWifeName() {
        return _WifeName;
    }

    public void setWifeName(String value) {
        this._WifeName = value;
    }

    public String getAadharWife() {
        return _AadharWife;
    }

    public void setAadharWife(String value) {
        this._AadharWife = value;
    }

    public String getEntryDate() {
        return _EntryDate;
    }

    public void setEntryDate(String value) {
        this._EntryDate = value;
    }

    public String getIfsc() {
        return _Ifsc;
    }

    public void setIfsc(String value) {
        this._Ifsc = value;
    }

    public String getAccountNo() {
        return _AccountNo;
    }

    public void setAccountNo(String value) {
        this._AccountNo = value;
    }

    public String getBankCode() {
        return _BankCode;
    }

    public void setBankCode(String value) {
        this._BankCode = value;
    }

    public String getBenAccountTypeId() {
        return _BenAccountTypeId;
    }

    public void setBenAccountTypeId(String value) {
        this._BenAccountTypeId = value;
    }

    public String getBenAccountTypeName() {
        return _BenAccountTypeName;
    }

    public void setBenAccountTypeName(String value) {
        this._BenAccountTypeName = value;
    }
}
