/*
 * Builds once, at construction, the ComponentName for WorkManager's SystemJobService inside this
 * application's package, and exposes it only as a final field.
 */
package app.platform;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobComponent {
	private static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
	public final ComponentName serviceComponent;

	public SystemJobComponent( Context context) {
		Context context2 = context.getApplicationContext();
		this.serviceComponent = new ComponentName(context2, SystemJobService.class);
	}
}
