/*
 * Loads three counts for one of six themed home screens and writes them into that screen's text
 * views. The constructor fixes the screen through type. doInBackground asks that screen's own
 * helper object for the TV, movie and series counts and parks them in the three public fields.
 * onPostExecute then reads those fields back and formats each with DateFormatter. The fields are
 * the only link between the two steps, so onPostExecute must run after doInBackground has finished
 * on the same instance.
 */
package app.ui.handlers;

import app.utils.AsyncTaskExecutor;

import format.DateFormatter;

import androidx.appcompat.app.AppCompatActivity;

import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

public final class ActivityLoadTask extends AsyncTaskExecutor {

    /**
     * Counts in TV, movie, series order, shared between the two callbacks; they start at 0 and
     * keep 0 for any getter that never returned.
     */
    public int firstValue = 0, secondValue = 0, thirdValue = 0;

    public final AppCompatActivity activity;
    /**
     * Screen selector: 0 Christmas, 1 Halloween, 2 OneUI, 3 Ramadan, 4 Sports, and any other value
     * VUI. It must match the real class of activity, because each cast sits outside its try block
     * and a mismatch throws ClassCastException.
     */
    public final int type;

    public ActivityLoadTask(AppCompatActivity context, int type) {
        this.type = type;
        this.activity = context;
    }

    @Override
    public final String doInBackground() {
        // Every branch takes the same steps: cast, preset the result to "0", read the three counts
        // in order, and switch to "1" only after the last read returns. If getMovieCount throws,
        // for example, firstValue already holds the TV count while secondValue and thirdValue stay
        // at 0, and the branch returns "0".
        switch (type) {
            case 0:
                // The Christmas screen reads its counts from adsManager, in
                // the same TV, movie, series order.
                ChristmasActivity christmasActivity = (ChristmasActivity) activity;
                String s = "0";
                try {
                    firstValue = christmasActivity.adsManager.getTvCount();
                    secondValue = christmasActivity.adsManager.getMovieCount();
                    thirdValue = christmasActivity.adsManager.getSeriesCount();
                    s = "1";
                } catch (Exception e) {
                    // Empty catch block
                }
                return s;
            case 1:
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.activity; // Cast activity
                String halloweenResult = "0";
                try {
                    firstValue = halloweenActivity.actionCallback.getTvCount();
                    secondValue = halloweenActivity.actionCallback.getMovieCount();
                    thirdValue = halloweenActivity.actionCallback.getSeriesCount();
                    halloweenResult = "1";
                } catch (Exception ignored) {
                }
                return halloweenResult;
            case 2:
                OneUIActivity oneUIActivity = (OneUIActivity) this.activity;
                String oneUIResult = "0";
                try {
                    firstValue = oneUIActivity.actionCallback.getTvCount();
                    secondValue = oneUIActivity.actionCallback.getMovieCount();
                    thirdValue = oneUIActivity.actionCallback.getSeriesCount();
                    oneUIResult = "1";
                } catch (Exception ignored) {
                }
                return oneUIResult;
            case 3:
                RamadanActivity ramadanActivity = (RamadanActivity) this.activity;
                String ramadanResult = "0";
                try {
                    firstValue = ramadanActivity.menuController.getTvCount();
                    secondValue = ramadanActivity.menuController.getMovieCount();
                    thirdValue = ramadanActivity.menuController.getSeriesCount();
                    ramadanResult = "1";
                } catch (Exception ignored) {
                }
                return ramadanResult;
            case 4:
                SportsActivity sportsActivity = (SportsActivity) this.activity;
                String sportsResult = "0";
                try {
                    firstValue = sportsActivity.dataLoader.getTvCount();
                    secondValue = sportsActivity.dataLoader.getMovieCount();
                    thirdValue = sportsActivity.dataLoader.getSeriesCount();
                    sportsResult = "1";
                } catch (Exception ignored) {
                }
                return sportsResult;
            // Reached by 5 and by any unlisted type, negatives included, so an unexpected type is
            // handled as the VUI screen.
            default:
                VUIActivity vuiActivity = (VUIActivity) this.activity;
                String vuiResult = "0";
                try {
                    firstValue = vuiActivity.dialogHelper.getTvCount();
                    secondValue = vuiActivity.dialogHelper.getMovieCount();
                    thirdValue = vuiActivity.dialogHelper.getSeriesCount();
                    vuiResult = "1";
                } catch (Exception ignored) {
                }
                return vuiResult;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        // Same type switch as doInBackground, so each branch writes into the screen it read from.
        // The texts are set whether o is "0" or "1"; after a failed read they show the counts
        // reached so far and a formatted 0 for the rest.
        switch (type) {
            case 0:
                String result = (String) o;
                ChristmasActivity christmasActivity = (ChristmasActivity) this.activity;
                // isFinishing is true once the activity is closing; the update is then skipped so
                // no views of a departing screen are touched.
                if (!christmasActivity.isFinishing()) {
                    // Christmas names these views days, hours and minutes, but they receive the
                    // TV, movie and series counts in that order, each passed through
                    // DateFormatter.format.
                    christmasActivity.daysLeftText.setText(DateFormatter.format(firstValue));
                    christmasActivity.hoursLeftText.setText(DateFormatter.format(secondValue));
                    christmasActivity.minutesLeftText.setText(DateFormatter.format(thirdValue));
                }
                return;
            case 1:
                String result2 = (String) o;
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.activity;
                if (!halloweenActivity.isFinishing()) {
                    halloweenActivity.tvProgressText.setText(DateFormatter.format(firstValue));
                    halloweenActivity.movieProgressText.setText(DateFormatter.format(secondValue));
                    halloweenActivity.seriesProgressText.setText(DateFormatter.format(thirdValue));
                }
                return;
            case 2:
                String result3 = (String) o;
                OneUIActivity oneUIActivity = (OneUIActivity) this.activity;
                if (!oneUIActivity.isFinishing()) {
                    oneUIActivity.headerText.setText(DateFormatter.format(firstValue));
                    oneUIActivity.subHeaderText.setText(DateFormatter.format(secondValue));
                    oneUIActivity.footerText.setText(DateFormatter.format(thirdValue));
                }
                return;
            case 3:
                String result4 = (String) o;
                RamadanActivity ramadanActivity = (RamadanActivity) this.activity;
                if (!ramadanActivity.isFinishing()) {
                    ramadanActivity.headerView.setText(DateFormatter.format(firstValue));
                    ramadanActivity.subtitleView.setText(DateFormatter.format(secondValue));
                    ramadanActivity.badgeView.setText(DateFormatter.format(thirdValue));
                }
                return;
            case 4:
                String result5 = (String) o;
                SportsActivity sportsActivity = (SportsActivity) this.activity;
                if (!sportsActivity.isFinishing()) {
                    sportsActivity.headerText.setText(DateFormatter.format(firstValue));
                    sportsActivity.summaryText.setText(DateFormatter.format(secondValue));
                    sportsActivity.footerText.setText(DateFormatter.format(thirdValue));
                }
                return;
            default:
                String result6 = (String) o;
                VUIActivity vuiActivity = (VUIActivity) this.activity;
                if (!vuiActivity.isFinishing()) {
                    // VUI maps the counts one to one onto its TV, movies and series text views.
                    vuiActivity.textTvCount.setText(DateFormatter.format(firstValue));
                    vuiActivity.textMoviesCount.setText(DateFormatter.format(secondValue));
                    vuiActivity.textSeriesCount.setText(DateFormatter.format(thirdValue));
                }
        }
    }
}
