/*
 * A theme store: saveTheme records a style resource and loadTheme applies it later.
 */
package su.j2e.af.ui;

import android.support.annotation.StyleRes;

public interface ThemeHelper {
    /**
     * Applies the saved theme, if any, to the activity.
     */
    ThemeHelper loadTheme();

    void saveTheme(@StyleRes int styleRes);
}
