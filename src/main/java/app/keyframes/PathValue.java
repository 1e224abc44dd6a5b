package app.keyframes;

import java.util.List;

/**
 * An animated path: the keyframes its animation is built from.
 */
public final class PathValue {

    public final List keyframes;

    public PathValue(List keyframes) {
        this.keyframes = keyframes;
    }
}
