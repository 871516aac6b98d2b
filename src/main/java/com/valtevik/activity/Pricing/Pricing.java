/*
 * Screen for picking a plan. onCreate sets the layout and toolbar, then builds a PricingPresenter
 * over the inherited retrofitHelper and lets it request the plans. The API answer reaches
 * onSuccess, which passes it to the presenter to build the cards. A card's button then calls back
 * into choosePlan, which starts PaymentPage with that plan's id and amount.
 */
package com.valtevik.activity.Pricing;

import android.content.Intent;
import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.paymentpage.PaymentPage;
import com.valtevik.network.model.Plan;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

/**
 * Plans screen: lists the plans and opens the billing page for the one chosen.
 */
public class Pricing extends BaseActivity implements PricingModel {

    private PricingPresenter pricingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing);
        tool_action("Choose Your Plan");
        pricingPresenter = new PricingPresenter(this, retrofitHelper);
        // initView must come after setContentView, because it looks up plan_list in this layout.
        pricingPresenter.initView(this);
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        super.onSuccess(response);
        pricingPresenter.onSuccess(this, response);
    }

    @Override
    public void choosePlan(Plan plan) {
        Intent intent = new Intent(this, PaymentPage.class);
        intent.putExtra("PlanId", plan.getPlanId());
        intent.putExtra("planAmount", plan.getPlanAmount());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
