package callbacks;

/**
 * Run once the preview's fade-out has ended. The preview hides itself, so nothing is left to do.
 */
public final class HideCallback implements Runnable {
    @Override
    public void run() {
    }
}
