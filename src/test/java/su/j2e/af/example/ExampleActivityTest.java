/*
 * Robolectric tests that drive ExampleActivity through its lifecycle and callbacks to check the
 * base activity and helpers: permission requests and answers, intents started for results, start
 * listeners, back handling, extra menus, restart, rate counting and saved themes. Each test begins
 * from a fully set-up activity. Small helpers fake an installed app for an intent, pop the next
 * started intent, and run repeated restarts, each of which passes through onStart once.
 */
package su.j2e.af.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import su.j2e.af.R;
import su.j2e.af.base.ExtraMenu;
import su.j2e.af.system.CommonIntentHelper;
import su.j2e.af.ui.ThemeHelperImp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    private ActivityController<ExampleActivity> controller;
    private ExampleActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start, resume and the rest, so the activity has already counted one
        // start and made its first page.
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Registers a fake handler for the intent so that matching intents resolve; without one the
     * helper reports no app through onCantResolveActivity and starts nothing.
     */
    private void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.other";
        app.activityInfo.name = "org.example.other.Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private IntentForResult nextStarted() {
        // Pops the oldest started-for-result intent not yet taken, or returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void restart(ActivityController<ExampleActivity> controller, int times) {
        // Each round passes through onStart once, so the number of rounds equals the number of
        // added starts.
        for (int i = 0; i < times; i++) controller.pause().stop().restart().resume();
    }

    @Test
    public void permissionIsRequestedWhenMissingAndItsAnswerReachesTheListener() {
        installAppFor(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
        activity.pickContact();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ExampleActivity.REQUEST_CONTACT, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        // Without the permission, the only thing started is Android's permission request, not the
        // pick.
        assertNotEquals(Intent.ACTION_PICK, nextStarted().intent.getAction());
        assertNull(nextStarted());

        // Granting starts the pick through onPermissionGranted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, nextStarted().intent.getAction());
        assertFalse(activity.contactsDenied);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.contactsDenied);

        // Android answers a request made while another is pending with an empty one, so a fresh
        // activity takes the fragment's request.
        ExampleActivity other = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The page's own permission answer, passed in through the activity, must reach the
        // fragment unchanged.
        ExampleFragment fragment = (ExampleFragment) other.pager.getCurrentFragment();
        fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, 3);
        request = shadowOf(other).getLastRequestedPermission();
        other.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new int[] {PackageManager.PERMISSION_GRANTED}, fragment.permissionAnswer);
    }

    @Test
    public void emptyPermissionAnswerCountsAsDenied() {
        // An answer with no permissions and no results is treated as a denial and starts nothing.
        activity.onRequestPermissionsResult(ExampleActivity.REQUEST_CONTACT, new String[0], new int[0]);
        assertTrue(activity.contactsDenied);
        assertNull(nextStarted());
    }

    @Test
    public void heldPermissionRunsAtOnceAndOnlyOkResultsWithDataReachListeners() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        installAppFor(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
        activity.pickContact();
        // With the permission held, no request is made and the pick starts at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        IntentForResult pick = nextStarted();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(ExampleActivity.REQUEST_CONTACT, pick.requestCode);

        Uri contact = Uri.parse("content://com.android.contacts/contacts/lookup/key/7");
        // Neither a cancelled result with data nor an OK result without data may set
        // pickedContact.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent().setData(contact));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertNull(activity.pickedContact);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals(contact, activity.pickedContact);
    }

    @Test
    public void commonIntentsOpenShareAndRecognizeVoice() {
        installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(ExampleActivity.SITE)));
        installAppFor(new Intent(Intent.ACTION_CHOOSER));
        installAppFor(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));

        activity.intents.openUrl(ExampleActivity.SITE, CommonIntentHelper.REQUEST_CODE_VIEW);
        IntentForResult url = nextStarted();
        assertEquals(Uri.parse(ExampleActivity.SITE), url.intent.getData());
        // The view request is expected with request code -1, which Android uses for a start that
        // returns no result.
        assertEquals(-1, url.requestCode);

        activity.intents.send("hello", CommonIntentHelper.REQUEST_CODE_SEND);
        // The share is wrapped in a chooser, so the send intent sits in EXTRA_INTENT.
        Intent shared = nextStarted().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("hello", shared.getStringExtra(Intent.EXTRA_TEXT));

        activity.recognizeVoice(null);
        // A null prompt adds no EXTRA_PROMPT at all.
        assertFalse(nextStarted().intent.hasExtra(RecognizerIntent.EXTRA_PROMPT));
        activity.recognizeVoice("Say a note");
        IntentForResult voice = nextStarted();
        assertEquals("Say a note", voice.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals(ExampleActivity.REQUEST_VOICE, voice.requestCode);

        shadowOf(activity).receiveResult(voice.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("buy milk"))));
        assertEquals(Collections.singletonList("buy milk"), activity.recognized);
        // A result without EXTRA_RESULTS yields an empty list rather than null.
        shadowOf(activity).receiveResult(voice.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Collections.emptyList(), activity.recognized);
    }

    @Test
    public void startListenersAreToldOnEachStartAndWhenTheFragmentsActivityIsCreated() {
        // The first page shows its title, which a start listener set once the activity was
        // created.
        assertEquals("Notes", ((ExampleFragment) activity.pager.getCurrentFragment()).text.getText().toString());
        int[] starts = {0};
        activity.addStartListener(() -> starts[0]++);
        // The listener was added after setup, so only the two restarts count.
        restart(controller, 2);
        assertEquals(2, starts[0]);
    }

    /** Android's part: the key up that ends a tracked back press. */
    private void pressBack() {
        // FLAG_TRACKING makes Activity.onKeyUp treat this as a finished back press and call
        // onBackPressed.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
    }

    @Test
    public void backGoesToBackListenersFirstThenToTheDefaultBack() {
        activity.viewPager.setCurrentItem(1);
        // From the second page the listener consumes back and returns to page 0.
        pressBack();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // On page 0 the listener declines, so the default back finishes the activity.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extraMenuItemsAreInflatedAndTheFirstPartThatHandlesAClickConsumesIt() {
        installAppFor(new Intent(Intent.ACTION_CHOOSER));
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Share", menu.findItem(ExampleActivity.MENU_SHARE).getTitle());
        MenuItem other = menu.add(Menu.NONE, 99, Menu.NONE, "Other");
        MenuItem unknown = menu.add(Menu.NONE, 100, Menu.NONE, "Unknown");
        int[] clicks = {0};
        activity.addExtraMenu(activity.getMenuInflater(), menu, new ExtraMenu() {
            @Override public void inflateMenu(MenuInflater menuInflater, Menu menu) {
            }
            @Override public boolean onMenuItemClick(MenuItem item) {
                clicks[0]++;
                return item.getItemId() == 99;
            }
        });

        // The activity's own part handles Share, so the added part is never asked and clicks stays
        // 0.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(ExampleActivity.MENU_SHARE)));
        Intent shared = nextStarted().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Notes", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, clicks[0]);
        // Other passes through the activity's part and is consumed by the added one; unknown is
        // declined by both, so the result is false and clicks reaches 2.
        assertTrue(activity.onOptionsItemSelected(other));
        assertFalse(activity.onOptionsItemSelected(unknown));
        assertEquals(2, clicks[0]);
    }

    @Test
    public void restartRecreatesTheActivity() {
        activity.restart();
        // Runs pending main-looper work, which the test needs before the new instance is in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
        assertTrue(activity.isDestroyed());
        // The new instance went through onCreate, so its pager is built.
        assertNotNull(controller.get().pager);
    }

    @Test
    public void rateIsAskedEveryTenStartsUntilRatedAndTheCountOutlivesTheActivity() {
        // Worked count: setup is start 1 and eight restarts make 9, so there is no ask yet. The
        // new activity's setup is start 10 and asks once, because the count outlives the activity
        // while rateAsks is per instance. Nine more restarts reach 19, and one more reaches 20 and
        // asks again. After setAlreadyRate(true), ten further starts ask nothing.
        restart(controller, 8);
        assertEquals(0, activity.rateAsks);
        ActivityController<ExampleActivity> next = Robolectric.buildActivity(ExampleActivity.class).setup();
        assertEquals(1, next.get().rateAsks);
        restart(next, 9);
        assertEquals(1, next.get().rateAsks);
        restart(next, 1);
        assertEquals(2, next.get().rateAsks);
        next.get().rateHelper.setAlreadyRate(true);
        restart(next, 10);
        assertEquals(2, next.get().rateAsks);
    }

    @Test
    public void savedThemeIsAppliedOnLoadElseTheActivitysOwnStays() {
        // The default theme has an action bar; a saved NoActionBar theme, loaded in onCreate,
        // leaves the next activity without one.
        assertNotNull(activity.getSupportActionBar());
        new ThemeHelperImp(activity).saveTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        assertNull(Robolectric.buildActivity(ExampleActivity.class).setup().get().getSupportActionBar());
    }
}
