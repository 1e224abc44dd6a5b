// Stand-in for material's typeface apply callback (CancelableFontCallback.ApplyFont).
package fonts;

import android.graphics.Typeface;

public interface FontApplier {

    void applyTypeface(Typeface typeface);
}
