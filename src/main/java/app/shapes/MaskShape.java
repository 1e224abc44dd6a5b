package app.shapes;

/**
 * An animation mask: its path (a PathValue) and its opacity (Lottie's AnimatableIntegerValue).
 */
public final class MaskShape {

    public final Object path;
    public final Object opacity;

    public MaskShape(Object path, Object opacity) {
        this.path = path;
        this.opacity = opacity;
    }
}
