/*
 * Gives helpers the Activity they act through.
 */
package su.j2e.af.base;

import android.app.Activity;

public interface NeedsActivity {
	Activity getActivity();
}
