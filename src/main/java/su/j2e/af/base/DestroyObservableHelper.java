/*
 * Keeps destroy listeners in registration order and calls each onDestroy on every notifyListeners;
 * none are ever removed.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

public class DestroyObservableHelper {
	private List<DestroyObservable.Listener> mListeners = new ArrayList<>();

	public void add(DestroyObservable.Listener listener){
		mListeners.add(listener);
	}

	public void notifyListeners() {
		for (DestroyObservable.Listener listener: mListeners) {
			listener.onDestroy();
		}
	}
}
