// Stand-in for Firebase A/B Testing's component registrar: its factory gives a component that holds nothing.
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    /** The AbtComponent factory; the container is not read. */
    public static Object a(Object container) {
        return new AbtRegistrar();
    }
}
