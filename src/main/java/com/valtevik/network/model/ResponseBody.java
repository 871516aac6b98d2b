/*
 * Gson reads each field from the JSON key named in its @SerializedName, and the getters only hand
 * the value back. A key missing from an answer leaves its field null, which is why callers such as
 * PricingPresenter check before use. The boxed Integer fields keep a missing key apart from a
 * zero.
 */
package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of every API answer. status is "success" or "failure" and message explains it; the
 * other keys are present only on the calls that return them.
 */
public class ResponseBody {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UserInfo data;
    /**
     * OTP and UserId keep the key's capital letters as field names; it is the JSON key, not the
     * field name, that must match the server.
     */
    @SerializedName("OTP")
    @Expose
    private String OTP;
    @SerializedName("UserId")
    @Expose
    private String UserId;
    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts;
    @SerializedName("contactsAll")
    @Expose
    private List<ContactsAll> contactsAll;
    @SerializedName("stateList")
    @Expose
    private List<String> stateList;
    @SerializedName("lgaList")
    @Expose
    private List<String> lgaList;
    /**
     * A list; the tests read the current plan at index 0 and get an empty array when the user has
     * no plan.
     */
    @SerializedName("planData")
    @Expose
    private List<PlanData> planData;
    @SerializedName("unlockCount")
    @Expose
    private Integer unlockCount;
    @SerializedName("paymentId")
    @Expose
    private String paymentId;
    /**
     * PricingPresenter turns this list into the plan cards.
     */
    @SerializedName("planList")
    @Expose
    private List<Plan> planList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }

    public String getOTP() {
        return OTP;
    }

    public String getUserId() {
        return UserId;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<ContactsAll> getContactsAll() {
        return contactsAll;
    }

    public List<String> getStateList() {
        return stateList;
    }

    public List<String> getLgaList() {
        return lgaList;
    }

    public List<PlanData> getPlanData() {
        return planData;
    }

    public Integer getUnlockCount() {
        return unlockCount;
    }

    /**
     * The payment id of a paid plan subscription; null when no payment is needed.
     */
    public String getPaymentId() {
        return paymentId;
    }

    public List<Plan> getPlanList() {
        return planList;
    }
}
