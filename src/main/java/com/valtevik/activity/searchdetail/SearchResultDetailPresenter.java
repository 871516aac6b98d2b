/*
 * Looks up the detail layout's text views and share image for an activity and, when the image is
 * tapped, passes their texts to its SearchResultDetailModel. init must run after the activity's
 * layout is set and before setClick, because setClick uses the share image that init finds.
 */
package com.valtevik.activity.searchdetail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevik.R;

public class SearchResultDetailPresenter {
    private ImageView share_img;
    private TextView name_Txt, email_Txt, gender_Txt, lga_Txt;
    /**
     * These start empty and are replaced by init with the views' texts.
     */
    private String name_St = "", email_St = "", gender_St = "", lga_St = "";

    private SearchResultDetailModel searchResultDetailModel;

    public SearchResultDetailPresenter(SearchResultDetailModel searchResultDetailModel) {
        this.searchResultDetailModel = searchResultDetailModel;
    }

    public void init(Activity activity) {
        share_img = activity.findViewById(R.id.share_img);
        name_Txt = activity.findViewById(R.id.name_txt);
        email_Txt = activity.findViewById(R.id.email_txt);
        gender_Txt = activity.findViewById(R.id.gender_txt);
        lga_Txt = activity.findViewById(R.id.lga_txt);

        // The texts are read once, here, so later changes to the views don't reach what is shared.
        name_St = name_Txt.getText().toString();
        email_St = email_Txt.getText().toString();
        gender_St = gender_Txt.getText().toString();
        lga_St = lga_Txt.getText().toString();
    }

    public void setClick() {
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached strings are sent in the order name, email, gender, lga.
                searchResultDetailModel.shareClick(name_St,email_St,gender_St,lga_St);
            }
        });
    }
}
