package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user's current plan in get_user_info. expiredOn is in seconds since the epoch.
 */
public class PlanData {

    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("planContactLimit")
    @Expose
    private Integer planContactLimit;
    @SerializedName("expiredOn")
    @Expose
    private Long expiredOn;

    public String getPlanName() {
        return planName;
    }

    public Integer getPlanContactLimit() {
        return planContactLimit;
    }

    public Long getExpiredOn() {
        return expiredOn;
    }
}
