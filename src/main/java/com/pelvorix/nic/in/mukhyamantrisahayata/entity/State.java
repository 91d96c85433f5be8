/*
 * Holds one state as a code and a name, two Strings with a getter and setter each and no other
 * logic.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class State {
    private String _StateCode;
    private String _StateName;

    public String getStateCode() {
        return _StateCode;
    }

    public void setStateCode(String value) {
        this._StateCode = value;
    }

    public String getStateName() {
        return _StateName;
    }

    public void setStateName(String value) {
        this._StateName = value;
    }
}
