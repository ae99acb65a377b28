/*
 * Adds common system intents on top of IntentHelper: opening a URL, sharing text, picking a
 * contact and voice recognition, plus reading speech results.
 */
package su.j2e.af.system;

import android.content.Intent;

import java.util.List;

public interface CommonIntentHelper extends IntentHelper {

	/**
	 * Distinct request codes for callers to pass in and match in callbacks.
	 */
	int REQUEST_CODE_SHARE = 100;
	int REQUEST_CODE_RATE = 101;
	int REQUEST_CODE_OPEN = 102;
	int REQUEST_CODE_SEND = 103;
	int REQUEST_CODE_VIEW = 104;

	void openUrl(String url, int requestCode);
	void send(String text, int requestCode);
	void pickContact(int requestCode);
	void recognizeVoice(int requestCode, String prompt);
	List<String> getRecognitionResults(Intent result);
}
