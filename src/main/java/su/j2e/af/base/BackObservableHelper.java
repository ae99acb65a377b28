/*
 * Keeps a host's back listeners in a list and runs them for one back press, reporting whether any
 * of them consumed it, so the host knows to skip its default back.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks listeners in the order added; the first that handles back stops the others.
 */
public class BackObservableHelper {
	private List<BackObservable.Listener> mListeners = new ArrayList<>();

	public void add(BackObservable.Listener listener){
		mListeners.add(listener);
	}

	public boolean notifyListeners() {
		for (BackObservable.Listener l: mListeners) {
			if (l.onBack()) return true;
		}
		return false;
	}
}
