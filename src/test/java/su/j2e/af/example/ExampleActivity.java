/*
 * Wires the library's helpers into one activity that the example tests drive. onCreate builds a
 * tab strip above a pager in code, then creates the permission, intent, rate and pager helpers
 * with this activity as their listener or host. Callbacks only store what they receive in
 * package-visible fields for the tests to read, and the pager takes its page count, titles and
 * fragments from TITLES.
 */
package su.j2e.af.example;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import su.j2e.af.R;
import su.j2e.af.base.AbsBaseActivity;
import su.j2e.af.base.BackObservable;
import su.j2e.af.base.ExtraMenu;
import su.j2e.af.system.CommonIntentHelper;
import su.j2e.af.system.CommonIntentHelperImp;
import su.j2e.af.system.PermissionsHelper;
import su.j2e.af.system.PermissionsHelperImp;
import su.j2e.af.ui.RateHelper;
import su.j2e.af.ui.RateHelperImp;
import su.j2e.af.ui.ThemeHelperImp;
import su.j2e.af.widgets.FragmentPager;
import su.j2e.af.widgets.FragmentPagerImp;

/**
 * The library's short example, an app's activity: it loads the saved theme, shows two tabbed
 * pages, asks to rate every ten starts, has Share and Site items in its options menu, picks a
 * contact once READ_CONTACTS is held, recognises voice, and turns back on the second page into a
 * step to the first.
 */
public class ExampleActivity extends AbsBaseActivity implements RateHelper.Callback,
        FragmentPager.Host, ExtraMenu, BackObservable.Listener, PermissionsHelper.PermissionsListener {

    /**
     * Ids for the views built in onCreate; the pager helper gets them along with root, and tests
     * find the tabs by TABS_ID.
     */
    static final int PAGER_ID = 1;
    static final int TABS_ID = 2;
    static final int MENU_SHARE = 1;
    static final int MENU_SITE = 2;
    /**
     * REQUEST_CONTACT serves both the READ_CONTACTS request and the pick itself.
     */
    static final int REQUEST_CONTACT = 1;
    static final int REQUEST_VOICE = 2;
    static final String SITE = "https://example.org/";
    private static final String[] TITLES = {"Notes", "About"};

    PermissionsHelper permissions;
    CommonIntentHelper intents;
    RateHelper rateHelper;
    FragmentPager pager;
    ViewPager viewPager;

    int rateAsks;
    boolean contactsDenied;
    Uri pickedContact;
    List<String> recognized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Themes must be set before super.onCreate and setContentView build the window and its
        // action bar; the default comes first so loadTheme replaces it only when a theme was
        // saved.
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        new ThemeHelperImp(this).loadTheme();
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        tabs.setId(TABS_ID);
        root.addView(tabs);
        viewPager = new ViewPager(this);
        viewPager.setId(PAGER_ID);
        root.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);

        permissions = new PermissionsHelperImp(this);
        permissions.addPermissionsListener(this);
        intents = new CommonIntentHelperImp(this);
        intents.addIntentListener(this);
        rateHelper = new RateHelperImp(this, this);
        pager = new FragmentPagerImp(this, getSupportFragmentManager(), root, PAGER_ID, TABS_ID);
        addBackListener(this);
    }

    void pickContact() {
        // If READ_CONTACTS is held the pick runs at once; otherwise the permission is requested
        // and onPermissionGranted starts the pick.
        permissions.runOrRequestPermission(() -> intents.pickContact(REQUEST_CONTACT),
                Manifest.permission.READ_CONTACTS, REQUEST_CONTACT);
    }

    void recognizeVoice(String prompt) {
        intents.recognizeVoice(REQUEST_VOICE, prompt);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_CONTACT) intents.pickContact(REQUEST_CONTACT);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // An empty permission answer also lands here.
        if (requestCode == REQUEST_CONTACT) contactsDenied = true;
    }

    @Override
    public void onIntentResultOk(int requestCode, Intent resultIntent) {
        // Tests expect a cancelled result, or an OK one without data, to leave pickedContact as it
        // was.
        if (requestCode == REQUEST_CONTACT) pickedContact = resultIntent.getData();
        if (requestCode == REQUEST_VOICE) recognized = intents.getRecognitionResults(resultIntent);
    }

    /**
     * The cast holds because createPageFragment makes every page, so the page on screen shows the
     * no-apps snackbar.
     */
    @Override
    public void onCantResolveActivity(int requestCode) {
        ((ExampleFragment) pager.getCurrentFragment()).showNoAppsFound();
    }

    @Override
    public void onAskToRate() {
        rateAsks++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Registers this activity as an extra-menu part; the base class inflates it and forwards
        // item clicks to it.
        addExtraMenu(getMenuInflater(), menu, this);
        return true;
    }

    @Override
    public void inflateMenu(MenuInflater menuInflater, Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "Share");
        menu.add(Menu.NONE, MENU_SITE, Menu.NONE, "Site");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            // Shares the title of the page on screen, for example Notes on the first page.
            intents.send(getPageTitle(viewPager.getCurrentItem()), CommonIntentHelper.REQUEST_CODE_SEND);
        } else if (item.getItemId() == MENU_SITE) {
            intents.openUrl(SITE, CommonIntentHelper.REQUEST_CODE_VIEW);
        } else {
            // Returning false lets later extra-menu parts try the item.
            return false;
        }
        return true;
    }

    @Override
    public boolean onBack() {
        // On the first page back goes to the default, which finishes the activity; elsewhere it
        // returns to the first page and consumes the press.
        if (viewPager.getCurrentItem() == 0) return false;
        viewPager.setCurrentItem(0);
        return true;
    }

    @Override
    public int getPageCount() {
        return TITLES.length;
    }

    @Override
    public Fragment createPageFragment(int position) {
        return ExampleFragment.newInstance(TITLES[position]);
    }

    @Override
    public String getPageTitle(int position) {
        return TITLES[position];
    }
}
