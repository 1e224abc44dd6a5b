// Stand-in for ConstraintLayout's ConstraintSet.Constraint (its parts fill only inside that
// library): one view's constraints as read from XML, each part kept as its attributes.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintSetEntry {

    /** One part of a constraint (layout, motion, properties, transform). */
    public static final class Part {
        public final HashMap<String, String> values = new HashMap<String, String>();
        public boolean isGuideline;
        public int helperType;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public int viewId = -1;
    public final boolean override;
    public final Part layout = new Part();
    public final Part motion = new Part();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final HashMap<String, String> customAttributes = new HashMap<String, String>();

    public ConstraintSetEntry(boolean override) {
        this.override = override;
    }
}
