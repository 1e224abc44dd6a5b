/*
 * Wraps a listener holder and an action code as a Kotlin no-argument function, so the holder's cue
 * actions can be run wherever a Function0 is expected. Action 0 calls runCue on each entry of the
 * holder's list in order. Any other code takes the default branch, and every call returns Unit.
 */
package app.connectivity.listeners;

import java.util.ArrayList;

import app.support.ListenerHolder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import youtube.player.CueAction;

import kotlin.Unit;

public final class CallbackInvoker extends Lambda implements Function0 {
    public final int action;
    public final ListenerHolder listeners;

    public CallbackInvoker(ListenerHolder listenerHolder, int action) {
        // The arity passed to the Kotlin Lambda base is 0, matching Function0.
        super(0);
        this.action = action;
        this.listeners = listenerHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                {
                    ArrayList items = (ArrayList) this.listeners.items;
                    int size = items.size();
                    // The size is read once before the loop, so entries added by a cue during this
                    // pass are not visited.
                    for (int index = 0; index < size; index++) {
                        CueAction cueAction = (CueAction) items.get(index);
                        cueAction.runCue();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ArrayList items = (ArrayList) this.listeners.items;
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        CueAction cueAction = (CueAction) items.get(index);
                        // nothing is dispatched here; each entry is only dereferenced
                        cueAction.getClass();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
