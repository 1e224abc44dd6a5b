// Stand-in for a system prompt's controller: the pending request, the target whose mode it set,
// and the release of the activity it was shown over.
package prompt;

import android.app.Activity;

import modes.ModeTarget;

public final class PromptController {

    public Object request;
    public ModeTarget modeTarget;
    public Activity releasedFrom;

    public void release(Activity activity) {
        this.releasedFrom = activity;
    }
}
