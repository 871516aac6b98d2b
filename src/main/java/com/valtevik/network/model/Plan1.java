/*
 * Holds a plan with the same fields as Plan, but reads its id from the JSON key "planId" instead
 * of "_id". Gson binds each field to its @SerializedName key, and keys missing from the payload
 * leave their fields null. Amounts, durations, limits and flags stay Strings. The positional
 * constructor is only for building instances in code, since Gson fills fields without calling it.
 */
package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan1 {

    /**
     * Bound to "planId". A payload that carries only "_id" leaves this field null, so the class
     * must match the payload's key.
     */
    @SerializedName("planId")
    @Expose
    private String planId;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("planCategory")
    @Expose
    private String planCategory;
    /**
     * The amount is text as received. Arithmetic and currency handling are left to the caller.
     */
    @SerializedName("planAmount")
    @Expose
    private String planAmount;
    /**
     * Null when the payload omits the benefits array; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("planBenefits")
    @Expose
    private List<String> planBenefits = null;
    @SerializedName("planDurationType")
    @Expose
    private String planDurationType;
    @SerializedName("planDuration")
    @Expose
    private String planDuration;
    /**
     * Kept as a String, so a numeric comparison needs parsing first, and text that is not a number
     * fails there, not here.
     */
    @SerializedName("planContactLimit")
    @Expose
    private String planContactLimit;
    @SerializedName("planOrder")
    @Expose
    private String planOrder;
    @SerializedName("planUrl")
    @Expose
    private String planUrl;
    @SerializedName("planContactPermanent")
    @Expose
    private String planContactPermanent;
    @SerializedName("planAdded")
    @Expose
    private String planAdded;
    @SerializedName("planDisabled")
    @Expose
    private String planDisabled;
    @SerializedName("planDeleted")
    @Expose
    private String planDeleted;

    /**
     * Arguments are positional and mostly Strings, so their order must follow the field order
     * above or values land in the wrong fields unnoticed.
     */
    public Plan1(String planId, String planName, String planCategory, String planAmount, List<String> planBenefits, String planDurationType, String planDuration, String planContactLimit, String planOrder, String planUrl, String planContactPermanent, String planAdded, String planDisabled, String planDeleted) {
        this.planId = planId;
        this.planName = planName;
        this.planCategory = planCategory;
        this.planAmount = planAmount;
        this.planBenefits = planBenefits;
        this.planDurationType = planDurationType;
        this.planDuration = planDuration;
        this.planContactLimit = planContactLimit;
        this.planOrder = planOrder;
        this.planUrl = planUrl;
        this.planContactPermanent = planContactPermanent;
        this.planAdded = planAdded;
        this.planDisabled = planDisabled;
        this.planDeleted = planDeleted;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanCategory() {
        return planCategory;
    }

    public void setPlanCategory(String planCategory) {
        this.planCategory = planCategory;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    /**
     * Hands out the internal list reference, so changes made by the caller change this object.
     */
    public List<String> getPlanBenefits() {
        return planBenefits;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setPlanBenefits(List<String> planBenefits) {
        this.planBenefits = planBenefits;
    }

    public String getPlanDurationType() {
        return planDurationType;
    }

    public void setPlanDurationType(String planDurationType) {
        this.planDurationType = planDurationType;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public void setPlanDuration(String planDuration) {
        this.planDuration = planDuration;
    }

    public String getPlanContactLimit() {
        return planContactLimit;
    }

    public void setPlanContactLimit(String planContactLimit) {
        this.planContactLimit = planContactLimit;
    }
    public String getPlanOrder() {
        return planOrder;
    }

    public void setPlanOrder(String planOrder) {
        this.planOrder = planOrder;
    }

    public String getPlanUrl() {
        return planUrl;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }

    public String getPlanContactPermanent() {
        return planContactPermanent;
    }

    public void setPlanContactPermanent(String planContactPermanent) {
        this.planContactPermanent = planContactPermanent;
    }

    public String getPlanAdded() {
        return planAdded;
    }

    public void setPlanAdded(String planAdded) {
        this.planAdded = planAdded;
    }

    public String getPlanDisabled() {
        return planDisabled;
    }

    public void setPlanDisabled(String planDisabled) {
        this.planDisabled = planDisabled;
    }

    public String getPlanDeleted() {
        return planDeleted;
    }

    public void setPlanDeleted(String planDeleted) {
        this.planDeleted = planDeleted;
    }
}
