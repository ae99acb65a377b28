/*
 * Builds standard Android intents and launches them through the inherited startIntentIfCan.
 * Intents that no app can handle reach onCantResolveActivity listeners, and OK results reach
 * onIntentResultOk.
 */
package su.j2e.af.system;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.List;

public class CommonIntentHelperImp extends IntentHelperImp implements CommonIntentHelper {

	public CommonIntentHelperImp(IntentHelper.IntentHost intentHost) {
		super(intentHost);
	}

	@Override
	public void openUrl(String url, int requestCode) {
		// Launched without a result, so this request code reaches listeners only when no app can
		// open the URL.
		startIntentIfCan(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode, false);
	}

	@Override
	public void send(String text, int requestCode) {
		Intent sendIntent = new Intent()
				.setAction(Intent.ACTION_SEND)
				.putExtra(Intent.EXTRA_TEXT, text)
				.setType("text/plain");
		// Wrapped in a chooser with no title, so the user picks a target app each time.
		startIntentIfCan(Intent.createChooser(sendIntent, null), requestCode, false);
	}

	@Override
	public void pickContact(int requestCode) {
		startIntentIfCan(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode, true);
	}

	@Override public void recognizeVoice(int requestCode, String prompt) {
		Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		if (prompt != null) {
			speech.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
		}
		startIntentIfCan(speech, requestCode,true);
	}

	@Override public List<String> getRecognitionResults(Intent data) {
		// Returns the recognizer's list, or a new empty list when the extras or EXTRA_RESULTS are
		// missing; data itself must not be null.
		if (data.getExtras() != null) {
			ArrayList<String> recognizingResults = (ArrayList) data.getExtras().get(RecognizerIntent.EXTRA_RESULTS);
			if (recognizingResults != null) return recognizingResults;
		}
		return new ArrayList<>();
	}
}
