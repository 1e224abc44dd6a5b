// Stand-in for Firebase's registry of the library versions registered at run time; callers only
// make the shared instance and hand it on.
package com.google.firebase.platforminfo;

public class GlobalLibraryVersionRegistrar {
    /** The shared registrar; callers create it on first use. */
    public static volatile GlobalLibraryVersionRegistrar instance;
}
