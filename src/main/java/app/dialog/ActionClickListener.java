/*
 * Click listener that forwards every click to the ActionDialog's performAction(); the mode is
 * stored, but the 0 case and the default case make the same call.
 */
package app.dialog;

import app.ui.ActionDialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
	
	public final int mode;
    public final ActionDialog target;

    public ActionClickListener(ActionDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }
	
	@Override
	public final void onClick(View view) {
		
		switch (mode) {
			
			case 0:
				target.performAction();
				break;
				
			default:
			target.performAction();
				break;
		 }
    
		}
	}
