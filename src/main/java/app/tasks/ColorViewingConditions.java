package app.tasks;

import com.google.android.material.color.utilities.ViewingConditions;

/**
 * The CAM16 viewing conditions that ColorStateListParser computes colours in.
 */
public final class ColorViewingConditions {
    public static final ColorViewingConditions DEFAULT = new ColorViewingConditions(ViewingConditions.DEFAULT);

    public final ViewingConditions conditions;

    public ColorViewingConditions(ViewingConditions conditions) {
        this.conditions = conditions;
    }
}
