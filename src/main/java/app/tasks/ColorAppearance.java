package app.tasks;

import com.google.android.material.color.utilities.Cam16;

/**
 * A colour in the CAM16 appearance model (lightness J, chroma, hue and the CAM16-UCS
 * coordinates), computed with material's color utilities under the default viewing conditions.
 */
public final class ColorAppearance {
    public final float lightness;
    public final float chroma;
    public final float hue;
    public final float jStar;
    public final float aStar;
    public final float bStar;
    private final Cam16 cam;

    private ColorAppearance(Cam16 cam) {
        this.cam = cam;
        this.lightness = (float) cam.getJ();
        this.chroma = (float) cam.getChroma();
        this.hue = (float) cam.getHue();
        this.jStar = (float) cam.getJstar();
        this.aStar = (float) cam.getAstar();
        this.bStar = (float) cam.getBstar();
    }

    public static ColorAppearance fromColor(int argb) {
        return new ColorAppearance(Cam16.fromInt(argb));
    }

    /** The colour with lightness j, chroma c and hue h (degrees), through its UCS coordinates. */
    public static ColorAppearance fromJch(float j, float c, float h) {
        double flRoot = ColorViewingConditions.DEFAULT.conditions.getFlRoot();
        double m = c * flRoot;
        double mStar = Math.log1p(0.0228 * m) / 0.0228;
        double hueRadians = Math.toRadians(h);
        double jStar = (1.0 + 100.0 * 0.007) * j / (1.0 + 0.007 * j);
        return new ColorAppearance(Cam16.fromUcs(jStar, mStar * Math.cos(hueRadians), mStar * Math.sin(hueRadians)));
    }

    public int toColor(ColorViewingConditions viewingConditions) {
        return cam.toInt();
    }
}
