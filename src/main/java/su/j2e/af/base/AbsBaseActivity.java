/*
 * Base activity that acts as a hub for the helpers in this package. It passes each permission
 * result and activity result to every registered listener, tells start listeners after onStart,
 * and lets back listeners consume the back key. Option-menu clicks go through the registered extra
 * menus before its own handling. Listener lists only grow; nothing here removes an entry.
 */
package su.j2e.af.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public abstract class AbsBaseActivity extends AppCompatActivity implements BaseActivity {

	private List<PermissionsHelper.PermissionsResultListener> mPermissionsResultListeners = new ArrayList<>();
	private List<IntentHelper.IntentResultListener> mIntentResultListeners = new ArrayList<>();

	private StartObservableHelper mStartObservableHelper = new StartObservableHelper();
	private BackObservableHelper mBackObservableHelper = new BackObservableHelper();

	private List<ExtraMenu> mExtraMenus = new ArrayList<>();

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (PermissionsHelper.PermissionsResultListener listener: mPermissionsResultListeners) {
			listener.onPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every listener sees every request code, so each helper must filter by requestCode
		// itself.
		for (IntentHelper.IntentResultListener listener: mIntentResultListeners) {
			listener.onIntentResult(requestCode, resultCode, data);
		}
	}

	@Override protected void onStart() {
		super.onStart();
		mStartObservableHelper.notifyListeners();
	}

	@Override
	public void addPermissionsResultListener(PermissionsHelper.PermissionsResultListener listener) {
		mPermissionsResultListeners.add(listener);
	}
	@Override
	public void addIntentResultListener(IntentHelper.IntentResultListener listener) {
		mIntentResultListeners.add(listener);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Empty defaults; subclasses override them to react to OK results or to intents no app can
	 * handle.
	 */
	@Override
	public void onIntentResultOk(int requestCode, Intent resultIntent) {
	}

	@Override
	public void onCantResolveActivity(int requestCode) {
	}

	@Override public void restart() {
		// recreate() needs API 11; older devices finish and relaunch with the same Intent, so its
		// extras come back.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			recreate();
		} else {
			finish();
			startActivity(getIntent());
		}
	}

	@Override public void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu) {
		// Inflates at once and keeps the menu for click routing, so call it while building the
		// options menu; each call appends, so a menu added twice is asked twice.
		extraMenu.inflateMenu(menuInflater, menu);
		mExtraMenus.add(extraMenu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Extra menus are asked in the order added; the first one returning true ends the search
		// and consumes the click.
		for(ExtraMenu extraMenu: mExtraMenus) {
			if (extraMenu.onMenuItemClick(item)) return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the back key on key up is intercepted; it is consumed when the back helper's
		// notifyListeners returns true, otherwise normal back handling runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBackObservableHelper.notifyListeners()) return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void addBackListener(BackObservable.Listener listener) {
		mBackObservableHelper.add(listener);
	}
	@Override
	public void addStartListener(StartObservable.Listener listener) {
		mStartObservableHelper.add(listener);
	}
}
