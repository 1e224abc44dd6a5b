// Stand-in for material's ExtendedFloatingActionButton size (ExtendedFloatingActionButton.Size).
package fab;

import android.view.ViewGroup;

public interface SizeSpec {

    int getWidth();

    int getHeight();

    int getExtendedPaddingStart();

    ViewGroup.LayoutParams getLayoutParams();
}
