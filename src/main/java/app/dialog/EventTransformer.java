package app.dialog;

/**
 * The confirm action of the prompt dialog (Dialogs.showPromptDialog): deletes the item it was built for.
 */
public interface EventTransformer {
    void deleteItem();
}
