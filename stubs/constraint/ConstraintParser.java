// Stand-in for ConstraintLayout's custom attribute parser (ConstraintAttribute.parse): reads a
// CustomAttribute/CustomMethod tag into name -> value.
package constraint;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class ConstraintParser {

    private ConstraintParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, String> custom) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (attribute != null && attribute.startsWith("custom")) {
                // Raw text is kept; ConstraintLayout parses custom values into typed attributes
                // such as colors or dimensions.
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            custom.put(name, value);
        }
    }
}
