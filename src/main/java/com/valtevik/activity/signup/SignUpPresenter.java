/*
 * Wires the sign-up form. initView finds the fields, validates them on the sign-up tap and sends a
 * signup request through RetrofitHelper; it also routes the login link to the model and builds the
 * terms text with two tappable links. The email that passed validation is kept in a field, so
 * onSuccess can hand it to the OTP screen when the server status is "success". setLogin lets the
 * social sign-ins fill name and email, and it needs initView to have run first.
 */
package com.valtevik.activity.signup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevik.R;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import retrofit2.Response;

public class SignUpPresenter {

    private SignUpModel signUpModel;
    /**
     * Stays "" until a submit passes validation; onSuccess sends this value, not the field's
     * current text.
     */
    private String email = "";
    private RetrofitHelper retrofitHelper;

    /**
     * Kept as fields because setLogin writes them; the other views are only needed inside
     * initView.
     */
    private EditText email_id, full_name;

    public SignUpPresenter(SignUpModel signUpModel, RetrofitHelper retrofitHelper) {
        this.signUpModel = signUpModel;
        this.retrofitHelper = retrofitHelper;
    }

    public void initView(Activity activity) {
        full_name = activity.findViewById(R.id.full_name);
        email_id = activity.findViewById(R.id.email_id);
        EditText mob_number = activity.findViewById(R.id.mob_number);
        EditText password = activity.findViewById(R.id.password);
        EditText confirm_password = activity.findViewById(R.id.confirm_password);
        MaterialRippleLayout sign_up = activity.findViewById(R.id.sign_up);
        TextView terms_and_condition = activity.findViewById(R.id.multi_txt_select);
        TextView login_txt = activity.findViewById(R.id.login_txt);
        sign_up.setOnClickListener(view -> {

            // Values are read at tap time and trimmed, so whitespace-only input counts as empty
            // and "  pw " is sent as "pw".
            String full_name_text = full_name.getText().toString().trim();
            // This local email shadows the field; the field is only set once validation passes.
            String email = email_id.getText().toString().trim();
            String mobile_txt = mob_number.getText().toString().trim();
            String password_txt = password.getText().toString().trim();
            String confirm_password_txt = confirm_password.getText().toString().trim();
            validate_sign_up(activity, full_name_text, email, mobile_txt, password_txt, confirm_password_txt);
        });
        login_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginpress();
            }
        });
        setText(terms_and_condition, activity);
    }

    private void loginpress() {
        signUpModel.loginTxtAction();
    }

    private void validate_sign_up(Activity activity, String full_name_text, String email,
                                  String mobile_txt, String password_txt,
                                  String confirm_password_txt) {
        // Checks run in order and stop at the first failure, so with both name and password empty
        // only enter_name is shown.
        if (TextUtils.isEmpty(full_name_text)) {
            signUpModel.showError(activity.getString(R.string.enter_name));
            return;
        } else if (TextUtils.isEmpty(email)) {
            signUpModel.showError(activity.getString(R.string.enter_email));
            return;
        } else if (TextUtils.isEmpty(mobile_txt)) {
            signUpModel.showError(activity.getString(R.string.enter_mobile));
            return;
        } else if (TextUtils.isEmpty(password_txt)) {
            signUpModel.showError(activity.getString(R.string.enter_password));
            return;
        } else if (TextUtils.isEmpty(confirm_password_txt)) {
            signUpModel.showError(activity.getString(R.string.enter_confirm_password));
            return;
        } else if (!confirm_password_txt.equals(password_txt)) {
            signUpModel.showError(activity.getString(R.string.password_doesnt_match));
            return;
        }
        // Stored before the request so the reply handler can forward it.
        this.email = email;
        SignupApiCall(full_name_text, email, mobile_txt, password_txt, confirm_password_txt);
    }

    private void SignupApiCall(String full_name_text, String email, String mobile_txt,
                               String password_txt, String confirm_password_txt) {
        // With no helper no request is sent and no message is shown.
        if (retrofitHelper != null) {
            // The server reply reaches onSuccess below through SignUp.onSuccess.
            retrofitHelper.callApi(retrofitHelper.getApiClient().signup(full_name_text, email, mobile_txt, password_txt,
                    confirm_password_txt));
        }
    }

    /**
     * Builds "<first part> <terms> <and> <privacy> " and makes the terms and privacy words
     * clickable links.
     */
    private void setText(TextView terms_and_condition_txt, Activity activity) {
        SpannableStringBuilder termsCondition = new SpannableStringBuilder(activity.getString(R.string.first_part_text) + " ");

        /*
         * Find the position of text to apply span
         * */
        int termsLength = activity.getString(R.string.terms_of_service).length();
        termsCondition.append(activity.getString(R.string.terms_of_service)).append(" ");
        int termsLengthLast = termsCondition.length();
        // The span runs from the start of the terms text to the end, including its trailing space;
        // for example "By " plus "Terms " gives a length of 9, and 9 - 5 - 1 = 3, so the span
        // covers indices 3 to 9, "Terms ".
        termsCondition.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent termsConditionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.contacts-listing.example/terms"));
                activity.startActivity(termsConditionIntent);
            }
        }, termsLengthLast - termsLength - 1, termsLengthLast, 0);

        termsCondition.append(activity.getString(R.string.middle_and)).append(" ");

        /*
         * Find the position of text to apply span
         * */
        int privacyLength = activity.getString(R.string.privacy_policy).length();
        termsCondition.append(activity.getString(R.string.privacy_policy)).append(" ");
        int privacyLengthLast = termsCondition.length();
        // Same arithmetic as the terms span, measured after "and " has been appended, so it covers
        // only the privacy text and its trailing space.
        termsCondition.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.contacts-listing.example/privacy-policy"));
                activity.startActivity(privacyPolicyIntent);
            }
        }, privacyLengthLast - privacyLength - 1, privacyLengthLast, 0);

        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
        terms_and_condition_txt.setMovementMethod(LinkMovementMethod.getInstance());
        terms_and_condition_txt.setText(termsCondition, TextView.BufferType.SPANNABLE);
    }

    /**
     * Only a non-null reply whose status is exactly "success" moves on; any other status does
     * nothing and shows no message.
     */
    public void onSuccess(Activity activity, Response<ResponseBody> responseBodyResponse) {
        if (responseBodyResponse!=null){
            ResponseBody responseBody = responseBodyResponse.body();
            String status = responseBody.getStatus();
            if (status!=null) {
                if (status.equals("success")) {
                    // The OTP screen gets the stored email, the server message and a "for" value
                    // of "SignUp".
                    Intent i = new Intent(activity, OTP.class);
                    i.putExtra("email", email);
                    i.putExtra("message", responseBody.getMessage());
                    i.putExtra("for","SignUp");
                    activity.startActivity(i);
                    // Applied right after startActivity so the new screen slides in from the
                    // right.
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        }
    }

    /**
     * Null arguments leave a field alone, while "" clears it; both callers in SignUp pass non-null
     * strings, so both fields are always written.
     */
    public void setLogin(String fullName, String email) {
        if (email!=null) {
            email_id.setText(email);
        }
        if (fullName!=null) {
            full_name.setText(fullName);
        }
    }
}
