/*
 * Hosts the main screen, with a navigation drawer and the first content section. onCreate builds
 * two presenters. The first-section presenter also receives network replies through this activity.
 * The drawer presenter reports menu taps, profile actions and back requests here through
 * MainActivityModel. This activity turns those into delayed screen launches, a logout confirmation
 * or exit handling, and onResume refreshes the header from the stored login state.
 */
package com.valtevik.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.valtevik.R;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.mycontact.MyContact;
import com.valtevik.fragment.item1.ItemOneFragmentModel;
import com.valtevik.fragment.item1.ItemOneFragmentPresenter;
import com.valtevik.fragment.item3.ItemThreeFragment;
import com.valtevik.fragment.item4.ItemFourFragment;
import com.valtevik.network.model.Contact;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class MainActivity extends BaseActivity implements MainActivityModel, ItemOneFragmentModel {
    private MainActivityPresenter mainActivityPresenter;
    /**
     * Set to the current instance in onCreate and used as the context for the toasts shown here.
     */
    public static Activity fa;
    private ItemOneFragmentPresenter itemOneFragmentPresenter;
    /**
     * Time of the first back press in milliseconds, or 0 when no exit is pending.
     */
    private long back_pressed = 0;
    private String pageName = "item1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fa = this;
        // retrofitHelper is inherited from BaseActivity; this activity is the model that receives
        // the presenter's callbacks.
        itemOneFragmentPresenter = new ItemOneFragmentPresenter(this, retrofitHelper);
        itemOneFragmentPresenter.initView(this);
        mainActivityPresenter = new MainActivityPresenter(this, this);
        // The drawer presenter looks its views up in the layout, so it is created only after
        // setContentView.
        mainActivityPresenter.initView(this, getSupportFragmentManager());

    }


    @Override
    public void gotoLogin() {
        nextPage(this, Login.class);
    }

    @Override
    public void chagePage(int page) {
        switch (page) {
            case 0:
                break;
            case 1:
                new Handler().postDelayed(() -> nextPage(MainActivity.this, ItemThreeFragment.class), 200);

                break;
            case 2:
                new Handler().postDelayed(() -> nextPage(MainActivity.this, MyContact.class), 200);

                break;
            case 3:
                new Handler().postDelayed(() -> nextPage(MainActivity.this, ItemFourFragment.class), 200);

                break;
        }
    }


    @Override
    public void nextPage(Contact contact) {

    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        super.onSuccess(response);
        // Hands the reply to the first-section presenter, which handles it with this activity as
        // context.
        itemOneFragmentPresenter.onSuccess(this, response);
        super.onSuccess(response);
    }

    /**
     * A message that follows a 200 reply is dropped, since the presenter has acted on that reply. Any
     * other failure reaches the base handler, which shows it.
     */
    @Override
    public void onFail(int type, String message) {
        if (message != null && type == 200) {

        } else {
            super.onFail(type, message);
        }
    }

    @Override
    public void changeProfl(String str) {


        if (str.equals("Login")) {

            new Handler().postDelayed(() -> nextPage(MainActivity.this, Login.class), 200);

        } else {
            callAlertDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mainActivityPresenter.resumeAction();
    }

    @Override
    public void onBack() {

        onBackPressed();
    }

    @Override
    public void changepage() {

    }

    /**
     * Exits only on a second press within 3000 ms of the first. A first press at 10000 stores
     * 10000 and shows the hint. A press at 12500, which is 2500 ms later, calls super and leaves.
     * A press at 14000, which is 4000 ms later, resets the time to 0 and recurses, so it counts as
     * a new first press and shows the hint again.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed == 0) {
            back_pressed = System.currentTimeMillis();
            Toast.makeText(fa,
                    "Press again to exit", Toast.LENGTH_LONG).show();
        } else if (System.currentTimeMillis() - back_pressed <= 3000) {
            super.onBackPressed();
        } else {
            back_pressed = 0;
            onBackPressed();
        }
    }

    @Override
    public void SearchText(String st) {

    }

    /**
     * Choosing No clears nothing and only closes the dialog.
     */
    private void callAlertDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // These keys are cleared before resumeAction, so it reads KEY_LOGIN as false
                    // and shows the logged-out header.
                    DataStore.removeValue(this, DataStore.buyer_id);
                    DataStore.removeValue(this, DataStore.KEY_LOGIN);
                    DataStore.removeValue(this, DataStore.buyerName);
                    DataStore.removeValue(this, DataStore.buyerEmail);
                    DataStore.removeValue(this, DataStore.BuyerPhoneNo);

                    mainActivityPresenter.resumeAction();

                    Toast.makeText(fa, "Logged out Successfully!!",
                            Toast.LENGTH_SHORT).show();

                })


                .setNegativeButton(android.R.string.no, null).show();
    }


    /**
     * Callback that the drawer menu adapter uses to report the index of the tapped row.
     */
    public interface NavClickListener {

        void onNavMenuClicked(int position);
    }


}
