// Stand-in for ConstraintLayout's ConstraintSet as its XML loader fills it (the library's own
// parts are not reachable from outside): the constraints by view id.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintSetBuilder {

    public final HashMap<Integer, ConstraintSetEntry> constraints = new HashMap<Integer, ConstraintSetEntry>();

    /** A constraint for the view named by the tag's android:id, with the tag's attributes as layout. */
    public static ConstraintSetEntry create(Context context, AttributeSet attrs, boolean override) {
        ConstraintSetEntry entry = new ConstraintSetEntry(override);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("id".equals(attrs.getAttributeName(i))) {
                entry.viewId = attrs.getAttributeResourceValue(i, -1);
            }
        }
        entry.layout.fillFromAttributes(context, attrs);
        return entry;
    }
}
