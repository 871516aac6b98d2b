/*
 * Sign-in screen with three routes: phone and password or OTP form (wired by LoginPresenter),
 * Facebook, and Google. The Facebook and Google flows fetch a name and an id, then send them
 * through the inherited retrofitHelper to the same login API that the form uses, filling different
 * positional fields. Google results arrive in onActivityResult under RC_SIGN_IN, and every other
 * result is passed to the Facebook CallbackManager. A server reply reaches onSuccess, which hands
 * it to the presenter; the presenter either starts OTP verification or stores the session and
 * calls next_page.
 */
package com.valtevik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.valtevik.R;
import com.valtevik.activity.forgotpass.ForgotPassword;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.signup.SignUp;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Login extends BaseActivity implements LoginModel, GoogleApiClient.OnConnectionFailedListener {
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInAccount account;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to tell
     * Google results apart from Facebook ones.
     */
    private int RC_SIGN_IN = 100;
    private MaterialRippleLayout gmail_btn, facebook_btn;
    /**
     * email keeps its initial empty value in this class, so setLogin in getUserProfile falls back
     * to putting the Facebook name into the phone field.
     */
    private String facebook_name = "", email = "", facebook_id = "";
    private String gmail_Acct_name = "", gmail_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter receives the inherited retrofitHelper and wires up the form views, so the
        // layout has to be set before this call.
        loginPresenter = new LoginPresenter(this, retrofitHelper);
        loginPresenter.initView(this);

        facebook_btn = findViewById(R.id.facebook_btn);
        gmail_btn = findViewById(R.id.gmail_btn);
        // Google
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
        // Keeps any Google account still signed in from an earlier session; this field is not read
        // again in this class.
        account = GoogleSignIn.getLastSignedInAccount(this);
        facebook_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press creates a new CallbackManager and registers a new callback;
                // onActivityResult forwards non-Google results to whichever manager was created
                // most recently.
                callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The profile request is given this token directly, and the SDK login is
                        // cleared right after it starts.
                        mAccessToken = loginResult.getAccessToken();
                        getUserProfile(mAccessToken);
                        LoginManager.getInstance().logOut();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
                // Only public_profile is requested, so the profile request's email field can come
                // back absent.
                LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile"));
            }
        });
        gmail_btn.setOnClickListener(v -> signIn());
    }

    private void signIn() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void getUserProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    facebook_name = object.getString("name");
                    facebook_id = object.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the JSON lacks name or id, the exception is logged and the fields keep their
                // previous values, which start as empty strings, and the API call still goes out.
                // The provider is "Facebook" and facebook_id goes in the eighth argument.
                loginPresenter.setLogin(facebook_name, email);
                if (Login.this.retrofitHelper != null) {
                    Login.this.retrofitHelper.callApi(Login.this.retrofitHelper.getApiClient()
                            .login("Facebook",
                                    facebook_name,
                                    "", "android", "",
                                    "", "android",
                                    facebook_id,
                                    "",
                                    facebook_name, "", ""));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Asks the Graph API for id, name, email and a 200-pixel-wide picture; only name and id
        // are read in onCompleted.
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void next_page() {
        try {
            // Closes any MainActivity instance kept in its static field so that only the new one
            // remains; any exception, for example when the field is null, is ignored and
            // navigation carries on.
            MainActivity.fa.finish();
        } catch (Exception ignored) {
        }
        this.nextPage(this, MainActivity.class);
        finish();
    }

    @Override
    public void gotoForgot() {
        this.nextPage(this, ForgotPassword.class);
    }

    @Override
    public void gotosign_up() {
        this.nextPage(this, SignUp.class);
    }

    private static final String EMAIL = "email";
    private AccessToken mAccessToken;
    private CallbackManager callbackManager;
    private LoginPresenter loginPresenter;

    @Override
    public void onError(String message) {
        this.showMessage(message);
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        // The base class handles the response first, and then the presenter decides between the
        // OTP screen and a stored session.
        super.onSuccess(response);
        this.loginPresenter.onSuccess(this, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            // Anything that is not the Google request code is taken to be a Facebook login result
            // and passed to callbackManager, which is set only after the Facebook button has been
            // pressed.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     *
     * Google
     *
     */

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged, and no API call is made.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);

            if (acct != null) {
                gmail_id = acct.getEmail();
                gmail_Acct_name = acct.getDisplayName();

                if (this.retrofitHelper != null) {
                    // The same login endpoint is called with provider "Google", and the account
                    // email goes in the ninth argument, where the Facebook flow leaves it empty.
                    this.retrofitHelper.callApi(this.retrofitHelper.getApiClient()
                            .login("Google",
                                    gmail_Acct_name,
                                    "", "android", "",
                                    "", "android",
                                    "",
                                    gmail_id,
                                    gmail_Acct_name, "", ""));
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
