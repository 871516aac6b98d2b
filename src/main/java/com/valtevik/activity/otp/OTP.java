/*
 * Screen where the user types a one-time code: it passes the extras it was started with to
 * OTPPresenter and forwards each network response to that presenter along with the same "for"
 * extra. The static fa field holds the most recently created instance.
 */
package com.valtevik.activity.otp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.valtevik.R;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class OTP extends BaseActivity implements OTPModel {

    private OTPPresenter otpPresenter;
    public static  Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // retrofitHelper is inherited from BaseActivity, and the presenter sends every OTP request
        // through it.
        otpPresenter = new OTPPresenter(this, retrofitHelper);
        fa=this;

        // Without extras, initView never runs, so no submit listener or resend countdown is set
        // up.
        if (getIntent().getExtras() != null) {
            otpPresenter.initView(this,
                    getIntent().getStringExtra("email"),
                    getIntent().getStringExtra("OTP"),
                    getIntent().getStringExtra("for"),
                    getIntent().getStringExtra("message"),
                    getIntent().getStringExtra("phone_num"),
                    getIntent().getStringExtra("user_id"),
                    getIntent().getStringExtra("name"));

        }
        tool_action("Enter OTP");
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        // The "for" extra is read again on each response because the presenter keeps no field for
        // it. Its value picks the branch OTPPresenter.onSuccess takes.
        otpPresenter.onSuccess(this,response,getIntent()
                .getStringExtra("for"));
        super.onSuccess(response);
    }

    @Override
    public void onError(String error_Message) {
        showMessage(error_Message);
    }

    @Override
    public void gotoMainPage() {

    }

    @Override
    public void nextpage() {
        nextPage(this, MainActivity.class);
        // fa is this instance here, so it serves as the Toast context.
        Toast.makeText(fa,"Logged in Successfully!!",Toast.LENGTH_SHORT).show();
        finish();
    }
}
