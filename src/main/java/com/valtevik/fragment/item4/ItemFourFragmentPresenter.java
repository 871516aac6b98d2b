/*
 * Binds the settings layout's rows to click listeners and forwards each tap to the matching
 * ItemFourFragmentModel method, so the activity holds only the navigation logic. The login row
 * works differently: initView labels it from the saved KEY_LOGIN flag, and its click handler reads
 * that label back to choose between onLogIn and onLogOut.
 */
package com.valtevik.fragment.item4;

import android.app.Activity;
import android.widget.TextView;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;

public class ItemFourFragmentPresenter {
    private ItemFourFragmentModel itemFourFragmentModel;
    private TextView logout_login_Txt;
    private RetrofitHelper retrofitHelper;
    public ItemFourFragmentPresenter(ItemFourFragmentModel itemFourFragmentModel,RetrofitHelper retrofitHelper) {
        this.itemFourFragmentModel = itemFourFragmentModel;
        this.retrofitHelper=retrofitHelper;

    }
    /**
     * Call only after the activity's setContentView; an id missing from the current layout makes
     * findViewById return null, and setting its listener then throws.
     */
    public void initView(Activity mContext){
        mContext.findViewById(R.id.update_pass).setOnClickListener(view -> onPassChange());
        mContext.findViewById(R.id.about_us).setOnClickListener(view -> onAboutUs());
        mContext.findViewById(R.id.contac_us).setOnClickListener(view -> onContactUs());
        mContext.findViewById(R.id.faq).setOnClickListener(view -> onFaq());
        mContext.findViewById(R.id.privacy_policy).setOnClickListener(view -> onPrivacyPolicy());
        mContext.findViewById(R.id.log_out).setOnClickListener(view -> onLogout());
        mContext.findViewById(R.id.credit_report).setOnClickListener(view -> onCreditReport());
        mContext.findViewById(R.id.web_scan).setOnClickListener(view -> onWebScan());
        logout_login_Txt = mContext.findViewById(R.id.logout_login_txt );

        if (DataStore.readBoolean(mContext, DataStore.KEY_LOGIN, false)) {
            logout_login_Txt.setText("Logout");
        }else {
            logout_login_Txt.setText("LogIn");
        }
    }

    private  void  onCreditReport(){
        itemFourFragmentModel.onCreditReport();
    }
    private void onLogout(){
        // The label text is the state here, and it is set only in initView, so it keeps the choice
        // made when the view was built; for example, a logged-in user sees Logout and gets the
        // confirm dialog.
        if (logout_login_Txt.getText().toString().equals("LogIn")) {
            itemFourFragmentModel.onLogIn();
        }else {
            itemFourFragmentModel.onLogOut();
        }
    }

    private void onWebScan(){
        itemFourFragmentModel.onWebScan();
    }
    private void onPrivacyPolicy() {
        itemFourFragmentModel.onPrivacyPolicy();
    }

    private void onFaq() {
        itemFourFragmentModel.onFaq();
    }

    private void onContactUs() {
        itemFourFragmentModel.onContactUs();
    }

    private void onAboutUs() {
        itemFourFragmentModel.onAboutUs();
    }


    private void onPassChange() {
        itemFourFragmentModel.onPassChange();
    }



}
