/*
 * Edits UI preferences: the shimmer, card title, cast, download and snow-fall checkboxes, a blur
 * value, and a choice among four colour cards. onCreate fills each control from AppHelper
 * preferences, hides controls by login type and download support, and attaches listeners. Theme
 * selection lives in the inherited themeManager: resetCards clears the highlight on every card,
 * and highlightTheme then marks the card for one of theme indices 0 to 3. changeTheme stores a new
 * index, refreshes open activities and recreates this one, and onThemeUpdated redraws the
 * background and the highlight.
 */
package telmedor.pro.activity;

import androidx.core.content.ContextCompat;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.c_2;

import app.listeners.InsetsPaddingListener;
import app.listeners.SettingCheckListener;
import app.listeners.SettingClickListener;
import app.listeners.SettingUIShimmerListener;
import app.listeners.ThemedActivity;
import app.prefs.AppHelper;
import app.utils.ThemeManager;

import app.config.AppConfig;

import widgets.CheckedChangeDispatcher;

import telmedor.pro.R;

public class SettingUIActivity extends ThemedActivity {
    public static final int zero = 0;

    /**
     * There is one label, card and bar for each of the four theme cards. All of them are looked up
     * in onCreate and must be set before resetCards runs.
     */
    public TextView blueLabel;
    public TextView darkLabel;

    public CardView greenCard;
    public TextView greenLabel;
    public View greenBar;

    public CardView greyCard;
    public TextView greyLabel;
    public View greyBar;

    public CardView darkCard;
    public View darkBar;

    public CardView blueCard;
    public View blueBar;
    public AppHelper prefs;
    public TextView themeIndexView;

    /**
     * Number shown in themeIndexView; it is loaded from getBlurRadius, not from the theme manager.
     */
    public int themeIndex = 0;

