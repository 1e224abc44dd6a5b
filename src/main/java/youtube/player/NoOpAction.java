package youtube.player;

import base.Unit;

import functions.Function0;

import runtime.KotlinLambda;

/**
 * Zero-argument function that does nothing and returns Unit; share the single instance.
 */
public final class NoOpAction extends KotlinLambda implements Function0 {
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
