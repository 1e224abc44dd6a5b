package app.call;

import java.util.concurrent.Executor;

import app.rpc.CallDeadline;
import app.rpc.CallType;
import app.timing.DiagnosticsBuilder;

/**
 * Stand-in for grpc's internal client call (grpc is not served): what its stream listener reads,
 * namely the method type, the executor of the callbacks, the deadline, the context and the stream.
 */
public final class RpcCall {
    public final Descriptor descriptor;
    public final Executor callExecutor;
    public final Options callOptions;
    public final Object context;
    public final Stream stream;

    public RpcCall(CallType type, Executor callExecutor, CallDeadline deadline, Object context, Stream stream) {
        this.descriptor = new Descriptor(type);
        this.callExecutor = callExecutor;
        this.callOptions = new Options(deadline);
        this.context = context;
        this.stream = stream;
    }

    public static final class Descriptor {
        public final CallType type;

        public Descriptor(CallType type) {
            this.type = type;
        }
    }

    public static final class Options {
        public final CallDeadline deadline;

        public Options(CallDeadline deadline) {
            this.deadline = deadline;
        }
    }

    public interface Stream {
        void appendDiagnostics(DiagnosticsBuilder diagnostics);
    }
}
