package app.utils;

import android.content.Context;

/** The screens' loading spinner: LoadingDialog under this name. */
public final class DeviceSessionHelper extends LoadingDialog {

    public DeviceSessionHelper(Context context) {
        super(context);
    }
}
