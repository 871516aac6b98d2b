/*
 * Shows one search result's detail screen and shares its fields as plain text. The layout is set
 * before the presenter is built, because the presenter's init looks up views in it. setClick must
 * come after init, since it attaches a listener to the share image that init finds. On a tap the
 * presenter calls back into shareClick with the four texts it read.
 */
package com.valtevik.activity.searchdetail;

import android.content.Intent;
import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class SearchResultDetail extends BaseActivity implements SearchResultDetailModel {
    private SearchResultDetailPresenter searchResultDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_detail);

        searchResultDetailPresenter = new SearchResultDetailPresenter(this);
        tool_action("Detail Page");
        searchResultDetailPresenter.init(this);
        searchResultDetailPresenter.setClick();
    }

    @Override
    public void shareClick(String name, String email, String gender, String lga) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The arguments go in order under the labels Name, State, LGA and Gender, each on its own
        // line; for example ("A","B","C","D") gives "Name : A", "State : B", "LGA : C", "Gender :
        // D".
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Name : "+name+" \nState : "+email+" \nLGA : "+gender+"\nGender : "+lga);
        sendIntent.setType("text/plain");
        // The text is handed to whatever app answers ACTION_SEND for text/plain.
        startActivity(sendIntent);
    }
}
