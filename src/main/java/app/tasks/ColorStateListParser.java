/*
 * Builds a ColorStateList from a selector XML resource. inflate advances the parser to the root
 * tag and hands it to parseSelector, which reads each direct item child into a color and a state
 * set. An item's color may be a literal, a resource color, or another color state list inflated
 * recursively, in which case only that list's default color is used. Optional alpha and L*
 * attributes then scale the alpha channel and search for a color of the same hue whose lightness
 * hits the target. The per-thread TypedValue cache is shared with those recursive calls.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.core.math.MathUtils;

public abstract class ColorStateListParser {

    /**
     * Per-thread scratch TypedValue for resolving item color references, created on first use so
     * parsing does not allocate one per item; nested inflates on the same thread reuse the same
     * instance.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Skips everything before the first start tag, throws when the document ends first, and parses
     * that root as a selector; the parser is not closed here.
     */
    public static ColorStateList inflate(Resources r, XmlResourceParser parser,
                                         Resources.Theme theme) throws IOException, XmlPullParserException 
	{
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }

        // Reached only when the loop stopped on END_DOCUMENT, meaning the document has no element
        // at all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseSelector(r, parser, attrs, theme);
    }

    /**
     * Reads the item children of the current selector element up to its end tag and returns one
     * ColorStateList whose specs and colors keep the items' document order; an empty selector
     * gives empty arrays.
     */
    public static ColorStateList parseSelector(Resources r, XmlPullParser parser,
                                               AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException 
	{
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid color state list tag " + name);
        }

        // Items are accepted only one level below the selector, so elements nested inside an item
        // are skipped, and the loop ends at the first end tag shallower than that level, which is
        // the selector's own close.
        final int innerDepth = parser.getDepth() + 1;
        // Both arrays start with room for 20 items and grow together; viewCnt counts the filled
        // slots.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];

        int viewCnt = 0;

        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            final int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }

            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            // With a theme, theme attributes in the item are resolved too; without one, only the
            // plain resources are used.
            final TypedArray a = theme == null ? r.obtainAttributes(attrs, androidx.core.R.styleable.ColorStateListItem)
                    : theme.obtainStyledAttributes(attrs, androidx.core.R.styleable.ColorStateListItem, 0, 0);

            // Magenta is the fallback when the item has no color or a referenced color cannot be
            // read.
            int baseColor = Color.MAGENTA;
            // A resource id of -1 means the color attribute is an inline value rather than a
            // reference.
            int colorRes = a.getResourceId(0, -1);
            if (colorRes != -1) {
                TypedValue value = typedValueCache.get();
                if (value == null) {
                    value = new TypedValue();
                    typedValueCache.set(value);
                }
                // Resolves the reference chain to its final value; the type is read before any
                // recursive inflate can overwrite this shared TypedValue.
                r.getValue(colorRes, value, true);
                // Color int types mean a plain color; any other type is treated as an XML color
                // state list resource.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    baseColor = a.getColor(0, Color.MAGENTA);
                } else {
                    XmlResourceParser subParser = null;
                    try {
                        subParser = r.getXml(colorRes);
                        // Only the nested list's default color is kept, and its states are
                        // dropped; if the nested XML fails, any exception falls back to reading
                        // the attribute as a color.
                        final ColorStateList subList = inflate(r, subParser, theme);
                        baseColor = subList.getDefaultColor();
                    } catch (Exception e) {
                        baseColor = a.getColor(0, Color.MAGENTA);
                    } finally {
                        // The nested parser is closed even when inflation fails.
                        if (subParser != null) {
                            subParser.close();
                        }
                    }
                }
            } else {
                baseColor = a.getColor(0, Color.MAGENTA);
            }

            // The alpha multiplier defaults to 1, meaning no change; the value at index 1 wins
            // over the one at index 3 when both are set.
            float alphaMod = 1.0f;
            if (a.hasValue(1)) {
                alphaMod = a.getFloat(1, 1.0f);
            } else if (a.hasValue(3)) {
                alphaMod = a.getFloat(3, 1.0f);
            }

            // -1 marks no L* target; from API 31 the value at index 2 is preferred, and below API
            // 31 or when it is absent, index 4 is read.
            float lstarTarget = -1.0f;
            if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
                lstarTarget = a.getFloat(2, -1.0f);
            } else {
                lstarTarget = a.getFloat(4, -1.0f);
            }

            // The TypedArray is recycled before the loop below, which reads only the raw
            // AttributeSet.
            a.recycle();

            int attrCnt = attrs.getAttributeCount();
            int[] stateFlags = new int[attrCnt];
            int attrIdx = 0;

            // Every attribute except the color and alpha ones is part of the state set
            for (int j = 0; j < attrCnt; ++j) {
                final int attrRes = attrs.getAttributeNameResource(j);
                if (attrRes != android.R.attr.color && attrRes != android.R.attr.alpha &&
                    attrRes != 2130968632 && attrRes != 2130969418) {
                    final boolean state = attrs.getAttributeBooleanValue(j, false);
                    // A true state adds the attribute id and false adds its negation, so a state
                    // set to false gives -id, which state matching treats as requiring that state
                    // to be off.
                    stateFlags[attrIdx++] = state ? attrRes : -attrRes;
                }
            }

            // Drops the unused tail slots left by the skipped attributes.
            final int[] trimmedStates = StateSet.trimStateSet(stateFlags, attrIdx);
            boolean needAdjust = false;
            // Only targets within 0..100 inclusive start the lightness search, so the -1 default
            // leaves the color alone.
            if (lstarTarget >= 0.0f && lstarTarget <= 100.0f) {
                needAdjust = true;
            }

            if (alphaMod != 1.0f || needAdjust) {
                int baseAlpha = Color.alpha(baseColor);
                float adjustedAlpha = baseAlpha * alphaMod;
                // Rounds half up and clamps: alpha 255 with multiplier 0.5 gives 127.5 + 0.5 =
                // 128, and multiplier 2 on alpha 200 gives 400, clamped to 255.
                int alpha = MathUtils.clamp((int) (adjustedAlpha + 0.5f), 0, 255);

                int finalColor;
                if (needAdjust) {
                    ColorAppearance cam = ColorAppearance.fromColor(baseColor);
                    float chroma = cam.chroma;
                    float hue = cam.hue;

                    ColorViewingConditions viewingConditions = ColorViewingConditions.DEFAULT;

                    // Near-gray colors (chroma under 1), or targets that round to 0 or 100, skip
                    // the search and take a color built from the target L* alone.
                    if (chroma < 1.0f || Math.round(lstarTarget) <= 0.0f
                            || Math.round(lstarTarget) >= 100.0f) {
                        finalColor = ResourceUtils.colorFromLstar(lstarTarget);
                    } else {
                        float lowerBound = 0.0f;

                        // Hue is clamped into 0..360 before it is used in every JCh conversion
                        // below.
                        if (hue < 0.0f) {
                            hue = 0.0f;
                        } else {
                            hue = Math.min(360.0f, hue);
                        }

                        float upperBound = chroma;
                        boolean stageOne = true;
                        float targetChroma = chroma;
                        ColorAppearance bestCam = null;
                        ColorAppearance firstCam = null;

                        // Bisect the chroma, and for each chroma the tone, to reach the target L* at the same hue
                        while (Math.abs(lowerBound - upperBound) >= 0.4f) {
                            // Each pass bisects tone over 0..100 at the current targetChroma and
                            // keeps in anotherCam the last test color whose L* lands within 0.2 of
                            // the target with a hue error of at most 1.
                            float deltaE = 1000.0f;
                            float deltaL = 1000.0f;
                            float lowTone = 0.0f;
                            float highTone = 100.0f;
                            ColorAppearance anotherCam = null;

                            while (Math.abs(lowTone - highTone) > 0.01f) {
                                float midTone = lowTone + (highTone - lowTone) / 2.0f;
                                int testColor = ColorAppearance.fromJch(midTone, targetChroma, hue)
                                        .toColor(ColorViewingConditions.DEFAULT);
                                final float linearRed = ResourceUtils.linearized(Color.red(testColor));
                                final float linearGreen = ResourceUtils.linearized(Color.green(testColor));
                                final float linearBlue = ResourceUtils.linearized(Color.blue(testColor));
                                final float[] yFromLinRGB = ResourceUtils.RGB_TO_XYZ[1];
                                // Y is the second row of the RGB-to-XYZ matrix applied to the
                                // linearized channels, then divided by 100 into the 0..1 range the
                                // L* formula expects.
                                float y = (linearRed * yFromLinRGB[0]) + (linearGreen * yFromLinRGB[1])
                                        + (linearBlue * yFromLinRGB[2]);
                                y = y / 100.0f;

                                // CIE L* from relative luminance: linear below the threshold, cube
                                // root above; for example, y = 0.18 gives cbrt 0.5646 × 116 − 16 ≈
                                // 49.5.
                                final float lstar = y <= 0.008856452f
                                        ? y * 903.2963f
                                        : (float) Math.cbrt(y) * 116.0f - 16.0f;
                                float currDeltaL = Math.abs(lstarTarget - lstar);

                                // Close enough in lightness, so this measures how far the produced
                                // color drifts from the requested hue at its own lightness and
                                // chroma.
                                if (currDeltaL < 0.2f) {
                                    ColorAppearance testViewingConditionsAppearance = ColorAppearance.fromColor(testColor);
                                    ColorAppearance testColorAppearance = ColorAppearance.fromJch(
                                            testViewingConditionsAppearance.lightness,
                                            testViewingConditionsAppearance.chroma, hue);
                                    float dj = testViewingConditionsAppearance.jStar
                                            - testColorAppearance.jStar;
                                    float da = testViewingConditionsAppearance.aStar
                                            - testColorAppearance.aStar;
                                    float db = testViewingConditionsAppearance.bStar
                                            - testColorAppearance.bStar;
                                    // The J*a*b* distance d is compressed as 1.41·d^0.63; d = 1
                                    // gives 1.41, over the limit of 1, so only drifts below about
                                    // 0.58 are accepted.
                                    float lStarError = (float) (Math.pow(
                                            Math.sqrt(dj * dj + da * da + db * db), 0.63)
                                            * 1.41);
                                    if (lStarError <= 1.0f) {
                                        deltaE = lStarError;
                                        deltaL = currDeltaL;
                                        anotherCam = testViewingConditionsAppearance;
                                    }
                                }
                                // deltaE and deltaL start at 1000 and change only on an accepted
                                // candidate, so this early exit needs an exact match.
                                if (deltaE == 0.0f && deltaL == 0.0f) {
                                    break;
                                }
                                // Moves the tone window toward the target: a test color that is
                                // too dark raises the lower end, otherwise the upper end comes
                                // down.
                                if (lstar < lstarTarget) {
                                    lowTone = midTone;
                                } else {
                                    highTone = midTone;
                                }
                            }

                            // The first pass tries the original chroma, and a hit there ends the
                            // search at once; otherwise chroma bisection starts at half of it.
                            if (stageOne) {
                                if (anotherCam != null) {
                                    firstCam = anotherCam;
                                    break;
                                }
                                targetChroma = lowerBound + (upperBound - lowerBound) / 2.0f;
                                stageOne = false;
                            } else {
                                // In later passes a miss lowers the upper bound, and a hit records
                                // the candidate and raises the lower bound; with chroma 40 the
                                // passes go 40 miss, 20 hit, 30 miss, 25 and so on, until the
                                // window is under 0.4.
                                if (anotherCam == null) {
                                    upperBound = targetChroma;
                                } else {
                                    bestCam = anotherCam;
                                    lowerBound = targetChroma;
                                }
                                targetChroma = lowerBound + (upperBound - lowerBound) / 2.0f;
                            }
                        }
                        // Preference order: a full-chroma match, then the highest-chroma match
                        // found by bisection, then the L*-only color.
                        if (firstCam != null) {
                            finalColor = firstCam.toColor(viewingConditions);
                        } else {
                            finalColor = bestCam == null ? ResourceUtils.colorFromLstar(lstarTarget)
                                    : bestCam.toColor(viewingConditions);
                        }
                    }
                } else {
                    finalColor = baseColor;
                }
                // The computed alpha replaces whatever alpha the result carried; when only alpha
                // changed, finalColor is baseColor, so the RGB stays the same.
                baseColor = (finalColor & 0xFFFFFF) | (alpha << 24);
            }

            // Growth gives 8 slots while four or fewer are filled, otherwise it doubles; with the
            // initial 20, the first growth happens at the 21st item and gives 40.
            if (viewCnt + 1 > colors.length) {
                final int[] newColors =
                        new int[viewCnt <= 4 ? 8 : viewCnt * 2];
                System.arraycopy(colors, 0, newColors, 0, viewCnt);
                colors = newColors;
            }
            colors[viewCnt] = baseColor;

            if (viewCnt + 1 > stateSpecs.length) {
                // Array.newInstance with the int[] component type builds an int[][] of the new
                // length.
                final int[][] newSpecs = (int[][]) Array.newInstance(
                        stateSpecs.getClass().getComponentType(),
                        viewCnt > 4 ? viewCnt * 2 : 8);
                System.arraycopy(stateSpecs, 0, newSpecs, 0, viewCnt);
                stateSpecs = newSpecs;
            }
            stateSpecs[viewCnt] = trimmedStates;
            viewCnt++;
        }

        // Trims both arrays to the item count so each index pairs one state spec with one color.
        final int[] finalColors = new int[viewCnt];
        final int[][] finalSpecs = new int[viewCnt][];
        System.arraycopy(colors, 0, finalColors, 0, viewCnt);
        System.arraycopy(stateSpecs, 0, finalSpecs, 0, viewCnt);

        return new ColorStateList(finalSpecs, finalColors);
    }
}
