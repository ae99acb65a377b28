/*
 * View contract that raises start and destroy events and shows short or action messages.
 */
package su.j2e.af.base;

import android.support.annotation.StringRes;
import android.view.View;

public interface BaseView extends StartObservable, DestroyObservable {
	void showShortMessage(@StringRes int message);
	void showAction(@StringRes int message, @StringRes int actionTitle, View.OnClickListener action);
}
