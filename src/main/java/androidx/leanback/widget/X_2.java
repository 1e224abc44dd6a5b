package androidx.leanback.widget;

/**
 * Stands in for one axis of leanback's window alignment, whose class is not public: the scroll
 * limits and edges along that axis.
 */
public class X_2 {
    public int minEdge;
    public int maxEdge;
    public int minScroll;
    public int maxScroll;

    @Override
    public String toString() {
        return " min:" + this.minEdge + " " + this.minScroll + " max:" + this.maxEdge + " " + this.maxScroll;
    }
}
