package app.sequence;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends CollectionBase {

    /**
     * Reads the sequence only once.
     */
    public static List toList(Sequence $this$toList) {
        Iterator iterator = $this$toList.iterator();
        // Empty and one-element results come from emptyList and listOf. Only two or more elements get a
        // new ArrayList here.
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(first);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(first);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
