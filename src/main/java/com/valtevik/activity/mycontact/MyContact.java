/*
 * Shows the unlocked contact list: onCreate builds a presenter that binds the list and sends the
 * first request, then sets the toolbar title. Each successful response goes first to the base
 * class handler, then to the presenter.
 */
package com.valtevik.activity.mycontact;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class MyContact extends BaseActivity implements MyContactModel {

    private MyContactPresenter myContactPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);

        myContactPresenter = new MyContactPresenter(this, retrofitHelper);
        myContactPresenter.initView(this);

        tool_action(getString(R.string.my_contact_list));

    }


    @Override
    public void onSuccess(Response<ResponseBody> response) {
        super.onSuccess(response);
        myContactPresenter.onSuccess(this,response);
    }

}
