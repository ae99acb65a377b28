/*
 * Checks and requests one runtime permission at a time through the host activity. It registers
 * with the host, so the host's permission results come back here and reach every listener as
 * granted or denied calls.
 */
package su.j2e.af.system;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsHelperImp implements PermissionsHelper, PermissionsHelper.PermissionsResultListener  {

	private PermissionsHelper.PermissionsHost mPermissionsHost;
	private List<PermissionsHelper.PermissionsListener> mListeners = new ArrayList<>();

	public PermissionsHelperImp(PermissionsHelper.PermissionsHost host) {
		mPermissionsHost = host;
		mPermissionsHost.addPermissionsResultListener(this);
	}
	@Override public void requestPermission(String permission, int requestCode) {
		ActivityCompat.requestPermissions(mPermissionsHost.getActivity(), new String[] { permission }, requestCode);
	}
	@Override public boolean hasPermission(String permission) {
		return ContextCompat.checkSelfPermission(mPermissionsHost.getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * The runnable is not kept: after a request, callers must rerun their action from
	 * onPermissionGranted with the same requestCode.
	 */
	@Override public void runOrRequestPermission(Runnable runnable, String permission, int requestCode) {
		if (hasPermission(permission)) {
			runnable.run();
		} else {
			requestPermission(permission, requestCode);
		}
	}
	@Override public void addPermissionsListener(PermissionsHelper.PermissionsListener permissionsListener) {
		mListeners.add(permissionsListener);
	}

	@Override
	public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result counts, since each request carries one permission; an empty array,
		// as when the request is interrupted, counts as denied. For example, {PERMISSION_GRANTED}
		// leads to onPermissionGranted(requestCode).
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		notifyListeners(granted, requestCode);
	}

	private void notifyListeners(boolean granted, int requestCode) {
		// Every listener hears every request code and must filter by it.
		for(PermissionsHelper.PermissionsListener listener: mListeners) {
			if (granted) {
				listener.onPermissionGranted(requestCode);
			} else {
				listener.onPermissionDenied(requestCode);
			}
		}
	}
}
