/*
 * A page fragment that takes its title from its arguments and shows it in a single TextView built
 * in onCreateView.
 */
package su.j2e.af.example;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import su.j2e.af.base.AbsBaseFragment;

/**
 * The example's page: it shows its title once its activity is created.
 */
public class ExampleFragment extends AbsBaseFragment {

    private static final String ARG_TITLE = "title";

    TextView text;
    int[] permissionAnswer;

    /**
     * The title travels in the arguments so that a fragment recreated by the system still finds
     * it.
     */
    static ExampleFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        ExampleFragment fragment = new ExampleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads text, so it relies on onCreateView having run before the start event
        // fires.
        addStartListener(() -> text.setText(getArguments().getString(ARG_TITLE)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(getContext());
        return text;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only stores the grant results, for the test to compare.
        permissionAnswer = grantResults;
    }

    void showNoAppsFound() {
        mSnackHelper.showNoAppsFound();
    }
}
