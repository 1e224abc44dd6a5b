// Stand-in for Firebase's component container: what a component factory asks its dependencies from.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /** Every registered instance of the given type. */
    Set setOf(Class type);
}
