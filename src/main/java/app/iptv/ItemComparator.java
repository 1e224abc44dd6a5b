/*
 * Orders objects in one of three ways, chosen by kind, and casts context to a different type for
 * each. Kind 0 ranks ListItems whose lowercased name starts with the text held by a
 * ContentLoadTask ahead of the others, then sorts alphabetically. Kind 1 orders by the rank an
 * OrderRegistry gives each object. Any other kind orders MaterialButtons within their toggle
 * group. The context passed in must match the kind, or the casts in compare throw
 * ClassCastException.
 */
package app.iptv;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.listeners.ContentLoadTask;

import java.util.Comparator;

import app.model.ListItem;

import app.ordering.OrderRegistry;

public final class ItemComparator implements Comparator {
    /**
     * Selects the comparison in compare: 0 for prefix ranking, 1 for registry order, any other
     * value for buttons.
     */
    public final int kind;
    /**
     * Holds the ContentLoadTask, OrderRegistry or MaterialButtonToggleGroup that the chosen
     * comparison casts and reads.
     */
    public final Object context;

    public ItemComparator(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result;
        ListItem listItem;
        switch (this.kind) {
            case 0:
                listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                String localName1a = listItem.name.toLowerCase();
                String localName2a = listItem2.name.toLowerCase();
                ContentLoadTask loadTask = (ContentLoadTask) this.context;
                // Only the item names are lowercased, so the argument matches only when it is
                // already in lowercase.
                boolean bl2OrWord = localName1a.startsWith((String) loadTask.argument);
                boolean bl3OrWord = localName2a.startsWith((String) loadTask.argument);
                // A matching item sorts before a non-matching one, and ties in matching fall back
                // to alphabetical order; for example, with argument "ne", "News" vs "Movies" gives
                // -1 even though "movies" sorts first alphabetically.
                if (!bl2OrWord || bl3OrWord) {
                    if (!(bl2OrWord || !bl3OrWord)) {
                        return 1;
                    }
                    return localName1a.compareTo(localName2a);
                }
                return -1;
            case 1:
                OrderRegistry registry = (OrderRegistry) this.context;
                int localOrderA = registry.orderOf(obj);
                int localOrderB = registry.orderOf(obj2);
                // A lower registry order sorts first, for example orders 2 and 5 give -3.
                result = localOrderA - localOrderB;
                if (result == 0) {
                    // Equal orders are broken by fully qualified class name, so two objects of the
                    // same class with equal order compare as 0.
                    return obj.getClass().getName().compareTo(obj2.getClass().getName());
                } else {
                    return result;
                }
            // Buttons sort by checked state, then by pressed state, then by position in the group, with false
            // before true.
            default:
                MaterialButton localBtn1 = (MaterialButton) obj;
                MaterialButton localBtn2 = (MaterialButton) obj2;
                MaterialButtonToggleGroup localGroup = (MaterialButtonToggleGroup) this.context;
                boolean localChecked1 = localBtn1.isChecked();
                boolean localChecked2 = localBtn2.isChecked();
                result = Boolean.valueOf(localChecked1).compareTo(Boolean.valueOf(localChecked2));
                if (result != 0) {
                    return result;
                }
                boolean localPressed1 = localBtn1.isPressed();
                boolean localPressed2 = localBtn2.isPressed();
                result = Boolean.valueOf(localPressed1).compareTo(Boolean.valueOf(localPressed2));
                if (result != 0) {
                    return result;
                }
                int localIndex1 = localGroup.indexOfChild(localBtn1);
                int localIndex2 = localGroup.indexOfChild(localBtn2);
                return Integer.valueOf(localIndex1).compareTo(Integer.valueOf(localIndex2));
        }
    }
}
