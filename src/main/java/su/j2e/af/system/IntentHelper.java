/*
 * Contract for launching intents only when some app can handle them. IntentHost supplies the
 * Activity and raw results, and IntentListener receives the filtered outcomes.
 */
package su.j2e.af.system;

import android.content.Intent;

import su.j2e.af.base.NeedsActivity;

public interface IntentHelper {
	void startIntentIfCan(Intent intent, int requestCode, boolean withResult);
	void addIntentListener(IntentListener intentListener);

	interface IntentHost extends NeedsActivity {
		void addIntentResultListener(IntentResultListener intentResultListener);
	}
	interface IntentListener {
		/**
		 * Called for any request code; implementers compare requestCode themselves.
		 */
		void onIntentResultOk(int requestCode, Intent resultIntent);
		void onCantResolveActivity(int requestCode);
	}

	/** also it used as IntentHost interface **/
	interface IntentResultListener {
		void onIntentResult(int requestCode, int resultCode, Intent data);
	}
}
