package app.actioncard;

import java.util.List;

/**
 * Callback invoked once a list of action cards has been received.
 */
public interface ListCallback {
    /**
     * action after list received
     * @param actionCards the received list
     */
    void onListReceived(List actionCards);
}
