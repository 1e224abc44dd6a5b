package androidx.media3.extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class b_2 {
    /**
     * The extractor argument is ignored, and the shared empty list is always returned.
     */
    public static List a(Extractor extractor) {
        return ImmutableList.of();
    }

    /**
     * Returns the argument unchanged.
     */
    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
