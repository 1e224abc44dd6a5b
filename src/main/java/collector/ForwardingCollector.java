package collector;

import holder.ContextHolder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes each value of the upstream flow on to the downstream collector, keeping the last one in
 * result.
 */
public final class ForwardingCollector implements FlowCollector {
    public final Ref.ObjectRef result;
    public final FlowCollector downstream;
    public final ContextHolder context;

    public ForwardingCollector(Ref.ObjectRef result, FlowCollector downstream, ContextHolder context) {
        this.result = result;
        this.downstream = downstream;
        this.context = context;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        result.element = value;
        return downstream.emit(value, continuation);
    }
}
