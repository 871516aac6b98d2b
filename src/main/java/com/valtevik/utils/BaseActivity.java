package com.valtevik.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevik.R;
import com.valtevik.network.ApiCallBack;
import com.valtevik.network.Keys;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

/**
 * Base of every screen: owns the screen's RetrofitHelper, whose results come back to onSuccess and
 * onFail here, and the shared navigation, message and toolbar helpers.
 */
public class BaseActivity extends AppCompatActivity implements ApiCallBack {
    protected RetrofitHelper retrofitHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main base URL is used unless a setting gives Keys.SubUrl.
        retrofitHelper = new RetrofitHelper(this, Keys.SubUrl.isEmpty(), this);
    }

    public void nextPage(Activity activity, Class<?> page) {
        activity.startActivity(new Intent(activity, page));
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs the shared toolbar layout in the screen: the title goes into tool_txt and tool_bck
     * goes back.
     */
    public void tool_action(String title) {
        ((TextView) findViewById(R.id.tool_txt)).setText(title);
        findViewById(R.id.tool_bck).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
    }

    @Override
    public void onFail(int status, String message) {
        showMessage(message);
    }
}
