package widget;

/** Sizes of an extended floating action button that its shrink and extend motions read. */
public interface WidgetCallback {
    int getExtendedPaddingStart();

    int getCollapsedHeight();
}
