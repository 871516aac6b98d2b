/*
 * Drives the OTP screen. initView copies the launch extras into fields, binds the submit button
 * and starts a 30-second resend countdown. On submit, an empty stored OTP sends the typed code to
 * the server. Otherwise the typed code is compared locally with the stored one, and the flow named
 * by otp_validation_for picks the next step. onSuccess either stores a fresh OTP from the reply or
 * finishes the screens involved. Because the ChangeEmail and ForgotPassword replies overwrite the
 * stored OTP, they change which path the next submit takes.
 */
package com.valtevik.activity.otp;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevik.R;
import com.valtevik.activity.changepass.ChangePass;
import com.valtevik.activity.editEmail.EditEmail;
import com.valtevik.activity.signup.SignUp;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

public class OTPPresenter {
    private OTPModel otpModel;
    private RetrofitHelper retrofitHelper;
    /**
     * A null-safe copy used by resend and by the login writes. The submit lambda uses the raw
     * email argument instead.
     */
    private String email = "";
    /**
     * The expected code. Empty means the server checks the typed text instead of a local
     * comparison.
     */
    private String OTP = "";
    private String phone_num="";

    private String id="";
    private String name="";
    /**
     * Bound in initView before the submit listener exists, so onOtpValidation always finds it set.
     */
    EditText editText;

