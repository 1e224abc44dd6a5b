/*
 * Click handler for the series screen's actions, chosen by kind. Kind 0 closes the screen. Kind 1
 * opens the order-type dialog, handing it a SeriesEventListener of kind 4. Kind 2 opens search
 * with page "Series". Any other kind opens category filtering through the activity's result
 * launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.SearchActivity;
import telmedor.pro.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final SeriesActivity activity;
    
    public SeriesClickListener(SeriesActivity seriesActivity, int i) {
        
        this.kind = i;
        this.activity = seriesActivity;
        
    }
    
    @Override
    public final void onClick(View view) {
        
        int i = this.kind;
        final SeriesActivity seriesActivity = this.activity;
        
        switch (i) {
            
            case 0:
            {
                
                int zeroIndex = SeriesActivity.ZERO_INDEX;
                seriesActivity.finish();
                return;
                
            }
            case 1:
            {
                
                final int zeroIndex = SeriesActivity.ZERO_INDEX;
                // The dialog gets type 3 and a SeriesEventListener of kind 4; because 4 is not 1,
                // any onItemClick on that listener goes to menuHelper.select rather than season
                // selection.
                Dialogs.showOrderTypeDialog(
                    seriesActivity, 3, new SeriesEventListener(seriesActivity, 4)
                );
                return;
                
            }
            case 2:
            {
                
                final Intent intent;
                int zeroIndex = SeriesActivity.ZERO_INDEX;
                
                intent = new Intent(seriesActivity, SearchActivity.class);
                // The "page" extra tells SearchActivity which section is being searched.
                intent.putExtra("page", "Series");
                seriesActivity.startActivity(intent);
                return;
                
            }
            default:
            {
                
                Intent intent;
                 final int zeroIndex = SeriesActivity.ZERO_INDEX;
                 intent = new Intent(seriesActivity, (Class<?>) FilterCategoriesActivity.class);
                 intent.putExtra("cat_type", "series");
                 // Launched through resultLauncher rather than startActivity, so the filter result
                 // is delivered to the callback the launcher was registered with.
                 seriesActivity.resultLauncher.launch(intent);
                 
            }
            
        }
        
        
        
    }
    
}
