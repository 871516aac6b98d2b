/*
 * Hosts the payment web page. It reads the "paymentUrl" extra and lets PaymentActivityPresenter
 * load it into the WebView, which then handles progress and the success or failure result.
 */
package com.valtevik.activity.paymentgateway;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class PaymentActivity extends BaseActivity {

    private PaymentActivityPresenter paymentActivityPresenter;

    private WebView webView;

    /**
     * Stays empty when the intent has no extras. A missing extra alongside other extras gives
     * null.
     */
    private String Url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.payment_webview_layout);
        webView = findViewById(R.id.webview_payment);
        paymentActivityPresenter = new PaymentActivityPresenter();
        tool_action("");

        if (getIntent().getExtras() != null)
        {
            Url = getIntent().getStringExtra("paymentUrl");
        }

        paymentActivityPresenter.init(this, webView, Url);
    }

    @Override
    public void onBackPressed()
    {
        // Back steps through the WebView history first and leaves the screen only when no history
        // remains.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
