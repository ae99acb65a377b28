/*
 * Robolectric tests for the base fragment as ExampleFragment uses it inside ExampleActivity:
 * snackbar messages, the no-apps snackbar, destroy listeners, tab and page syncing, and the pager
 * before its first page exists. Each test takes the current page fragment from a fully set-up
 * activity.
 */
package su.j2e.af.example;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import su.j2e.af.R;
import su.j2e.af.system.CommonIntentHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExampleFragmentTest {

    private ActivityController<ExampleActivity> controller;
    private ExampleActivity activity;
    private ExampleFragment fragment;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
        fragment = (ExampleFragment) activity.pager.getCurrentFragment();
    }

    private TextView shown(int id) {
        // Runs the main looper for 500 ms of fake time so the snackbar is added and laid out
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity.findViewById(id);
    }

    @Test
    public void fragmentShowsShortActionAndNoAppsMessages() {
        fragment.showShortMessage(android.R.string.copy);
        assertEquals("Copy", shown(R.id.snackbar_text).getText().toString());

        boolean[] clicked = {false};
        fragment.showAction(android.R.string.cut, android.R.string.ok, v -> clicked[0] = true);
        assertEquals("Cut", shown(R.id.snackbar_text).getText().toString());
        // The action button runs the click handler given to showAction.
        shown(R.id.snackbar_action).performClick();
        assertTrue(clicked[0]);

        activity.intents.openUrl(ExampleActivity.SITE, CommonIntentHelper.REQUEST_CODE_VIEW);
        // No handler was installed for the URL, so nothing starts and onCantResolveActivity shows
        // the no-apps snackbar on the current page.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("No apps found", shown(R.id.snackbar_text).getText().toString());
    }

    @Test
    public void destroyListenersRunWhenTheFragmentViewIsDestroyed() {
        int[] destroyed = {0};
        fragment.addDestroyListener(() -> destroyed[0]++);
        // Pausing and stopping leave the view alive; only destroy fires the listener.
        controller.pause().stop();
        assertEquals(0, destroyed[0]);
        controller.destroy();
        assertEquals(1, destroyed[0]);
    }

    @Test
    public void tabsAndPagesComeFromTheHostAndStayInStep() {
        TabLayout tabs = activity.findViewById(ExampleActivity.TABS_ID);
        assertEquals(2, tabs.getTabCount());
        assertEquals("About", tabs.getTabAt(1).getText());

        // Selecting a tab moves the pager, and moving the pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("About", ((ExampleFragment) activity.pager.getCurrentFragment()).text.getText().toString());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void currentFragmentIsAnErrorBeforeThePagerMadeIt() {
        // create() alone stops before the pager has made its page, so asking for that page throws.
        ExampleActivity created = Robolectric.buildActivity(ExampleActivity.class).create().get();
        assertThrows(RuntimeException.class, () -> created.pager.getCurrentFragment());
    }
}
