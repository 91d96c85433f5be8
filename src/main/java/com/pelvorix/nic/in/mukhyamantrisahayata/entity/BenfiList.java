/*
 * Holds one registration form as sixteen String fields, each null until its setter runs, with a
 * plain getter and setter per field and no checks. In AppTestBase.registerBeneficiary the form is
 * filled and sent through WebServiceHelper.reg_user_otp_new. It is then given the OTP through
 * setReg_Otp and sent again through registration_otp_new, so the same object crosses both calls
 * and only Reg_Otp changes between them.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class BenfiList {
    private String _Ben_TYpe;
    private String _Aadhar_Male_Female;
    private String _Dist_Code;
    private String _Block_Code;
    /**
     * The place codes are free Strings and nothing here ties one to another, though in the test
     * values each begins with the one above it: 26, 2601, 260102, 26010201.
     */
    private String _Pan_code;
    private String _Awc_Code;
    private String _Child_Name;
    private String _Gender_Code;
    private String _Category_Code;
    private String _Father_Name;
    private String _Mother_Name;
    private String _Aadhar_Number;
    private String _Account_Number;
    /**
     * Not checked when set; Utiilties.isIfscCodeValid can test it, and the test value SBIN0001234
     * passes as four letters, the zero, then six digits.
     */
    private String _IFSC;
    private String _Mobile_Number;
    /**
     * Stays null through the first send and is set only from the OTP the server reports after it.
     */
    private String _Reg_Otp;

    public String getBen_TYpe() {
        return _Ben_TYpe;
    }

    public void setBen_TYpe(String value) {
        this._Ben_TYpe = value;
    }

    public String getAadhar_Male_Female() {
        return _Aadhar_Male_Female;
    }

    public void setAadhar_Male_Female(String value) {
        this._Aadhar_Male_Female = value;
    }

    public String getDist_Code() {
        return _Dist_Code;
    }

    public void setDist_Code(String value) {
        this._Dist_Code = value;
    }

    public String getBlock_Code() {
        return _Block_Code;
    }

    public void setBlock_Code(String value) {
        this._Block_Code = value;
    }

    public String getPan_code() {
        return _Pan_code;
    }

    public void setPan_code(String value) {
        this._Pan_code = value;
    }

    public String getAwc_Code() {
        return _Awc_Code;
    }

    public void setAwc_Code(String value) {
        this._Awc_Code = value;
    }

    public String getChild_Name() {
        return _Child_Name;
    }

    public void setChild_Name(String value) {
        this._Child_Name = value;
    }

    public String getGender_Code() {
        return _Gender_Code;
    }

    public void setGender_Code(String value) {
        this._Gender_Code = value;
    }

    public String getCategory_Code() {
        return _Category_Code;
    }

    public void setCategory_Code(String value) {
        this._Category_Code = value;
    }

    public String getFather_Name() {
        return _Father_Name;
    }

    public void setFather_Name(String value) {
        this._Father_Name = value;
    }

    public String getMother_Name() {
        return _Mother_Name;
    }

    public void setMother_Name(String value) {
        this._Mother_Name = value;
    }

    public String getAadhar_Number() {
        return _Aadhar_Number;
    }

    public void setAadhar_Number(String value) {
        this._Aadhar_Number = value;
    }

    public String getAccount_Number() {
        return _Account_Number;
    }

    public void setAccount_Number(String value) {
        this._Account_Number = value;
    }

    public String getIFSC() {
        return _IFSC;
    }

    public void setIFSC(String value) {
        this._IFSC = value;
    }

    public String getMobile_Number() {
        return _Mobile_Number;
    }

    public void setMobile_Number(String value) {
        this._Mobile_Number = value;
    }

    public String getReg_Otp() {
        return _Reg_Otp;
    }

    public void setReg_Otp(String value) {
        this._Reg_Otp = value;
    }
}
