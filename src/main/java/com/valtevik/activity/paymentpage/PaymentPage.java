/*
 * Billing form screen. It stores itself in the static fa field, builds PaymentPagePresenter with
 * the inherited retrofitHelper and passes it the plan id and amount extras. Each response goes to
 * BaseActivity first and then to the presenter, which either opens the payment gateway or finishes
 * the screen.
 */
package com.valtevik.activity.paymentpage;

import android.app.Activity;
import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class PaymentPage extends BaseActivity implements PaymentPageModel{

    PaymentPagePresenter paymentPagePresenter;
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        fa=this;
        tool_action("Billing Information");

        paymentPagePresenter=new PaymentPagePresenter(this,retrofitHelper);
        // Missing extras arrive as null, and the presenter stores them as given.
        paymentPagePresenter.initView(this,getIntent().getStringExtra("PlanId"),getIntent().getStringExtra("planAmount"));
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        // The base handling runs before the presenter can finish this screen or open the gateway.
        super.onSuccess(response);
        paymentPagePresenter.onSuccess(this,response);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the closed screen go; a newer one keeps its own handle.
        if (fa == this) fa = null;
    }
}
