/*
 * Ad component contract that adds its own menu items and reports clicks back through Callback.
 */
package su.j2e.af.ad;

import android.view.ViewGroup;

import su.j2e.af.base.ExtraMenu;

public interface AdHelper extends ExtraMenu {
	AdHelper init(ViewGroup adContainer, Callback callback, int totalAds, boolean isPremiumUser);

	interface Callback {
		void onRemoveAdMenuClick();
		void onCustomAdClick();
	}
}
