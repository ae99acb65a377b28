/*
 * Contract for checking and requesting one runtime permission at a time. PermissionsHost supplies
 * the Activity and raw results, and PermissionsListener gets a granted or denied verdict for each
 * request code.
 */
package su.j2e.af.system;

import su.j2e.af.base.NeedsActivity;

public interface PermissionsHelper {
	/**
	 * Runs the runnable at once when the permission is already granted; otherwise it only makes a
	 * request.
	 */
	void runOrRequestPermission(Runnable runnable, String permission, int requestCode);
	void requestPermission(String permission, int requestCode);
	boolean hasPermission(String permission);
	void addPermissionsListener(PermissionsListener permissionsListener);

	interface PermissionsHost extends NeedsActivity {
		void addPermissionsResultListener(PermissionsResultListener permissionsResultListener);
	}

	interface PermissionsListener {
		void onPermissionGranted(int requestCode);
		void onPermissionDenied(int requestCode);
	}

	/** also it used as PermissionsHost interface **/
	interface PermissionsResultListener {
		void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}
}
