/*
 * Function0 that does nothing and returns Unit; the static instance lets callers share one object
 * instead of creating new ones.
 */
package youtube.player;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance = new NoOpAction(0);

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
