/*
 * Wraps Retrofit for screens. The constructor builds an ApiClient against one of two base URLs;
 * callers build a Call from getApiClient, and callApi runs it asynchronously while a progress
 * dialog is shown. Every outcome goes to the single ApiCallBack given at construction, with -1 as
 * the status when no HTTP response arrived. The last Call passed to callApi is kept so that
 * onCancel can stop it, and mProgressDialog is shared by the show and cancel methods.
 */
package com.valtevik.network;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.os.Build;

import androidx.annotation.NonNull;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.AppHelpers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Only the most recent dialog is tracked; showLoading cancels the previous one before
     * replacing it.
     */
    private ProgressDialog mProgressDialog;
    private ApiClient apiClient;
    private ApiCallBack apiCallBack;
    private Activity context;
    /**
     * Set by each callApi, so onCancel stops only the latest request.
     */
    private Call<ResponseBody> call = null;

    /**
     * @param context     your activity context
     * @param useMainUrl  if true the main base url is used, otherwise Keys.SubUrl
     * @param apiCallBack receives the api response
     */
    public RetrofitHelper(Activity context, boolean useMainUrl, ApiCallBack apiCallBack) {
        this.apiCallBack = apiCallBack;
        this.context = context;
        OkHttpClient client = new OkHttpClient();
        // useMainUrl picks the base URL. Retrofit rejects a base URL that does not end in "/", so
        // Keys.SubUrl must end in one too.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(useMainUrl ? "https://directory-app.example/webservice/api/" :
                        Keys.SubUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        apiClient = retrofit.create(ApiClient.class);
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void callApi(Call<ResponseBody> call) {
        this.call = call;
        showLoading(context);
        // With a null callback the offline check is skipped and the call is still enqueued;
        // otherwise being offline yields onFail(-1, ...) and no request is sent.
        if (!AppHelpers.isNetworkConnected(context) && apiCallBack != null) {
            apiCallBack.onFail(-1, "Check your internet connection and try again!");
            cancelLoading();
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                cancelLoading();
                // Only an exact 200 counts as success, so a 201 or 204 takes the else branch.
                // After onSuccess, a non-null body message also reaches onFail(200, message) once.
                if (response.code() == 200) {
                    if (apiCallBack != null) {
                        apiCallBack.onSuccess(response);
                        if (response.body() != null && response.body().getMessage() != null) {
                            if (apiCallBack != null)
                                apiCallBack.onFail(response.code(), response.body().getMessage());
                        }
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx codes, so a 404 reaches onFail(404,
                    // raw response text); a non-null body, possible for other 2xx codes such as
                    // 201, reports the HTTP reason phrase instead.
                    try {
                        if (response.body() != null) {
                            response.body().getStatus();
                            if (apiCallBack != null)
                                apiCallBack.onFail(response.code(), response.message());
                        } else if (apiCallBack != null)
                            apiCallBack.onFail(response.code(), response.raw().toString());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (apiCallBack != null)
                            apiCallBack.onFail(response.code(), e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String message;
                // Known exception types get a fixed user-facing text; anything else passes
                // t.getMessage() through, which may be null. A request stopped by onCancel also
                // ends up here.
                if (t instanceof NetworkErrorException) {
                    message = "Please check your internet connection";
                } else if (t instanceof ParseException) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (t instanceof TimeoutException) {
                    message = "Connection TimeOut! Please check your internet connection.";
                } else if (t instanceof UnknownHostException) {
                    message = "Please check your internet connection and try later";
                } else {
                    message = t.getMessage();
                }
                cancelLoading();
                if (apiCallBack != null) {
                    apiCallBack.onFail(-1, message);
                }
            }
        });
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread, so the dialog exists
     * before callApi continues; from another thread the block is posted to the main queue.
     */
    public void showLoading(Activity context) {
        cancelLoading();
        // A finishing activity gets no dialog, because showing one on a closing window would fail.
        if (!context.isFinishing()) {
            context.runOnUiThread(() -> {
                try {
                    mProgressDialog = showLoadingDialog(context);
                } catch (Exception ignored) {
                }
            });
        }
    }

    public void cancelLoading() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    public ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // show() comes before setContentView because ProgressDialog installs its own layout when
        // first shown, which would replace the custom one; the transparent window background
        // removes the default dialog frame behind it.
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        // Applies only on API 16 to 21; for example, 21 is changed and 22 is returned untouched.
        // Any exception inside is swallowed, and the builder is returned with whatever was already
        // applied.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));
                // Spec order sets preference: a TLS 1.2-only modern spec first, then the
                // compatible set and plain cleartext as fallbacks.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);
            } catch (Exception ignored) {
            }
        }
        return client;
    }

    /**
     * Does nothing before the first callApi; afterwards it hides the dialog and cancels the stored
     * call, which then reports through onFailure.
     */
    public void onCancel() {
        if (call != null) {
            cancelLoading();
            call.cancel();
        }
    }
}
