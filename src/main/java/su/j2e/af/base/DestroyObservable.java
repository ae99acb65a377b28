/*
 * Lets listeners register to be told when the owner is destroyed.
 */
package su.j2e.af.base;

public interface DestroyObservable {
	void addDestroyListener(Listener listener);
	interface Listener{
		void onDestroy();
	}
}
