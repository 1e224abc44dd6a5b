/*
 * Does the same dispatch as CallbackInvoker, but as a Runnable so it can be posted to a Handler.
 * NetworkListener builds a new one for each connectivity event. Action 0 runs each holder entry's
 * runCue in list order, and every other code falls to the default branch.
 */
package app.connectivity.listeners;

import java.util.ArrayList;

import app.support.ListenerHolder;

import youtube.player.CueAction;

public final class CallbackRunner implements Runnable {
    public final int action;
    public final ListenerHolder listeners;

    public CallbackRunner(ListenerHolder listenerHolder, int action) {
        this.action = action;
        this.listeners = listenerHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is handled specially; NetworkListener passes 1 on loss, which lands in default.
        switch (this.action) {
            case 0:
                {
                    ListenerHolder listenerHolder = this.listeners;
                    ArrayList items = (ArrayList) listenerHolder.items;
                    // The bound is the size taken on entry, and the list is walked by index rather
                    // than by an iterator.
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        CueAction cueAction = (CueAction) items.get(index);
                        cueAction.runCue();
                    }
                    return;
                }
            default:
                {
                    ListenerHolder listenerHolder = this.listeners;
                    ArrayList items = (ArrayList) listenerHolder.items;
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        CueAction cueAction = (CueAction) items.get(index);
                        // nothing is dispatched on loss; each entry is only dereferenced
                        cueAction.getClass();
                    }
                    return;
                }
        }
    }
}
