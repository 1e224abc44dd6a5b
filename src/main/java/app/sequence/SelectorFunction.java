package app.sequence;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SelectorFunction implements Function1 {

    public final int kind;

    public SelectorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 ignores its argument apart from the non-null check and returns a random int below
        // 2147418112 plus 65536.
        if (this.kind == 0) {
            Intrinsics.checkNotNullParameter(obj, "it");
            return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
        }
        // Any other kind casts to a context element and returns it only if it is a coroutine
        // dispatcher. Otherwise it returns null.
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        if (!(element instanceof CoroutineDispatcher)) {
            element = null;
        }
        return (CoroutineDispatcher) element;
    }
}
