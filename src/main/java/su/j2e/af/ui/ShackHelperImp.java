/*
 * Shows Snackbar messages anchored to the view given at construction; string resource ids are
 * resolved through that view's context, and the action variant uses a long duration while the
 * others are short.
 */
package su.j2e.af.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import su.j2e.af.R;

public class ShackHelperImp implements SnackHelper{

    private View mParent;

    public ShackHelperImp(View view) {
        mParent = view;
    }

    @Override
    public void showShort(int stringRes) {
        // Resolves the id to text first so both overloads share one Snackbar call.
        showShort(mParent.getContext().getString(stringRes));
    }

    @Override
    public void showShort(String message) {
        Snackbar.make(mParent, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNoAppsFound(){
        showShort(R.string.c_no_apps_found);
    }

    @Override
    public void showAction(int messageRes, int actionTitleRes, View.OnClickListener action) {
        Snackbar.make(mParent, messageRes, Snackbar.LENGTH_LONG)
                .setAction(actionTitleRes, action)
                .show();
    }
}
