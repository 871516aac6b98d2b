/*
 * Runs a five-page credit-report wizard in a ViewPager that is not meant to be swiped. A continue
 * button steps forward and a back arrow steps back. uiUpdate runs after each move to show or hide
 * the arrow and switch the button label. On the last page, the button shows a non-cancelable
 * dialog whose button opens SpeedmetreActivirty.
 */
package com.valtevik.activity.creditreport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;
import com.valtevik.R;
import com.valtevik.activity.creditreport.Adapter.MypageAdapter;
import com.valtevik.activity.creditreport.fragment.ScreeenOne;
import com.valtevik.activity.creditreport.fragment.ScreenFive;
import com.valtevik.activity.creditreport.fragment.ScreenFour;
import com.valtevik.activity.creditreport.fragment.ScreenThree;
import com.valtevik.activity.creditreport.fragment.ScreenTwo;
import com.valtevik.activity.speedmetre.SpeedmetreActivirty;
import com.valtevik.utils.BaseActivity;
import com.balysv.materialripple.MaterialRippleLayout;

public class CheckCreditReport extends BaseActivity {
    private MypageAdapter pagerAdapter;
    /**
     * Pages hold indexes 0 to 4, in the order the fragments are added in init.
     */
    private NoSwipeViewPager mpager;
    private MaterialRippleLayout continue_lay;
    private ImageView arrow_left;
    private StepperIndicator step_view;
    private Button continue_btn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_fragment_layout);
        tool_action("Check credit report");
        init();
        setClick();
    }
    private void setClick() {
        continue_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 is the fifth and last page, so the button advances on any earlier page
                // and submits on that one.
                if (mpager.getCurrentItem() != 4) {
                    mpager.setCurrentItem(mpager.getCurrentItem() + 1);
                    uiUpdate();
                } else {
                    Toast.makeText(CheckCreditReport.this, "Clicked submit", Toast.LENGTH_SHORT).show();
                    callDialog();

                }
            }
        });

        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the current page is 0, ViewPager clamps the -1 index back to 0.
                mpager.setCurrentItem(mpager.getCurrentItem() - 1);
                uiUpdate();
            }
        });

    }

    private void callDialog() {

        final Dialog finalDialog = new Dialog(this);

        Display display = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        // Subtracts 50 pixels in total from the screen width; on a 1080-pixel-wide display the
        // dialog is 1030 pixels wide.
        int width = size.x - 50; //margin

        finalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialog.setContentView(R.layout.dialog_layout_check_credit);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width, height and gravity
        // change.
        layoutParams.copyFrom(finalDialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        finalDialog.getWindow().setAttributes(layoutParams);
        // A transparent window background lets the dialog layout's own background show.
        finalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With neither back nor an outside touch able to close it, the view button is the only way
        // out.
        finalDialog.setCancelable(false);
        finalDialog.setCanceledOnTouchOutside(false);
        finalDialog.show();

        Button btn_view = finalDialog.findViewById(R.id.credit_view_btn);

        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the next screen is started.
                nextPage(CheckCreditReport.this, SpeedmetreActivirty.class);
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the controls in step with the current page: no back arrow on page 0, and a Submit
     * label on page 4.
     */
    private void uiUpdate() {
        if (mpager.getCurrentItem() == 0) {
            arrow_left.setVisibility(View.GONE);
        } else {
            arrow_left.setVisibility(View.VISIBLE);
        }

        if (mpager.getCurrentItem() == 4) {
            continue_btn.setText("Submit");
        } else {
            continue_btn.setText("Continue");
        }

    }

    /**
     * The fragments must be added before setAdapter so the pager sees all five pages.
     */
    private void init() {
        mpager = findViewById(R.id.pager);
        continue_lay = findViewById(R.id.sign_up);
        arrow_left = findViewById(R.id.arrow_left);
        continue_btn = findViewById(R.id.continue_btn);
        step_view = findViewById(R.id.step_view);
        pagerAdapter = new MypageAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ScreeenOne());
        pagerAdapter.addFragment(new ScreenTwo());
        pagerAdapter.addFragment(new ScreenThree());
        pagerAdapter.addFragment(new ScreenFour());
        pagerAdapter.addFragment(new ScreenFive());
        mpager.setAdapter(pagerAdapter);
        // The false argument keeps the normal page drawing order.
        mpager.setPageTransformer(false, new DepthPageTransformer());
        step_view.setViewPager(mpager);
        step_view.setStepCount(4);
    }
    /**
     * Fades and shrinks the page coming in from the right while the page leaving to the left
     * slides normally.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                view.setTranslationX(-1 * pageWidth * -position);
                // At position -2 the scale works out to 0.75 + 0.25 × (1 − 2) = 0.5.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page

                view.setAlpha(1);
                // Resets alpha, translation and scale that an earlier fade may have left on this
                // page.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) {
                // Opacity falls linearly with the offset; at position 0.5 alpha is 0.5 and the
                // scale is 0.75 + 0.25 × 0.5 = 0.875.
                view.setAlpha(1 - position);
                // Translation equals -pageWidth × position, which cancels the normal slide so the
                // page stays put while it fades.
                view.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }

        }
    }

}
