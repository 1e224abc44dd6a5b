package callbacks;

import java.util.ArrayList;

/**
 * Receives the EPG entries that ContentLoadTask loads for one channel.
 */
public interface ChannelListener {
    void onStart();

    void onChannelsLoaded(ArrayList programs);
}
