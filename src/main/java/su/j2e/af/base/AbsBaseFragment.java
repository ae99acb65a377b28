/*
 * Base fragment that builds a message helper from its view, fires start listeners once the
 * activity is created and destroy listeners as the view is torn down, and sends message display to
 * that helper.
 */
package su.j2e.af.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import su.j2e.af.ui.ShackHelperImp;
import su.j2e.af.ui.SnackHelper;

public abstract class AbsBaseFragment extends Fragment implements BaseView {

	private StartObservableHelper mStartObservableHelper = new StartObservableHelper();
	private DestroyObservableHelper mDestroyObservableHelper = new DestroyObservableHelper();

	protected SnackHelper mSnackHelper;

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		//noinspection ConstantConditions
		mSnackHelper = new ShackHelperImp(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mStartObservableHelper.notifyListeners();
	}

	@Override public void onDestroyView() {
		// Listeners run before super so they can still reach the view before the base class tears
		// it down.
		mDestroyObservableHelper.notifyListeners();
		super.onDestroyView();
	}

	@Override public void showShortMessage(@StringRes int message) {
		mSnackHelper.showShort(message);
	}

	@Override public void showAction(@StringRes int message, @StringRes int actionTitle, View.OnClickListener action) {
		mSnackHelper.showAction(message, actionTitle, action);
	}

	@Override
	public void addDestroyListener(DestroyObservable.Listener listener) {
		mDestroyObservableHelper.add(listener);
	}
	@Override
	public void addStartListener(StartObservable.Listener listener) {
		mStartObservableHelper.add(listener);
	}
}
