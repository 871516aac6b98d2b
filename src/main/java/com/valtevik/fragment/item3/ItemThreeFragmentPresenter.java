/*
 * Drives the profile screen: it finds the screen's views in initView, routes button taps to the
 * ItemThreeFragmentModel callbacks, and requests the user's info through RetrofitHelper. onresume
 * fills name, email and phone from DataStore and shows either login_call or logout_call according
 * to the stored login flag. onSuccessCall reads plan name, contact limit, expiry and unlock count
 * from a successful reply and shows them as text and as a progress bar. initView must be called
 * before any other method that touches views.
 */
package com.valtevik.fragment.item3;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

public class ItemThreeFragmentPresenter {

    private ItemThreeFragmentModel itemThreeFragmentModel;
    private Activity fa;
    private RetrofitHelper retrofitHelper;

    private TextView user_name, user_name1, user_email, user_email1, user_mobNumber;
    private ImageView edit_Img;
    private LinearLayout login_call, logout_call;
    MaterialRippleLayout login_btn, upgrade_plan, contact_list;
    private TextView plan_name_Txt, contact_limit_Txt, expire_date_txt;
    private ProgressBar progressBar;
    /**
     * Defaults shown until a reply supplies values; the numbers start at 0, and a field missing
     * from a later reply keeps the value from the previous one.
     */
    private String plan = "plan";
    private int unlock_count, contact_limit;
    private long expire_date;

    public ItemThreeFragmentPresenter(ItemThreeFragmentModel itemThreeFragmentModel, Activity fa, RetrofitHelper retrofitHelper) {
        this.itemThreeFragmentModel = itemThreeFragmentModel;
        this.fa = fa;
        this.retrofitHelper = retrofitHelper;
    }

    public void initView(Activity fa) {
        // A null activity leaves every view null, so the later methods that use them would throw.
        if (fa != null) {
            user_name = fa.findViewById(R.id.user_name);
            user_name1 = fa.findViewById(R.id.user_name1);
            user_email = fa.findViewById(R.id.user_email);
            user_email1 = fa.findViewById(R.id.user_email1);
            user_mobNumber = fa.findViewById(R.id.user_mobNumber);

            edit_Img = fa.findViewById(R.id.edit_img);
            login_btn = fa.findViewById(R.id.login_btn);

            login_call = fa.findViewById(R.id.login_call);
            logout_call = fa.findViewById(R.id.logout_call);

            plan_name_Txt = fa.findViewById(R.id.plan_name_txt);
            contact_limit_Txt = fa.findViewById(R.id.contact_limit_txt);
            expire_date_txt = fa.findViewById(R.id.expire_date_txt);
            progressBar = fa.findViewById(R.id.progress_bar);
            upgrade_plan = fa.findViewById(R.id.upgrade_plan);
            contact_list = fa.findViewById(R.id.contact_list);
        }
    }

    public void apiCall() {
        if (retrofitHelper != null) {
            // The buyer id falls back to "" when none is stored; the reply arrives through the
            // activity's onSuccess, which calls onSuccessCall.
            retrofitHelper.callApi(retrofitHelper.getApiClient().get_user_info(DataStore.readString(fa, DataStore.buyer_id, "")));
        }
    }

    public void setClick(Activity fa) {
        upgrade_plan.setOnClickListener(view -> upgradePlan());

        edit_Img.setOnClickListener(view -> onEditProfile());

        login_btn.setOnClickListener(view -> onLogin());

        contact_list.setOnClickListener(view -> onContactList());
    }

    private void onContactList() {
        itemThreeFragmentModel.onContactList();
    }

    private void onLogin() {
        itemThreeFragmentModel.onLoginCall();
    }

    private void onEditProfile() {
        itemThreeFragmentModel.onEditProfile();
    }

    private void upgradePlan() {
        itemThreeFragmentModel.upgradePlan();
    }

    public void onresume() {
        user_name.setText(DataStore.readString(fa, DataStore.buyerName, ""));
        user_name1.setText(DataStore.readString(fa, DataStore.buyerName, ""));
        user_email.setText(DataStore.readString(fa, DataStore.buyerEmail, ""));
        user_email1.setText(DataStore.readString(fa, DataStore.buyerEmail, ""));
        user_mobNumber.setText(DataStore.readString(fa, DataStore.BuyerPhoneNo, ""));

        // A true flag shows login_call and hides logout_call; false, the default when unset, does
        // the reverse.
        if (DataStore.readBoolean(fa, DataStore.KEY_LOGIN, false)) {
            login_call.setVisibility(View.VISIBLE);
            logout_call.setVisibility(View.GONE);
        } else {
            login_call.setVisibility(View.GONE);
            logout_call.setVisibility(View.VISIBLE);
        }
    }

    public void onSuccessCall(Activity mActivity, Response<ResponseBody> response) {
        if (response != null) {
            ResponseBody data = response.body();
            if (data.getStatus() != null) {
                // Only a reply whose status is exactly "success" updates anything; other statuses
                // and a null status leave the views as they were.
                if (data.getStatus().equals("success")) {

                    // Only the first plan entry is read.
                    if (data.getPlanData() != null && data.getPlanData().size() > 0) {

                        if (data.getPlanData().get(0).getPlanContactLimit() != null)
                            contact_limit = data.getPlanData().get(0).getPlanContactLimit();

                        if (data.getPlanData().get(0).getPlanName() != null)
                            plan = data.getPlanData().get(0).getPlanName();

                        if (data.getPlanData().get(0).getExpiredOn() != null)
                            expire_date = data.getPlanData().get(0).getExpiredOn().intValue();

                        if (data.getUnlockCount() != null)
                            unlock_count = data.getUnlockCount();
                    }

                    // These views are set even when the reply has no plan data, and then show the
                    // defaults or earlier values.
                    plan_name_Txt.setText(plan);
                    // Example: 3 unlocks against a 10-contact limit shows "3/10 Contacts" and a
                    // bar at 3 of 10.
                    contact_limit_Txt.setText(unlock_count + "/" + contact_limit + " Contacts");
                    expire_date_txt.setText(dateConvert(expire_date));
                    progressBar.setMax(contact_limit);
                    progressBar.setProgress(unlock_count);
                }
            }
        }
    }

    // expiry is given in seconds since the epoch
    private String dateConvert(long seconds) {
        // 0 means no expiry was received and is shown as "0". Otherwise seconds become
        // milliseconds and are formatted as day-month-year in the default time zone, so 86400
        // gives "02-01-1970" when that zone is UTC.
        if (seconds != 0) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(seconds * 1000L);
            return DateFormat.format("dd-MM-yyyy", calendar).toString();
        } else return "0";
    }
}
