// Stand-in for Google datatransport's work initializer (not on the class path): the event store
// whose active contexts it schedules (c) and the scheduler it hands them to (d).
package A8;

public final class b_2 {
    public final Object c;
    public final Object d;

    public b_2(Object store, Object scheduler) {
        this.c = store;
        this.d = scheduler;
    }
}
