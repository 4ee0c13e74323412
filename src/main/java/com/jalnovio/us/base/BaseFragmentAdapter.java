/*
 * Pager adapter over a list filled through addFragment. It remembers the fragment the pager last
 * made primary.
 */
package com.jalnovio.us.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private List<F> fragments = new ArrayList<>();
    private F currentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public F getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Only appends, so the order of calls is the page order.
     */
    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the shown page's fragment here. It is recorded so getCurrentFragment
        // returns it, and stays null before the first call.
        if (getCurrentFragment() != object) {
            currentFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
