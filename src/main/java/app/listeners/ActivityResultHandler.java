/*
 * Routes an activity result back into MultipleScreenActivity: the action number fixed at
 * construction picks which of four stream slots gets the stream resolved from the returned
 * intent's "stream_id" extra. Each case assigns the slot field first and then passes that same
 * value to the matching setter. Results whose code is not -1 (Activity.RESULT_OK), or that carry
 * no intent, leave the slot untouched.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import telmedor.pro.activity.MultipleScreenActivity;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Slot selector: 0, 1 and 2 pick the first, second and third stream, and any other value,
     * negatives included, picks the fourth.
     */
    public final int action;
    public final MultipleScreenActivity activity;

    public ActivityResultHandler(MultipleScreenActivity multiplescreenactivity, int i) {
        action = i;
        activity = multiplescreenactivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = action;
        MultipleScreenActivity multiplescreenactivity = activity;
        // obj must be an ActivityResult, or the cast throws ClassCastException.
        androidx.activity.result.ActivityResult activityresult = (androidx.activity.result.ActivityResult) obj;
        switch (i) {
        case 0: // '\0'
            multiplescreenactivity.getClass();
            // getData() is checked before it is read because a cancelled pick can return no
            // intent. resolveStream then gets whatever getStringExtra returns, which is null when
            // the extra is absent.
            if (activityresult.getResultCode() == -1 && activityresult.getData() != null) {
                android.content.Intent intent = activityresult.getData();
                multiplescreenactivity.firstStream = multiplescreenactivity.resolveStream(intent.getStringExtra("stream_id"));
                multiplescreenactivity.setFirstStream(multiplescreenactivity.firstStream);
            }
            return;

        case 1: // '\001'
            multiplescreenactivity.getClass();
            if (activityresult.getResultCode() == -1 && activityresult.getData() != null) {
                android.content.Intent intent1 = activityresult.getData();
                // Example: with action 1 and a result whose stream_id is "42", secondStream
                // becomes resolveStream("42") and setSecondStream is then called with it.
                multiplescreenactivity.secondStream = multiplescreenactivity.resolveStream(intent1.getStringExtra("stream_id"));
                multiplescreenactivity.setSecondStream(multiplescreenactivity.secondStream);
            }
            return;

        case 2: // '\002'
            multiplescreenactivity.getClass();
            if (activityresult.getResultCode() == -1 && activityresult.getData() != null) {
                android.content.Intent intent2 = activityresult.getData();
                multiplescreenactivity.thirdStream = multiplescreenactivity.resolveStream(intent2.getStringExtra("stream_id"));
                multiplescreenactivity.setThirdStream(multiplescreenactivity.thirdStream);
            }
            return;

        default:
            multiplescreenactivity.getClass();
            if (activityresult.getResultCode() == -1 && activityresult.getData() != null) {
                android.content.Intent intent3 = activityresult.getData();
                multiplescreenactivity.fourthStream = multiplescreenactivity.resolveStream(intent3.getStringExtra("stream_id"));
                multiplescreenactivity.setFourthStream(multiplescreenactivity.fourthStream);
            }
            return;
        }
    }
}
