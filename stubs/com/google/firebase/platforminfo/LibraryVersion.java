// Stand-in for Firebase's library version entry (one library's name and version); callers only
// name its type.
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
}
