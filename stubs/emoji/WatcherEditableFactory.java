// Stand-in for the emoji library's editable factory (EmojiEditableFactory): the shared factory,
// created once under its lock, hands out plain editables.
package emoji;

import android.text.Editable;

public final class WatcherEditableFactory extends Editable.Factory {

    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class watcherClass;
}
