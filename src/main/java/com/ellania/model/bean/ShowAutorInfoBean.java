/*
 * Holds one author application as flat fields: identity, contact details and the review status
 * with its note. All numeric fields are primitive ints, so any left unset read as 0 and cannot be
 * told apart from an explicit 0.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * The author application of the current user; applystatus -1 means refused, memo the reason.
 */
public class ShowAutorInfoBean implements Serializable {
    private static final long serialVersionUID = -4192619105846603265L;

    private String writerid;
    private String penname;
    private String surname;
    private String givenname;
    private int sex;
    /**
     * Card type and card id are stored apart; nothing here checks that the id suits the type.
     */
    private int cardtype;
    /**
     * Kept as a String, which keeps leading zeros and letters that a numeric type would lose.
     */
    private String cardid;
    /**
     * Phone, email and qq are free strings with no format check.
     */
    private String phone;
    private String email;
    private String qq;
    /**
     * Stored without validation; a fresh bean reads 0 here, which is not the refused value.
     */
    private int applystatus;
    private String memo;

    public String getWriterid() {
        return writerid;
    }

    public void setWriterid(String writerid) {
        this.writerid = writerid;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getGivenname() {
        return givenname;
    }

    public void setGivenname(String givenname) {
        this.givenname = givenname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(int applystatus) {
        this.applystatus = applystatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