    @Override
    public final void onThemeUpdated() {
        View root = findViewById(R.id.root);
        if (root != null) {
            root.setBackgroundResource(ThemeHelper.getThemeBackground(this));
        }
        int currentThemePage = themeManager.themeIndex;
        resetCards();
        highlightTheme(currentThemePage);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            ThemeHelper.applyTheme(content, this);
        }
    }

    /**
     * Picks the card, label and bar for the index: 0 green, 1 grey, 2 blue and 3 dark, each with
     * its own colour. For any other index nothing is picked and nothing changes. The picked card
     * is raised to elevation 8, its bar is shown and tinted, its label is recoloured and bolded,
     * and the card grows to 105% over 200 ms.
     */
    public final void highlightTheme(int themePage) {
        CardView selectedCard = null;
        TextView selectedLabel = null;
        View selectedIndicator = null;
        int selectedColor = 0;

        switch (themePage) {
            case 0:
                selectedCard = greenCard;
                selectedLabel = greenLabel;
                selectedIndicator = greenBar;
                selectedColor = Color.parseColor("#4CAF50");
                break;
            case 1:
                selectedCard = greyCard;
                selectedLabel = greyLabel;
                selectedIndicator = greyBar;
                selectedColor = Color.parseColor("#616161");
                break;
            case 2:
                selectedCard = blueCard;
                selectedLabel = blueLabel;
                selectedIndicator = blueBar;
                selectedColor = Color.parseColor("#1976D2");
                break;
            case 3:
                selectedCard = darkCard;
                selectedLabel = darkLabel;
                selectedIndicator = darkBar;
                selectedColor = Color.parseColor("#212121");
                break;
        }

        if (selectedCard != null && selectedLabel != null && selectedIndicator != null) {
            selectedCard.setCardElevation(8.0F);
            selectedIndicator.setVisibility(View.VISIBLE);
            selectedIndicator.setBackgroundColor(selectedColor);
            selectedLabel.setTextColor(selectedColor);
            selectedLabel.setTypeface(selectedLabel.getTypeface(), 1); // Bold
            selectedCard.animate().scaleX(1.05F).scaleY(1.05F).setDuration(200L).start();
        }
    }

    /**
     * Returns all four cards to the unselected look: no elevation, clear background, hidden bar,
     * default text colour, normal weight and scale 1. Call this before highlightTheme, which does
     * not clear the others, or an earlier pick stays highlighted.
     */
    public final void resetCards() {
        greenCard.setCardElevation(0.0F);
        greyCard.setCardElevation(0.0F);
        darkCard.setCardElevation(0.0F);
        blueCard.setCardElevation(0.0F);

        greenCard.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        greyCard.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        darkCard.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        blueCard.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        greenBar.setVisibility(View.GONE);
        greyBar.setVisibility(View.GONE);
        darkBar.setVisibility(View.GONE);
        blueBar.setVisibility(View.GONE);

        int defaultTextColor = ContextCompat.getColor(this, android.R.color.primary_text_dark);
        greenLabel.setTextColor(defaultTextColor);
        greyLabel.setTextColor(defaultTextColor);
        darkLabel.setTextColor(defaultTextColor);
        blueLabel.setTextColor(defaultTextColor);

        greenLabel.setTypeface(greenLabel.getTypeface(), 0); // Normal
        greyLabel.setTypeface(greyLabel.getTypeface(), 0);
        darkLabel.setTypeface(darkLabel.getTypeface(), 0);
        blueLabel.setTypeface(blueLabel.getTypeface(), 0);

        greenCard.setScaleX(1.0F);
        greenCard.setScaleY(1.0F);
        greyCard.setScaleX(1.0F);
        greyCard.setScaleY(1.0F);
        darkCard.setScaleX(1.0F);
        darkCard.setScaleY(1.0F);
        blueCard.setScaleX(1.0F);
        blueCard.setScaleY(1.0F);
    }

    /**
     * Writes theme_page twice through the editor in themeManager, first 0 and then the chosen
     * index, and calls refreshAllActivities after each write. It then sets
     * AppConfig.recreatePending and recreates this activity, so onCreate runs again with a new
     * ThemeManager.
     */
    public final void changeTheme(int themeIndexVar) {
        themeManager.themeIndex = 0;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) themeManager.preferenceStore.editor;
        editor.putInt("theme_page", 0);
        editor.apply();
        ThemeManager.refreshAllActivities();
        themeManager.themeIndex = themeIndexVar;
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) themeManager.preferenceStore.editor;
        editor2.putInt("theme_page", themeIndexVar);
        editor2.apply();
        ThemeManager.refreshAllActivities();
        AppConfig.recreatePending = Boolean.TRUE;
        recreate();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.setting_ui;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_ui);
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);
        View viewById = findViewById(R.id.root);
        if (viewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewById, new InsetsPaddingListener(29));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.root).setBackgroundResource(ThemeHelper.getThemeBackground(this));
        // themeManager is created here, before any code reads themeIndex; onThemeUpdated and
        // changeTheme both use it.
        themeManager = new ThemeManager(this);
        findViewById(R.id.Back).setOnClickListener(new SettingClickListener(this, 0));
        boolean tv = NetworkUtils.isTv(this);
        if (tv) {
            findViewById(R.id.Back).setVisibility(View.GONE);
        }

        prefs = new AppHelper(this, 15);
        CheckBox shimmerHome = findViewById(R.id.ui_shimmer_home);
        CheckBox shimmerDetails = findViewById(R.id.ui_shimmer_details);
        // Each checkbox starts from its stored value, and the three ui_ keys read as true when
        // unset.
        shimmerHome.setChecked(prefs.getShimmerHome());
        shimmerDetails.setChecked(prefs.getShimmerDetails());

        CheckBox cardTitle = findViewById(R.id.ui_card_title);
        cardTitle.setChecked(((SharedPreferences) prefs.prefs).getBoolean("ui_card_title", true));
        CheckBox cast = findViewById(R.id.ui_cast);
        cast.setChecked(((SharedPreferences) prefs.prefs).getBoolean("ui_cast", true));
        CheckBox download = findViewById(R.id.ui_download);
        download.setChecked(((SharedPreferences) prefs.prefs).getBoolean("ui_download", true));
        // The download box is hidden when downloads are off, whatever its stored value.
        if (!prefs.isDownloadEnabled()) {
            download.setVisibility(View.GONE);
        }

        // is_theme decides the focus target below and whether snow fall is offered. The snow-fall
        // box shows only for value 6.
        int currentThemePage = ((SharedPreferences) prefs.prefs).getInt("is_theme", 0);
        CheckBox snowFall = findViewById(R.id.switch_snow_fall);
        snowFall.setChecked(((SharedPreferences) prefs.prefs).getBoolean("switch_snow_fall", true));
        if (currentThemePage == 6) {
            snowFall.setVisibility(View.VISIBLE);
        } else {
            snowFall.setVisibility(View.GONE);
        }

        themeIndexView = findViewById(R.id.theme_index);
        themeIndex = prefs.getBlurRadius();
        themeIndexView.setText(String.valueOf(themeIndex));
        findViewById(R.id.change_bg).setOnClickListener(new SettingClickListener(this, 2));

        // The cards are found before the focus step below, which may focus greenCard.
        greenCard = findViewById(R.id.green_card);
        greyCard = findViewById(R.id.grey_card);
        darkCard = findViewById(R.id.dark_card);
        blueCard = findViewById(R.id.blue_card);

        // Playlist logins hide detail shimmer, cast, download and background change, and
        // single-stream logins also hide card title.
        if (prefs.getLoginType().equals("playlist")) {
            shimmerDetails.setVisibility(View.GONE);
            cast.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            findViewById(R.id.change_bg).setVisibility(View.GONE);
        } else if (prefs.getLoginType().equals("single_stream")) {
            shimmerDetails.setVisibility(View.GONE);
            cast.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            cardTitle.setVisibility(View.GONE);
            findViewById(R.id.change_bg).setVisibility(View.GONE);
        }

        // For is_theme 1, 4, 5, 6 or 7 focus starts on the green card; for any other value it
        // starts on the card-title box.
        if (currentThemePage == 1 || currentThemePage == 4 || currentThemePage == 5 || currentThemePage == 6 || currentThemePage == 7) {
            greenCard.requestFocus();
        } else {
            findViewById(R.id.ui_card_title).requestFocus();
        }

        // Labels and bars are found only here, after the focus step, so resetCards and
        // highlightTheme must not be called before this point.
        greenLabel = findViewById(R.id.greenText);
        greyLabel = findViewById(R.id.greyText);
        darkLabel = findViewById(R.id.darkText);
        blueLabel = findViewById(R.id.blueText);

        greenBar = findViewById(R.id.greenBar);
        greyBar = findViewById(R.id.greyBar);
        darkBar = findViewById(R.id.darkBar);
        blueBar = findViewById(R.id.blueBar);

        greenCard.setOnClickListener(new SettingClickListener(this, 3));
        greyCard.setOnClickListener(new SettingClickListener(this, 4));
        blueCard.setOnClickListener(new SettingClickListener(this, 5));
        darkCard.setOnClickListener(new SettingClickListener(this, 6));

        // Each listener gets its partner boxes: each shimmer box gets the other shimmer box, and
        // each of card title, download and cast gets the other two.
        shimmerHome.setOnCheckedChangeListener(new SettingUIShimmerListener(this, shimmerDetails, 0));
        shimmerDetails.setOnCheckedChangeListener(new SettingUIShimmerListener(this, shimmerHome, 1));

        cardTitle.setOnCheckedChangeListener(new SettingCheckListener(this, download, cast, 0));
        download.setOnCheckedChangeListener(new SettingCheckListener(this,  cardTitle,cast,  1));
        cast.setOnCheckedChangeListener(new SettingCheckListener(this,  cardTitle, download, 2));
        snowFall.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));

        findViewById(R.id.save).setOnClickListener(new SettingClickListener(this, 1));
        // The card for themeManager.themeIndex is highlighted after a full reset. An index outside
        // 0 to 3 leaves every card unselected.
        int savedTheme = (themeManager).themeIndex;
        resetCards();
        switch (savedTheme) {
            case 0:
                highlightTheme(0);
                break;
            case 1:
                highlightTheme(1);
                break;
            case 2:
                highlightTheme(2);
                break;
            case 3:
                highlightTheme(3);
        }
    }
}
