/*
 * Lets listeners register to be told when the owner starts.
 */
package su.j2e.af.base;

public interface StartObservable {
	void addStartListener(Listener listener);
	interface Listener{
		void onStart();
	}
}
