// Stand-in for com.jetradarmobile.snowfall.SnowfallView (not served): a plain view that draws no snow.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import snow.SnowflakeParticle;

public class SnowfallView extends View {
    /** The snowflakes; a plain view makes none, so this stays null. */
    public SnowflakeParticle[] t;

    public SnowfallView(Context context) {
        super(context);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
