package androidx.media3.extractor;

import f3.ListConstants;
import f3.ListHelper;
import f3.ListHelpers;

import java.util.List;

public abstract class b_2 {
    /**
     * The extractor argument is ignored, and the shared DEFAULT_LIST constant is always returned.
     */
    public static List a(Extractor extractor) {
        ListHelper helper = ListHelpers.INSTANCE;
        return ListConstants.DEFAULT_LIST;
    }

    /**
     * Returns the argument unchanged.
     */
    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
