/*
 * Holds one panchayt entry as five Strings with getters and setters: BlockCode places it under a
 * Block, PanchCode is its own code, and it carries two names plus AreaTpte. The accessors keep the
 * field spellings, so callers use getPanchyatName and getAreaTpte as they stand.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.entity;

public class panchayt {
    private String _BlockCode;
    private String _PanchCode;
    private String _PanchyatName;
    private String _PanchyatName_HN;
    private String _AreaTpte;

    public String getBlockCode() {
        return _BlockCode;
    }

    public void setBlockCode(String value) {
        this._BlockCode = value;
    }

    public String getPanchCode() {
        return _PanchCode;
    }

    public void setPanchCode(String value) {
        this._PanchCode = value;
    }

    public String getPanchyatName() {
        return _PanchyatName;
    }

    public void setPanchyatName(String value) {
        this._PanchyatName = value;
    }

    public String getPanchyatName_HN() {
        return _PanchyatName_HN;
    }

    public void setPanchyatName_HN(String value) {
        this._PanchyatName_HN = value;
    }

    public String getAreaTpte() {
        return _AreaTpte;
    }

    public void setAreaTpte(String value) {
        this._AreaTpte = value;
    }
}
