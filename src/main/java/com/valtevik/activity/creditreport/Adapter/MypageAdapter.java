/*
 * Pager adapter over a list of fragments filled through addFragment. getCount and getItem both
 * read that one list, so page n is the n-th fragment added.
 */
package com.valtevik.activity.creditreport.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added fragments as pages, in the order they were added.
 */
public class MypageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public MypageAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other pages go no further than STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
