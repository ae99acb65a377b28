/*
 * Counts starts of the observed screen in stored preferences and calls the callback's onAskToRate
 * when the count reaches a threshold. The constructor registers this object as a start listener,
 * so each onStart notification advances the count, and nothing happens once the stored
 * already-rate flag is true.
 */
package su.j2e.af.ui;

import android.app.Activity;

import su.j2e.af.base.StartObservable;
import su.j2e.af.system.PrefsHelper;

public class RateHelperImp implements RateHelper, StartObservable.Listener {

    private static final String KEY_PREFS_START_COUNT = "KEY_PREFS_START_COUNT";
    private static final String KEY_PREFS_ALREADY_RATE = "KEY_PREFS_ALREADY_RATE";
    private static final int DEFAULT_START_COUNT_BEFORE_ASK = 10;

    private int mStartCountBeforeAsk;
    private Callback mCallback;
    private PrefsHelper mPrefsHelper;

    public RateHelperImp(Activity activity, Callback callback, int startCountBeforeAsk) {
        mCallback = callback;
        mCallback.addStartListener(this);
        mStartCountBeforeAsk = startCountBeforeAsk;
        mPrefsHelper = new PrefsHelper(activity);
    }

    public RateHelperImp(Activity activity, Callback callback) {
        this(activity, callback, DEFAULT_START_COUNT_BEFORE_ASK);
    }

    @Override
    public void onStart() {
        if (!isAlreadyRate()) {
            int startCount = mPrefsHelper.getInt(KEY_PREFS_START_COUNT, 0);
            startCount++;
            // With the default of 10, starts one to nine store 1 to 9, and the tenth asks and
            // stores 0, so the prompt repeats every tenth start; a threshold of 1 or less asks on
            // every start.
            if (startCount >= mStartCountBeforeAsk) {
                startCount = 0;
                mCallback.onAskToRate();
            }
            mPrefsHelper.putInt(KEY_PREFS_START_COUNT, startCount);
        }
    }

    @Override
    public void setAlreadyRate(boolean alreadyRate) {
        mPrefsHelper.putBoolean(KEY_PREFS_ALREADY_RATE, alreadyRate);
    }

    @Override
    public boolean isAlreadyRate() {
        return mPrefsHelper.getBoolean(KEY_PREFS_ALREADY_RATE, false);
    }
}
