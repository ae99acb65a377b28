/*
 * Gathers the permission, intent-result, start and back hooks an activity offers helpers, plus
 * restarting and registering extra menus.
 */
package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;

import su.j2e.af.system.IntentHelper;
import su.j2e.af.system.PermissionsHelper;

public interface BaseActivity extends PermissionsHelper.PermissionsHost, IntentHelper.IntentHost,
		IntentHelper.IntentListener, StartObservable, BackObservable {
	void restart();
	void addExtraMenu(MenuInflater menuInflater, Menu menu, ExtraMenu extraMenu);
}
