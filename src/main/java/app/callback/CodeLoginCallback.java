package app.callback;

import app.model.DeviceItem;
import telmedor.pro.activity.SignInCodeActivity;

/**
 * Login results of the activation-code screen; kind 13 (the only kind used) logs in with the
 * account that the code gave, as ResponseCallback does after a device sign-in.
 */
public final class CodeLoginCallback extends ResponseCallback {
    public final int kind;

    public CodeLoginCallback(int kind, SignInCodeActivity activity, DeviceItem device, boolean flag) {
        super(activity, device, flag);
        this.kind = kind;
    }
}
