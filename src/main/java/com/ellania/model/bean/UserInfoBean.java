/*
 * Holds one user's profile fields, role codes, a daily sign-in flag and several counters in a
 * single flat object. Some fields are wrappers (usertype, rfnums, messagenums) that stay null when
 * absent, while the other counts and flags are primitives that read 0 or false, so for the
 * primitives a missing value and a real zero look the same.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The logged-in user with the counts shown on the mine page.
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 7014093859271687595L;

    private String userid;
    private String loginid;
    private String name;
    private String photo;
    private String signature;
    private int sex;
    /**
     * The getter returns this Date itself, so changes by a caller reach the bean.
     */
    private Date birthday;
    private String phone;
    private String email;
    /**
     * Integer, so an unset type is null; unboxing it into an int throws NullPointerException.
     */
    private Integer usertype;
    /**
     * A flag stored as an int; the bean places no limit on its value.
     */
    private int isauthor;
    /**
     * Null until set; the getter returns the stored list itself, so checking a role means a null
     * check before contains.
     */
    private List<String> rolecodes;
    /**
     * A primitive, so a user object built without it reports false.
     */
    private boolean hasToday; // 今天是否已签到
    private int readingnums;
    private int storynums;
    /**
     * Nullable counts, unlike readingnums and storynums; code that adds them or shows them must
     * handle null.
     */
    private Integer rfnums;
    private Integer messagenums;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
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

    public Integer getUsertype() {
        return usertype;
    }

    public void setUsertype(Integer usertype) {
        this.usertype = usertype;
    }

    public int getIsauthor() {
        return isauthor;
    }

    public void setIsauthor(int isauthor) {
        this.isauthor = isauthor;
    }

    public List<String> getRolecodes() {
        return rolecodes;
    }

    public void setRolecodes(List<String> rolecodes) {
        this.rolecodes = rolecodes;
    }

    public boolean isHasToday() {
        return hasToday;
    }

    public void setHasToday(boolean hasToday) {
        this.hasToday = hasToday;
    }

    public int getReadingnums() {
        return readingnums;
    }

    public void setReadingnums(int readingnums) {
        this.readingnums = readingnums;
    }

    public int getStorynums() {
        return storynums;
    }

    public void setStorynums(int storynums) {
        this.storynums = storynums;
    }

    public Integer getRfnums() {
        return rfnums;
    }

    public void setRfnums(Integer rfnums) {
        this.rfnums = rfnums;
    }

    public Integer getMessagenums() {
        return messagenums;
    }

    public void setMessagenums(Integer messagenums) {
        this.messagenums = messagenums;
    }
}
