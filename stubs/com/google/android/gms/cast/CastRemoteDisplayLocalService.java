// Stand-in for the Cast SDK's CastRemoteDisplayLocalService (the code only registers a receiver on it).
package com.google.android.gms.cast;

import android.app.Service;

public abstract class CastRemoteDisplayLocalService extends Service {
}
