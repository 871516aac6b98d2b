/*
 * Hosts the sign-up screen. The presenter wires and validates the form, while this activity adds
 * Facebook and Google sign-in, which only fill the name and email fields through
 * SignUpPresenter.setLogin. Facebook results arrive through callbackManager, which
 * onActivityResult feeds, and then a Graph "me" request supplies the profile. Google results come
 * back under RC_SIGN_IN. Server replies reach onSuccess, which hands them to the presenter before
 * the base class.
 */
package com.valtevik.activity.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SignUp extends BaseActivity implements SignUpModel {

    private CallbackManager callbackManager;
    private SignUpPresenter signUpPresenter;
    private MaterialRippleLayout facebook_btn, gmail_btn;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that lets onActivityResult pick out the Google sign-in result.
     */
    private int RC_SIGN_IN = 100;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        fa = this;

        // retrofitHelper is inherited from BaseActivity; if it is null, the presenter skips the
        // sign-up request.
        signUpPresenter = new SignUpPresenter(this, retrofitHelper);
        signUpPresenter.initView(this);

        // Must exist before registerCallback and before any result comes in, because
        // onActivityResult calls it with no null check.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // Keep the access token and load the user's profile with it.
                        mAccessToken = loginResult.getAccessToken();
                        getUserProfile(mAccessToken);

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

        facebook_btn = findViewById(R.id.facebook_btn);
        gmail_btn = findViewById(R.id.gmail_btn);

        facebook_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only public_profile is requested, so the profile's email may be missing; the
                // Graph callback then writes an empty email.
                LoginManager.getInstance().logInWithReadPermissions(SignUp.this,
                        Arrays.asList("public_profile"));
            }
        });

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
        GoogleSignIn.getLastSignedInAccount(this);


        gmail_btn.setOnClickListener(view -> signIn());
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void loginTxtAction() {
        finish();
    }

    @Override
    public void onSuccess(Response<ResponseBody> responseBodyResponse) {
        // The presenter sees the reply first, then the base class handles it.
        signUpPresenter.onSuccess(this, responseBodyResponse);
        super.onSuccess(responseBodyResponse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the closed screen go; a newer one keeps its own handle.
        if (fa == this) fa = null;
    }

    /**
     * The result comes back through onActivityResult with request code RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    //   facebook Login =====================================================>

    // The GraphRequest.GraphJSONObjectCallback() will be called after
    // successfully received the JSON Facebook response.
    GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {

            String fullName = "", email = "";

            try {

                // optString returns "" when the key is absent, so the isEmpty check covers both a
                // missing and a blank email.
                String email_i = object.optString("email");

                // Each field is filled from the profile; one the profile lacks is written empty.
                if (!email_i.isEmpty()){
                    email = email_i;
                }
                if (object.has("name")) {
                    // has() guards getString, which throws JSONException for a missing key; if
                    // anything throws, setLogin is skipped and the form keeps its text.
                    fullName = object.getString("name");
                }
                // Both values are non-null, at worst empty, so both fields are overwritten, and a
                // missing value clears its field.
                signUpPresenter.setLogin(fullName, email);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private static final String EMAIL = "email";
    /**
     * Set by the Facebook onSuccess callback just before the profile request.
     */
    private AccessToken mAccessToken;

    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, graphJSONObjectCallback);
        Bundle parameters = new Bundle();
        request.setParameters(parameters);
        // Runs in the background; graphJSONObjectCallback receives the profile later.
        request.executeAsync();
    }

    //    google Login =========================================================================================>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first goes to callbackManager, which takes the Facebook login result; the
        // Google result is then picked out by request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when sign-in failed or was cancelled; the empty catch leaves the
            // form as it was.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, fill the sign-up form.
            String personName = "";
            String email = "";
            // A null name or email becomes "", so setLogin clears that field instead of leaving it
            // untouched.
            if (account.getDisplayName()!=null) {
                personName = account.getDisplayName();
            }
            if (account.getEmail()!=null) {
                email = account.getEmail();
            }
            signUpPresenter.setLogin(personName, email);
        } catch (ApiException e) {
        }

    }


}
