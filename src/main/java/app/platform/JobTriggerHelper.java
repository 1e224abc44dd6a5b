package app.platform;

import android.app.job.JobParameters;
import android.net.Uri;

/** Direct calls to JobParameters triggered content methods introduced in API 24. */
public abstract class JobTriggerHelper {

    /**
     * Returns null when the job was not started by a content change, or when too many changes
     * occurred.
     */
    public static Uri[] getTriggeredContentUris(JobParameters params) {
        return params.getTriggeredContentUris();
    }

    /**
     * Null in the same cases as the triggered URIs.
     */
    public static String[] getTriggeredContentAuthorities(JobParameters params) {
        return params.getTriggeredContentAuthorities();
    }
}
