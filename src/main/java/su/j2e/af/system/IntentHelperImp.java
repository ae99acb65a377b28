/*
 * Launches intents through the host activity and turns the host's raw activity results into
 * IntentListener callbacks.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentHelperImp implements IntentHelper, IntentHelper.IntentResultListener {

	protected IntentHost mIntentHost;
	protected List<IntentListener> mIntentListeners = new ArrayList<>();

	public IntentHelperImp(IntentHost intentHost) {
		mIntentHost = intentHost;
		// Registering here is what makes the host's onActivityResult reach onIntentResult.
		mIntentHost.addIntentResultListener(this);
	}

	@Override public void startIntentIfCan(Intent intent, int requestCode, boolean withResult) {
		if (intent.resolveActivity(mIntentHost.getActivity().getPackageManager()) != null) {
			// A request code of -1 asks Android for no result, so withResult false means no
			// onIntentResultOk for this launch.
			mIntentHost.getActivity().startActivityForResult(intent, withResult ? requestCode : -1);
		} else {
			for (IntentListener listener: mIntentListeners) {
				listener.onCantResolveActivity(requestCode);
			}
		}
	}

	@Override
	public void addIntentListener(IntentListener intentListener) {
		mIntentListeners.add(intentListener);
	}
	@Override
	public void onIntentResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and OK results without data are dropped; for example, pickContact(5)
		// returning RESULT_OK with data calls onIntentResultOk(5, data) on each listener.
		if (resultCode == Activity.RESULT_OK && data != null) {
			for (IntentListener listener: mIntentListeners) {
				listener.onIntentResultOk(requestCode, data);
			}
		}
	}
}
