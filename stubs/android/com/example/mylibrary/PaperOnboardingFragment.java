// Stand-in for the onboarding pager library com.example.mylibrary (not served by any registry):
// a fragment showing the pages in a ViewPager built in code, with a row of bottom-bar icons.
// Tapping a page calls the click listener; dragging on past the last page calls the right-out listener.
package com.example.mylibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.mylibrary.listeners.PaperOnboardingOnClickListener;
import com.example.mylibrary.listeners.PaperOnboardingOnRightOutListener;

import java.util.ArrayList;
import java.util.List;

public class PaperOnboardingFragment extends Fragment {
    private static final String ARG_PAGES = "onboarding_pages";

    private PaperOnboardingOnRightOutListener onRightOutListener;
    private PaperOnboardingOnClickListener onClickListener;

    public static PaperOnboardingFragment newInstance(ArrayList<PaperOnboardingPage> pages) {
        PaperOnboardingFragment fragment = new PaperOnboardingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGES, pages);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRightOutListener(PaperOnboardingOnRightOutListener listener) {
        this.onRightOutListener = listener;
    }

    public void setOnClickListener(PaperOnboardingOnClickListener listener) {
        this.onClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private List<PaperOnboardingPage> pages() {
        Bundle args = getArguments();
        Object pages = args == null ? null : args.getSerializable(ARG_PAGES);
        return pages instanceof List ? (List<PaperOnboardingPage>) pages : new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        final List<PaperOnboardingPage> pages = pages();
        final int last = pages.size() - 1;

        FrameLayout root = new FrameLayout(context);
        final ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        for (PaperOnboardingPage page : pages) {
            ImageView icon = new ImageView(context);
            if (page.getBottomBarIconRes() != 0) {
                icon.setImageResource(page.getBottomBarIconRes());
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xFF757575);
                icon.setBackground(dot);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20));
            params.setMargins(dp(context, 6), 0, dp(context, 6), 0);
            bar.addView(icon, params);
        }
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = dp(context, 24);
        root.addView(bar, barParams);
        highlight(bar, 0);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                View view = buildPage(parent.getContext(), pages.get(position));
                parent.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean dragging;
            private boolean leftLastPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (dragging && (position != last || positionOffset > 0)) {
                    leftLastPage = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(bar, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    leftLastPage = pager.getCurrentItem() != last;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // A drag that started and stayed on the last page (no scroll back) is a swipe past its end.
                    if (dragging && !leftLastPage && last >= 0 && pager.getCurrentItem() == last
                            && onRightOutListener != null) {
                        onRightOutListener.onRightOut();
                    }
                    dragging = false;
                }
            }
        });
        return root;
    }

    private View buildPage(Context context, PaperOnboardingPage page) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(page.getBgColor());
        layout.setPadding(dp(context, 32), dp(context, 32), dp(context, 32), dp(context, 72));

        ImageView icon = new ImageView(context);
        if (page.getContentIconRes() != 0) {
            icon.setImageResource(page.getContentIconRes());
        }
        icon.setAdjustViewBounds(true);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 200), dp(context, 200));
        iconParams.bottomMargin = dp(context, 32);
        layout.addView(icon, iconParams);

        TextView title = new TextView(context);
        title.setText(page.getTitleText());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xFF212121);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(context);
        description.setText(page.getDescriptionText());
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        description.setTextColor(Color.rgb(0x61, 0x61, 0x61));
        description.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = dp(context, 12);
        layout.addView(description, descriptionParams);

        layout.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick();
            }
        });
        return layout;
    }

    private static void highlight(LinearLayout bar, int current) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View icon = bar.getChildAt(i);
            boolean selected = i == current;
            icon.setAlpha(selected ? 1f : 0.35f);
            icon.setScaleX(selected ? 1.25f : 1f);
            icon.setScaleY(selected ? 1.25f : 1f);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
