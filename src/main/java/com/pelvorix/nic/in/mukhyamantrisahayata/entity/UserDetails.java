/*
 * Holds one police user as plain fields in two sets, read and written only through the getters and
 * setters, with no logic of its own. CommonPref.getUserDetails builds one from preferences,
 * calling set_UserID with the stored mobile number and setDist_Code with the stored code.
 * AppTestBase.registerPoliceUser fills the second set and sends it through
 * WebServiceHelper.Registration and then registration_otp.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

/**
 * A user of the police screens. The fields with an underscore prefix are the columns of the
 * UserDetail table; the others are the ones the sign-up and log-in send and keep in UserDetail_New.
 */
public class UserDetails {
    /**
     * A primitive, so a new object reads false until setAuthenticated(true) is called.
     */
    private boolean isAuthenticated;
    /**
     * Of these, only _UserID has a setter; the rest are read through their getters.
     */
    private String _UserID, _UserPassword, _UserName, _UserRoleDesc, _UserRole, _DistrictCode,
            _DistrictName, _StateCode, _StateName, _IsLock, _IMEI;
    /**
     * Dist_Code and Dist_Name are separate from _DistrictCode and _DistrictName; setting one pair
     * never fills the other.
     */
    private String Name, Thana, MobileNumber, Dist_Code, Dist_Name, Designation, DateTime, Register_otp;

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public String get_UserID() {
        return _UserID;
    }

    public void set_UserID(String userID) {
        _UserID = userID;
    }

    public String get_UserPassword() {
        return _UserPassword;
    }

    public String get_UserName() {
        return _UserName;
    }

    public String get_UserRoleDesc() {
        return _UserRoleDesc;
    }

    public String get_UserRole() {
        return _UserRole;
    }

    public String get_DistrictCode() {
        return _DistrictCode;
    }

    public String get_DistrictName() {
        return _DistrictName;
    }

    public String get_StateCode() {
        return _StateCode;
    }

    public String get_StateName() {
        return _StateName;
    }

    public String get_IsLock() {
        return _IsLock;
    }

    public String get_IMEI() {
        return _IMEI;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getThana() {
        return Thana;
    }

    public void setThana(String thana) {
        Thana = thana;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getDist_Code() {
        return Dist_Code;
    }

    public void setDist_Code(String dist_Code) {
        Dist_Code = dist_Code;
    }

    public String getDist_Name() {
        return Dist_Name;
    }

    public void setDist_Name(String dist_Name) {
        Dist_Name = dist_Name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getRegister_otp() {
        return Register_otp;
    }

    /**
     * Set between the two registration calls from the OTP the server reports after Registration,
     * so it is still null when Registration runs.
     */
    public void setRegister_otp(String register_otp) {
        Register_otp = register_otp;
    }
}
