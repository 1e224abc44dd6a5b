// Stand-in for a system prompt dialog: its controller and the activity it is shown over.
package prompt;

import android.app.Activity;

public final class PromptDialog {

    public final PromptController controller;
    public final Activity activity;

    public PromptDialog(PromptController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
