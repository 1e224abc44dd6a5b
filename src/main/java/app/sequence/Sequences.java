package app.sequence;

import a7.r;

import l3.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends CollectionBase {

    /**
     * Reads the sequence only once.
     */
    public static List toList(Sequence $this$toList) {
        Iterator iterator = $this$toList.iterator();
        // Empty and one-element results come from r.h and b_2.w. Only two or more elements get a
        // new ArrayList here.
        if (!iterator.hasNext()) {
            return r.h;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return b_2.w(first);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(first);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
