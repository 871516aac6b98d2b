/*
 * Shows a speed screen: onCreate inflates the layout, sets the toolbar title, binds the average
 * text view, then writes a fixed value into it.
 */
package com.valtevik.activity.speedmetre;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class SpeedmetreActivirty extends BaseActivity {

    private TextView avg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedchart_layout);
        tool_action("Speed Meter");
        // init must run before setData, which dereferences avg.
        init();
        setData();
    }

    private void setData() {
        avg.setText("50");
    }

    private void init() {
        avg=findViewById(R.id.avg_txt);
    }

}
