/*
 * Wraps the default SharedPreferences of the given activity's context for int and boolean values;
 * each put opens a fresh editor and applies it at once.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences, so values outlive the activity.
 */
public class PrefsHelper {

	private SharedPreferences mPreferences;

	public PrefsHelper(Activity activity) {
		mPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public int getInt(String key, int defaultValue) {
		return mPreferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		// apply() updates the in-memory values immediately and writes to disk in the background,
		// so a following get already sees the new value.
		mPreferences.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
}
