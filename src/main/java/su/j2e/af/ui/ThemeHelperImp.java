/*
 * Stores a chosen style resource id in preferences and applies it to the activity on load, leaving
 * the manifest theme in place when none is stored.
 */
package su.j2e.af.ui;

import android.app.Activity;

import su.j2e.af.system.PrefsHelper;

public class ThemeHelperImp implements ThemeHelper{

    //default -1 (no theme saved), using Theme in Manifest
    private final static String KEY_PREF_THEME = "KEY_PREF_THEME";

    private Activity mActivity;
    private PrefsHelper mPrefsHelper;


    public ThemeHelperImp(Activity activity) {
        mActivity = activity;
        mPrefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public ThemeHelper loadTheme() {
        int savedTheme = mPrefsHelper.getInt(KEY_PREF_THEME, -1);
        // -1 marks no saved theme; setTheme must run before the activity's views are inflated to
        // take effect.
        if (savedTheme != -1) {
            mActivity.setTheme(savedTheme);
        }
        return this;
    }

    @Override
    public void saveTheme(int styleRes) {
        mPrefsHelper.putInt(KEY_PREF_THEME, styleRes);
    }
}
