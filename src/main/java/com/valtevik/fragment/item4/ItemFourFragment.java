/*
 * Settings screen built as an activity. onCreate loads the layout, reads the saved login flag and
 * passes itself to ItemFourFragmentPresenter. The presenter wires the row clicks and calls back
 * into the ItemFourFragmentModel methods implemented here. Those handlers open another screen,
 * load a fixed web page in WebViewActivity, ask for camera permission, or confirm logout. Login
 * state comes from DataStore, and the presenter reads the same KEY_LOGIN flag to label the login
 * row.
 */
package com.valtevik.fragment.item4;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.valtevik.R;
import com.valtevik.activity.creditreport.CheckCreditReport;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.updatepassword.UpdatePassword;
import com.valtevik.activity.webview.WebViewActivity;
import com.valtevik.fragment.item4.webscanlib.Webscan_lib;
import com.valtevik.network.model.DataStore;
import com.valtevik.utils.BaseActivity;

public class ItemFourFragment extends BaseActivity implements ItemFourFragmentModel {
    private ItemFourFragmentPresenter itemFourFragmentPresenter;
    /**
     * Copy of DataStore.KEY_LOGIN taken in onCreate and not refreshed later, so onPassChange uses
     * the value from when this screen was created.
     */
    private Boolean login_status = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the presenter looks up its rows with
        // findViewById on this activity.
        setContentView(R.layout.fragment_item_four);
        login_status = DataStore.readBoolean(this, DataStore.KEY_LOGIN, false);
        tool_action("Settings");
        itemFourFragmentPresenter = new ItemFourFragmentPresenter(this,retrofitHelper);
        itemFourFragmentPresenter.initView(this);
    }

    @Override
    public void onPassChange() {
        // Logged-in users go to the password screen; anyone else is sent to Login instead.
        if (login_status) {
            nextPage(this, UpdatePassword.class);
        }else {
            nextPage(this, Login.class);
        }
    }

    @Override
    public void onAboutUs() {
        // Each web row passes its page address under the extra key "Url"; the transition override
        // follows startActivity so that it applies to this launch.
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("Url", "https://directory-app.example/m/about-us");
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    @Override
    public void onContactUs() {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("Url", "https://directory-app.example/m/contact");
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onFaq() {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("Url", "https://directory-app.example/m/faqs");
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onPrivacyPolicy() {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("Url", "https://directory-app.example/m/privacy-policy");
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onLogOut() {
        callAlertDialog();
    }

    @Override
    public void onLogIn() {
        nextPage(this, Login.class);
    }

    @Override
    public void onWebScan() {
        // The scan screen opens only when camera permission is already held; otherwise the system
        // prompt is shown with request code 0, and this method itself does not open the scan
        // screen afterwards.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        {
                startActivity(new Intent(this, Webscan_lib.class));

        }else{
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},0);
        }
    }

    @Override
    public void onCreditReport() {
        nextPage(this, CheckCreditReport.class);
    }

    private void callAlertDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing KEY_LOGIN makes later readBoolean calls fall back to false, so
                        // the next time this screen opens, the row reads LogIn; the four profile
                        // keys are removed with it.
                        DataStore.removeValue(ItemFourFragment.this, DataStore.buyer_id);
                        DataStore.removeValue(ItemFourFragment.this, DataStore.KEY_LOGIN);
                        DataStore.removeValue(ItemFourFragment.this, DataStore.buyerName);
                        DataStore.removeValue(ItemFourFragment.this, DataStore.buyerEmail);
                        DataStore.removeValue(ItemFourFragment.this, DataStore.BuyerPhoneNo);
                        finish();

                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
