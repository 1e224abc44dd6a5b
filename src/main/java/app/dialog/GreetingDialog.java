/*
 * Full-screen dialog that cannot be dismissed by back or outside touches and greets the name given
 * at construction. Layout and text are set in onCreate, which runs when the dialog is first
 * created for showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public final class GreetingDialog extends Dialog {

	public final String name;
	
    /**
     * Creates a new Dialog.
     *
     * @param context     current context
     * @param displayText the name shown after the greeting
     */
    public GreetingDialog(Context context, String displayText) {
        super(context, 2132083034);

        this.name = displayText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // This has to precede setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131624098);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView greetingText = (TextView) findViewById(2131427838);

        if (greetingText != null) {
            // A null name is appended as the text "null".
            greetingText.setText("Saudações " + name);
		}
		
		final Window window = getWindow();
		if (window != null) {
			com.bumptech.glide.c_2.q(window);
			// -1 by -1 is MATCH_PARENT both ways, so the dialog fills the screen.
			window.setLayout(-1, -1);
		}
    }
}
