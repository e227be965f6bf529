package app.bbg.bertbrecht.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over the given fragments, one page each. A new adapter brings its own fragments,
 * so the pages change when a tab layout gets new ones.
 */
public class FragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
