/*
 * Loads a payment URL in a WebView and reacts to the pages it reaches. A URL containing the
 * success marker closes this screen and the billing screen one second later. A URL containing the
 * failure marker closes only this screen. One ProgressDialog, created in init before loading
 * starts, is shown again for each followed link and dismissed after every finished page.
 */
package com.valtevik.activity.paymentgateway;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valtevik.R;
import com.valtevik.activity.paymentpage.PaymentPage;

public class PaymentActivityPresenter {

    private Activity activity;

    private WebView webView;

    private ProgressDialog progressDialog;

    private String Url;

    public void init(Activity activity, WebView webView, String Url)
    {
        this.activity = activity;
        // The dialog appears before loading starts and cannot be cancelled, so it stays up until
        // onPageFinished dismisses it.
        showLoadingDialog(activity);
        this.webView = webView;
        this.Url = Url;

        webviewAction();
    }

    public void webviewAction()
    {
        webView.setWebViewClient(new myWebClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // A null Url means nothing is loaded.
        if (Url != null)
        {
            webView.loadUrl(this.Url);
        }
    }

    public ProgressDialog showLoadingDialog(Activity context)
    {
        // Each call creates a new dialog and replaces the field. The web client shows and
        // dismisses whichever dialog the field holds.
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null)
        {
            // A transparent window background lets the custom progress_dialog layout appear
            // without the default frame.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        // Keeps every link inside this WebView and shows the progress dialog while it loads
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            progressDialog.show();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, final String url)
        {
            super.onPageFinished(view, url);


            // This is a substring match, so any URL containing the marker counts, including one
            // where it appears only in the query string.
            if (url != null && url.contains("m-pay-success"))
            {
                // Closing waits 1000 ms after the page finishes. PaymentPage.fa is cleared in its
                // onDestroy, so it may be null by then, and the catch swallows the resulting
                // exception.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            Toast.makeText(activity, "Plan subscribed successfully !", Toast.LENGTH_SHORT).show();
                            activity.finish();
                            PaymentPage.fa.finish();
                        } catch (Exception ignored) {
                        }
                    }
                }, 1000);
            }
            else if (url != null && url.contains("m-pay-failed"))
            {
                try
                {
                    Toast.makeText(activity, "Your Payment was failed", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } catch (Exception ignored) {
                }
            }

            // Runs for every finished page, including the success and failure pages.
            progressDialog.dismiss();
        }
    }
}
