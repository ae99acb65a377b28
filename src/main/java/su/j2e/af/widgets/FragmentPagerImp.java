/*
 * Wires a ViewPager and a TabLayout to pages supplied by a Host and keeps them in step both ways:
 * tab selection sets the pager's item, and a page-change listener moves the selected tab. Each
 * fragment the adapter creates gets its position written into its arguments, and
 * getCurrentFragment finds the shown page by matching that position against the pager's current
 * item.
 */
package su.j2e.af.widgets;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FragmentPagerImp implements FragmentPager, TabLayout.OnTabSelectedListener {
    protected Host mHost;
    private ViewPager mViewPager;
    private FragmentManager mFragmentManager;
    private static final String ARGS_KEY_POSITION = "ARGS_KEY_POSITION";

    public FragmentPagerImp(Host host, FragmentManager fm, View parent,
                            @IdRes int viewPagerId, @IdRes int tabsLayoutId) {
        mHost = host;
        mFragmentManager = fm;
        mViewPager = parent.findViewById(viewPagerId);
        FragmentPagerAdapter adapter = new PagerAdapterImp(mFragmentManager);
        mViewPager.setAdapter(adapter);
        TabLayout tabsLayout = parent.findViewById(tabsLayoutId);
        tabsLayout.setTabsFromPagerAdapter(adapter);
        tabsLayout.setOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsLayout));
    }

    private Fragment addPosToArgs(Fragment fragment, int position) {
        // Keeps any arguments the host already set and adds only the position key.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(ARGS_KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private int getPosFromArgs(Fragment fragment) {
        // -1 marks a fragment without a stored position, so it never matches the current item,
        // which is zero or more.
        return fragment.getArguments() == null ?
                -1 : fragment.getArguments().getInt(ARGS_KEY_POSITION, -1);
    }

    @Override
    public Fragment getCurrentFragment() {
        // Fragments not made by this adapter return -1 and are skipped; if none matches, for
        // example before the adapter has created the page, this throws.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (mViewPager.getCurrentItem() == getPosFromArgs(fragment)) {
                return fragment;
            }
        }
        throw new RuntimeException("Can't find current fragment");
    }

    private class PagerAdapterImp extends FragmentPagerAdapter{
        public PagerAdapterImp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mHost.getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Tags each new page with its position so getCurrentFragment can find it later.
            return addPosToArgs(mHost.createPageFragment(position), position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mHost.getPageTitle(position);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Only the selected position drives the pager, so unselect and reselect need no action.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
