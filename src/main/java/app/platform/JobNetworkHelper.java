package app.platform;

import android.app.job.JobParameters;
import android.net.Network;

/** Direct call to JobParameters network access introduced in API 28. */
public abstract class JobNetworkHelper {

    /**
     * May be null, so callers must check before making network requests.
     */
    public static Network getNetwork(JobParameters params) {
        return params.getNetwork();
    }
}
