/*
 * Holds one user account as Gson reads it from JSON. String fields sit beside boxed Integer
 * fields: userAdded, userActive, userLatestLoginTime and userLoginCount. Each stays null when its
 * key is absent, and unboxing that null into an int throws NullPointerException. userId and
 * userGoogleId have getters but no setters, so only Gson or reflection fills them. No field is
 * checked or converted beyond Gson's own type mapping.
 */
package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Mapped from "_id"; it is a separate value from userId, which comes from "userId".
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * No setter exists for this field, so code outside the class only reads the value that parsing
     * stored.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    @SerializedName("userPhone")
    @Expose
    private String userPhone;
    @SerializedName("userPassword")
    @Expose
    private String userPassword;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("userActiveKey")
    @Expose
    private String userActiveKey;
    /**
     * Boxed Integer: a missing key gives null, and a JSON number outside the int range makes Gson
     * fail the parse instead of truncating it.
     */
    @SerializedName("userAdded")
    @Expose
    private Integer userAdded;
    @SerializedName("userDeleted")
    @Expose
    private String userDeleted;
    /**
     * Here the disabled and deleted flags are Strings, while userActive below is an Integer, so
     * callers compare each one by its own type.
     */
    @SerializedName("userDisabled")
    @Expose
    private String userDisabled;
    /**
     * Unboxing with getUserActive() into an int throws NullPointerException when the key was
     * absent.
     */
    @SerializedName("userActive")
    @Expose
    private Integer userActive;
    @SerializedName("userGoogleId")
    @Expose
    private String userGoogleId;
    @SerializedName("userGcmId")
    @Expose
    private String userGcmId;
    @SerializedName("userIOSId")
    @Expose
    private String userIOSId;
    @SerializedName("userLatestLoginAgent")
    @Expose
    private String userLatestLoginAgent;
    @SerializedName("userLatestLoginIP")
    @Expose
    private String userLatestLoginIP;
    /**
     * Stored as an Integer, so it has the same int-range limit as userAdded.
     */
    @SerializedName("userLatestLoginTime")
    @Expose
    private Integer userLatestLoginTime;
    /**
     * Null when absent. Adding to it via auto-unboxing needs a null check first.
     */
    @SerializedName("userLoginCount")
    @Expose
    private Integer userLoginCount;
    @SerializedName("userCurrentPlan")
    @Expose
    private String userCurrentPlan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserActiveKey() {
        return userActiveKey;
    }

    public void setUserActiveKey(String userActiveKey) {
        this.userActiveKey = userActiveKey;
    }

    public Integer getUserAdded() {
        return userAdded;
    }

    public void setUserAdded(Integer userAdded) {
        this.userAdded = userAdded;
    }

    public String getUserDeleted() {
        return userDeleted;
    }

    public void setUserDeleted(String userDeleted) {
        this.userDeleted = userDeleted;
    }

    public String getUserDisabled() {
        return userDisabled;
    }

    public void setUserDisabled(String userDisabled) {
        this.userDisabled = userDisabled;
    }

    public Integer getUserActive() {
        return userActive;
    }

    public void setUserActive(Integer userActive) {
        this.userActive = userActive;
    }

    /**
     * There is no matching setter; the value comes only from the parsed JSON.
     */
    public String getUserGoogleId() {
        return userGoogleId;
    }

    public String getUserGcmId() {
        return userGcmId;
    }

    public void setUserGcmId(String userGcmId) {
        this.userGcmId = userGcmId;
    }

    public String getUserIOSId() {
        return userIOSId;
    }

    public void setUserIOSId(String userIOSId) {
        this.userIOSId = userIOSId;
    }

    public String getUserLatestLoginAgent() {
        return userLatestLoginAgent;
    }

    public void setUserLatestLoginAgent(String userLatestLoginAgent) {
        this.userLatestLoginAgent = userLatestLoginAgent;
    }

    public String getUserLatestLoginIP() {
        return userLatestLoginIP;
    }

    public void setUserLatestLoginIP(String userLatestLoginIP) {
        this.userLatestLoginIP = userLatestLoginIP;
    }

    public Integer getUserLatestLoginTime() {
        return userLatestLoginTime;
    }

    public void setUserLatestLoginTime(Integer userLatestLoginTime) {
        this.userLatestLoginTime = userLatestLoginTime;
    }

    public Integer getUserLoginCount() {
        return userLoginCount;
    }

    public void setUserLoginCount(Integer userLoginCount) {
        this.userLoginCount = userLoginCount;
    }

    /**
     * The current plan arrives as a String; nothing here resolves it to a Plan or Plan1 object.
     */
    public String getUserCurrentPlan() {
        return userCurrentPlan;
    }

    public void setUserCurrentPlan(String userCurrentPlan) {
        this.userCurrentPlan = userCurrentPlan;
    }

}
