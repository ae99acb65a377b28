/*
 * Declares ways to show short messages, a no-apps notice and a message with an action button.
 */
package su.j2e.af.ui;

import android.view.View;

public interface SnackHelper {
    void showShort(int stringRes);
    void showShort(String message);
    void showNoAppsFound();
    void showAction(int messageRes, int actionTitleRes, View.OnClickListener action);
}
