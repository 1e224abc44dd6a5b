/*
 * An abstract base with no members that places Sequences under c_2.
 */
package app.sequence;

import com.bumptech.glide.c_2;

public abstract class CollectionBase extends c_2 {
}
