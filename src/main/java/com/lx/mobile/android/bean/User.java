/*
 * A plain entity for one row of USER. UserDao fills it through the setters and reads it through
 * the getters, in the column order id, userId, logName, password, phone, activate.
 */
package com.lx.mobile.android.bean;

/**
 * 登录用户 (greenDAO entity, table USER)
 */
public class User {

    /**
     * null until the row is inserted; UserDao then stores the new row id here.
     */
    private Long id;
    private String userId;
    private String logName;
    private String password;
    private String phone;
    /**
     * Maps to a NOT NULL column and is 0 when it has not been set.
     */
    private int activate;

    public User() {
    }

    /**
     * The argument order follows the column order in UserDao.Properties.
     */
    public User(Long id, String userId, String logName, String password, String phone, int activate) {
        this.id = id;
        this.userId = userId;
        this.logName = logName;
        this.password = password;
        this.phone = phone;
        this.activate = activate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getActivate() {
        return activate;
    }

    public void setActivate(int activate) {
        this.activate = activate;
    }

    @Override
    public String toString() {
        // The password is left out of this text.
        return "User{id=" + id + ", userId='" + userId + "', logName='" + logName + "', phone='" + phone
                + "', activate=" + activate + "}";
    }
}
