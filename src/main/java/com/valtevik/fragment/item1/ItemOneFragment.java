/*
 * Activity whose presenter is built with the shared retrofitHelper and wires the layout in
 * initView. API responses go to the presenter first and then to the base class handler.
 */
package com.valtevik.fragment.item1;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.Contact;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class ItemOneFragment extends BaseActivity implements ItemOneFragmentModel {

    private ItemOneFragmentPresenter itemOneFragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_item_one);
        itemOneFragmentPresenter = new ItemOneFragmentPresenter(this, retrofitHelper);
        itemOneFragmentPresenter.initView(this);
    }


    @Override
    public void onSuccess(Response<ResponseBody> response) {
        itemOneFragmentPresenter.onSuccess(this, response);
        super.onSuccess(response);
    }

    @Override
    public void nextPage(Contact contact) {

    }

    @Override
    public void changepage() {

    }
}
