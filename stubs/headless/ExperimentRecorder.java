// Stand-in for Firebase In-App Messaging's headless A/B-testing helper (outside code, not
// served): it records the experiments that a campaign activates.
package headless;

import java.util.ArrayList;
import java.util.List;

import experiments.ExperimentInfo;

/** Activates the experiments of displayed campaigns. */
public final class ExperimentRecorder {
    public final ActiveExperiments abtClient = new ActiveExperiments();

    /** The experiments set active, in order. */
    public static final class ActiveExperiments {
        public final List<ExperimentInfo> active = new ArrayList<>();

        public void setActive(ExperimentInfo info) {
            active.add(info);
        }
    }
}