    public OTPPresenter(OTPModel otpModel, RetrofitHelper retrofitHelper) {
        this.otpModel = otpModel;
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * A null argument leaves its field at the empty-string default, so later equals and isEmpty
     * calls never see null. A null message keeps the layout's own text.
     */
    public void initView(Activity activity, String email, String OTP, String otp_validation_for, String message, String phone_num, String id,String name) {
        if (OTP != null) {
            this.OTP = OTP;
        }
        if (phone_num != null) {
            this.phone_num = phone_num;
        }
        TextView messageS = activity.findViewById(R.id.messageS);
        if (message != null) {
            messageS.setText(message);
        }
        if (id != null) {
            this.id = id;
        }
        //BuyerName
        if (name != null) {
            this.name = name;
        }

        editText = activity.findViewById(R.id.otp);

        if (email != null) {
            this.email = email;
        }
        // The lambda captures the raw email and otp_validation_for arguments, and these can differ
        // from the null-safe fields.
        activity.findViewById(R.id.submit_btn).setOnClickListener(view -> onOtpValidation(email, activity, otp_validation_for));
        // Each initView call starts one countdown, which hides the resend link for the first 30
        // seconds.
        timer_call(activity, otp_validation_for);
    }

    private void onOtpValidation(String email, Activity activity, String otp_validation_for) {
        // No stored code: the typed text, untrimmed, goes to verificationOtp with the email.
        if (OTP == null || OTP.isEmpty()) {
            if (otpModel != null) {
                retrofitHelper.callApi(retrofitHelper.getApiClient()
                        .verificationOtp(email,editText.getText().toString()));

            }
        } else {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showError(activity.getString(R.string.enter_otp));
                return;
            } else if (!editText.getText().toString().trim().equals(OTP)) {
                showError(activity.getString(R.string.enter_correct_otp));
                return;
            } else if (otp_validation_for.equals("ForgotPassword") || otp_validation_for.equals("otp_login")) {
                if (otp_validation_for.equals("ForgotPassword")) {
                    Intent intent = new Intent(activity, ChangePass.class);
                    intent.putExtra("for", "ForgotPassword");
                    activity.startActivity(intent);
                } else if (otp_validation_for.equals("otp_login")) {
                    if (OTP.equals(editText.getText().toString().trim())) {
                        // The buyer values are written before KEY_LOGIN is set and before nextpage
                        // leaves the screen.
                        DataStore.writeString(activity, DataStore.buyer_id, id);
                        DataStore.writeString(activity, DataStore.BuyerPhoneNo, phone_num);
                        DataStore.writeString(activity, DataStore.buyerName, name);
                        DataStore.writeString(activity, DataStore.buyerEmail, this.email+"");
                         DataStore.writeBoolean(activity, DataStore.KEY_LOGIN, true);
                        otpModel.nextpage();
                    }
                    else
                    {
                        Toast.makeText(activity,"Enter Correct OTP",Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Any other flow name sends the raw email twice to changeEmail, together with the
                // stored buyer id and the phone number.
                if (otpModel != null) {
                    retrofitHelper.callApi(retrofitHelper.getApiClient().changeEmail(DataStore.readString(activity, DataStore.buyer_id, ""),email,email,phone_num));
                }
            }
        }
    }

    /**
     * Acts only on a "success" status and a non-null flow name. A non-empty OTP in the body is
     * kept or ignored, depending on the flow. A missing one completes the flow.
     */
    public void onSuccess(Activity activity, Response<ResponseBody> response, String otp_validation_for) {
        if (response != null) {
            ResponseBody Response_Body = response.body();
            if (Response_Body.getStatus() != null && Response_Body.getStatus().equals("success")) {
                if (otp_validation_for != null) {

                    if (otp_validation_for.equals("ChangeEmail")) {
                        if (Response_Body.getOTP() != null && !Response_Body.getOTP().isEmpty()) {
                            // Storing the returned code switches later submits to a local
                            // comparison against it.
                            this.OTP = Response_Body.getOTP();
                        } else {
                            try {
                                // Closes the EditEmail screen through its static handle. Any
                                // exception from this call, such as one from an unset handle, is
                                // swallowed.
                                EditEmail.fa.finish();
                            } catch (Exception e) {
                            }
                            activity.finish();
                            // Saves the value that was being changed: the email when no phone
                            // number came in the extras, otherwise the phone number.
                            if (phone_num.isEmpty()) {
                                DataStore.writeString(activity, DataStore.buyerEmail, email);
                            } else {
                                DataStore.writeString(activity, DataStore.BuyerPhoneNo, phone_num);
                            }

                        }
                    } else if (otp_validation_for.equals("SignUp")) {
                        // A returned OTP keeps the user on this screen. Without one, both SignUp
                        // and this screen close.
                        if (Response_Body.getOTP() != null && !Response_Body.getOTP().isEmpty()) {
                        } else {
                            try {
                                SignUp.fa.finish();
                            } catch (Exception e) {
                            }
                            activity.finish();
                        }
                    } else if (otp_validation_for.equals("ForgotPassword")) {
                        // The new code replaces the stored one, so the next submit compares
                        // against it.
                        if (Response_Body.getOTP() != null && !Response_Body.getOTP().isEmpty()) {
                            this.OTP = Response_Body.getOTP();
                        }
                    }
                }
            }
        }
    }

    private void timer_call(Activity activity, String otp_validation_for) {
        TextView resend_text = activity.findViewById(R.id.resend_text);
        LinearLayout resend_lay = activity.findViewById(R.id.resend_lay);
        // The listener is attached now, but it only receives taps after onFinish makes the GONE
        // layout visible.
        resend_lay.setOnClickListener(view -> resend(otp_validation_for));
        resend_text.setVisibility(View.VISIBLE);
        resend_lay.setVisibility(View.GONE);

        try {
            // 30000 ms in total, with a tick every 1000 ms.
            new CountDownTimer(30 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long secondsLeft = millisUntilFinished / 1000;
                    // Pads single-digit seconds: 29 left shows "Resend in 00:29" and 5 left shows
                    // "Resend in 00:05".
                    if (secondsLeft > 9) {
                        resend_text.setText("Resend in 00:" + secondsLeft);
                    } else {
                        resend_text.setText("Resend in 00:0" + secondsLeft);
                    }

                }

                @Override
                public void onFinish() {
                    // When the time runs out, the countdown text is swapped for the tappable
                    // resend layout.
                    resend_text.setVisibility(View.GONE);
                    resend_lay.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }
    }


    private void resend(String otp_validation_for) {

        // SignUp is sent as an empty flow name, and other names pass through unchanged.
        // Reassigning the parameter does not touch the value the submit listener captured.
        if (otp_validation_for.equals("SignUp")){
            otp_validation_for="";
        }

        // Sends this.email, the null-safe copy, not the raw argument.
        retrofitHelper.callApi(retrofitHelper.getApiClient().resendOtp(email, otp_validation_for));
    }


    /**
     * Validation messages go to the view, which shows them through showMessage.
     */
    private void showError(String error_message) {
        otpModel.onError(error_message);
    }
}
