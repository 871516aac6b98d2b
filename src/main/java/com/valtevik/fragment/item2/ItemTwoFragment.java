/*
 * Notification screen activity: it inflates its layout, sets the toolbar title through tool_action
 * and loads the bell drawable into the notify_empty image with Glide.
 */
package com.valtevik.fragment.item2;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class ItemTwoFragment extends BaseActivity {

    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_item_two);

        imageView = findViewById(R.id.notify_empty);

        tool_action("Notification");

        Glide.with(ItemTwoFragment.this).load(R.drawable.ic_bell).into(imageView);
    }
}
