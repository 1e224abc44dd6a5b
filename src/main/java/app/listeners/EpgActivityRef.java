/*
 * Holds a CatchUpEpgActivity so it can be passed as one object, as LoadDataTask does when it
 * builds the search adapter.
 */
package app.listeners;

import telmedor.pro.activity.CatchUpEpgActivity;

public final class EpgActivityRef {
    public final CatchUpEpgActivity activity;

    public EpgActivityRef(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
