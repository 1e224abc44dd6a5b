package collect;

import java.util.Collection;

/**
 * An immutable, ordered collection without nulls (what PlatformCompat.createSpliterator splits).
 */
public interface CollectionSource extends Collection {
}
