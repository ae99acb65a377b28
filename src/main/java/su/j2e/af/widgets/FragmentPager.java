/*
 * The host supplies the page count, page fragments and titles; the pager reports the fragment
 * shown now.
 */
package su.j2e.af.widgets;

import android.support.v4.app.Fragment;

public interface FragmentPager {
    interface Host {
        int getPageCount();
        Fragment createPageFragment(int position);
        String getPageTitle(int position);
    }

    Fragment getCurrentFragment();
}
