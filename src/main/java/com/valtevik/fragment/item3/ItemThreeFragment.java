/*
 * Profile screen activity that hands its view work to ItemThreeFragmentPresenter, passing itself
 * both as the navigation callback and as the Activity whose views the presenter looks up. onCreate
 * runs in a fixed order: layout, presenter, toolbar title, view lookup, click wiring, then the
 * user-info request. Network replies reach onSuccess, which lets the base class handle them first
 * and then has the presenter fill the plan views. onResume refreshes the stored name, email, phone
 * and login state, and each navigation callback opens one screen through nextPage.
 */
package com.valtevik.fragment.item3;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.Pricing.Pricing;
import com.valtevik.activity.editprofile.EditProfile;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.mycontact.MyContact;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class ItemThreeFragment extends BaseActivity implements ItemThreeFragmentModel {

    private ItemThreeFragmentPresenter itemThreeFragmentPresenter;

    public ItemThreeFragment() {
        // Required empty public constructor
    }

    public static ItemThreeFragment newInstance(String param1, String param2) {
        ItemThreeFragment fragment = new ItemThreeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_item_three);

        itemThreeFragmentPresenter = new ItemThreeFragmentPresenter(this, this, retrofitHelper);

        tool_action("My Profile");

        // initView must run after setContentView and before setClick, onresume and onSuccessCall,
        // which all use the views it finds.
        itemThreeFragmentPresenter.initView(ItemThreeFragment.this);

        itemThreeFragmentPresenter.setClick(ItemThreeFragment.this);

        itemThreeFragmentPresenter.apiCall();
    }

    @Override
    public void onResume() {
        super.onResume();
        itemThreeFragmentPresenter.onresume();
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        super.onSuccess(response);
        itemThreeFragmentPresenter.onSuccessCall(ItemThreeFragment.this, response);
    }

    @Override
    public void upgradePlan() {
        nextPage(ItemThreeFragment.this, Pricing.class);
    }

    @Override
    public void onEditProfile() {
        nextPage(ItemThreeFragment.this, EditProfile.class);
    }

    @Override
    public void onLoginCall() {
        nextPage(ItemThreeFragment.this, Login.class);
    }

    @Override
    public void onContactList() {
        nextPage(ItemThreeFragment.this, MyContact.class);
    }
}
