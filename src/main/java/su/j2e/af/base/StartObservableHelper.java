/*
 * Keeps start listeners in registration order and calls each onStart on notifyListeners; with none
 * registered it does nothing.
 */
package su.j2e.af.base;

import java.util.ArrayList;
import java.util.List;

public class StartObservableHelper {
	private List<StartObservable.Listener> mListeners = new ArrayList<>();

	public void add(StartObservable.Listener listener){
		mListeners.add(listener);
	}

	public void notifyListeners() {
		for (StartObservable.Listener l: mListeners) {
			l.onStart();
		}
	}
}
