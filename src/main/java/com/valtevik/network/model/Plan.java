/*
 * Holds one subscription plan as Gson reads it from JSON, with its id taken from the "_id" key.
 * Amount, duration, contact limit, order and the flags all stay Strings even where they look
 * numeric. Benefits come as a JSON array parsed into List<String>. The all-fields constructor is
 * for building plans in code; when Gson parses, it does not call this constructor and sets the
 * fields directly.
 */
package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan {

    /**
     * Reads the id from "_id", whereas Plan1 reads the same field from a "planId" key. Swapping
     * one class for the other changes which JSON key is used.
     */
    @SerializedName("_id")
    @Expose
    private String planId;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("planCategory")
    @Expose
    private String planCategory;
    /**
     * The amount is kept as text; parsing and formatting it are left to the caller.
     */
    @SerializedName("planAmount")
    @Expose
    private String planAmount;
    /**
     * Stays null when the JSON has no "planBenefits" key, so callers must null-check it before
     * iterating.
     */
    @SerializedName("planBenefits")
    @Expose
    private List<String> planBenefits = null;
    @SerializedName("planDurationType")
    @Expose
    private String planDurationType;
    /**
     * Only the raw text is stored. No rule here ties this value to planDurationType.
     */
    @SerializedName("planDuration")
    @Expose
    private String planDuration;
    /**
     * The contact limit is a String, so callers must parse it before comparing it with a count.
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
     * Takes its arguments by position: fourteen values, thirteen of them Strings, so swapped
     * arguments compile without error. The order follows the field order above.
     */
    public Plan(String planId, String planName, String planCategory, String planAmount, List<String> planBenefits, String planDurationType, String planDuration, String planContactLimit, String planOrder, String planUrl, String planContactPermanent, String planAdded, String planDisabled, String planDeleted) {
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
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this plan.
     */
    public List<String> getPlanBenefits() {
        return planBenefits;
    }

    /**
     * Keeps the given reference; later changes made by the caller to that list show up here.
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
