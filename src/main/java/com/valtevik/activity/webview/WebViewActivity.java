/*
 * Shows the page whose address arrives in the intent's Url extra, in a WebView with JavaScript
 * enabled. onCreate reads the extra, binds the view, then configures the clients and loads the
 * page.
 */
package com.valtevik.activity.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private String Url="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        // This must run before mainFunctionCall loads the page. Url keeps its empty default when
        // the intent has no extras.
        getIntentData();
        init();
        tool_action("");
        mainFunctionCall();
    }

    private void mainFunctionCall() {
        // A plain WebViewClient makes link navigation stay inside this WebView rather than opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // getStringExtra returns null when extras exist but lack Url, and this check skips loading
        // in that case.
        if (Url != null) {
            webView.loadUrl(Url);
        }
    }

    private void init() {
        webView=findViewById(R.id.webview);
    }

    private void getIntentData() {
        if (getIntent().getExtras()!=null){
            Url=getIntent().getStringExtra("Url");
        }
    }
}
