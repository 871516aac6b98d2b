/*
 * Callback through which the presenter hands the chosen Plan back to its screen.
 */
package com.valtevik.activity.Pricing;

import com.valtevik.network.model.Plan;

public interface PricingModel {
    void choosePlan(Plan plan);
}
