/*
 * Hosts gather listeners through addBackListener and consult them on a back press before any
 * default handling.
 */
package su.j2e.af.base;

/**
 * Lets others handle the back key before the host does.
 */
public interface BackObservable {
	void addBackListener(Listener listener);
	interface Listener{
		/**
		 * Returns true when the back key was handled, which stops the default back.
		 */
		boolean onBack();
	}
}
