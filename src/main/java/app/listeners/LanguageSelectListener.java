/*
 * Applies the language chosen in a single-choice dialog. The index saved in selection[0] picks a
 * code from the activity's languageCodes; that code becomes the default Locale and the resources'
 * configuration, and the activity is then recreated so it redraws in that language.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.res.Configuration;

import java.util.Locale;

import telmedor.pro.activity.SelectPlayerActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    
    public final SelectPlayerActivity activity;
    
    public final int[] selection;
    
    public LanguageSelectListener(SelectPlayerActivity selectPlayer, int[] selection) {
        
        this.activity = selectPlayer;
        this.selection = selection;
        
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        
        SelectPlayerActivity selectPlayer = this.activity;
        // The clicked button index i is not used; an index in selection[0] outside languageCodes
        // throws ArrayIndexOutOfBoundsException.
        String languageCode = selectPlayer.languageCodes[this.selection[0]];
        selectPlayer.getClass();
        
        Locale locale;
        // "pt_BR" is split into language and country because new Locale("pt_BR") would treat the
        // whole string as a language code.
        if (languageCode.equals("pt_BR")) {
            locale = new Locale("pt", "BR");
        } else {
            locale = new Locale(languageCode);
        }
        
        Locale.setDefault(locale);
        
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        
        selectPlayer.getResources().updateConfiguration(configuration, selectPlayer.getResources().getDisplayMetrics());
        
        selectPlayer.recreate();
    }
}
