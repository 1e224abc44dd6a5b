// Stand-in for Firebase's datatransport component registrar: its factory gives a transport that sends nothing.
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    /** The TransportFactory factory; the container is not read. */
    public static Object c(Object container) {
        return new TransportRegistrar();
    }
}
