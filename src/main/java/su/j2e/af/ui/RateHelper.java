package su.j2e.af.ui;

import su.j2e.af.base.StartObservable;

/**
 * use:
 * 1. implement RateHelper.Callback in your activity
 * 2. at start create RateHelperImp object
 * 3. Callback call in onStart()
 * 4. use RateHelper.setAlreadyRate();
 */


public interface RateHelper {
    /**
     * Implementers must also provide start events, which RateHelperImp listens to.
     */
    interface Callback extends StartObservable {
        void onAskToRate();
    }

    void setAlreadyRate(boolean alreadyRate);

    boolean isAlreadyRate();
}
