/*
 * Converts each given action into a new action of a second action type, copying its id, source,
 * params and child params, and passes the converted list to the shared ActionCompletionQueue for
 * the given activity in one call. One instance is shared through getInstance.
 */
package app.main.common;

import android.app.Activity;

import com.peldarex.elisa.core.entity.PeldarexAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources5.ActionCompletionQueue;

/**
 * Runs the actions of the older entities (action cards) through the app's action queue, as the
 * app's own actions.
 */
public final class ActionRouter {

    private static final ActionRouter INSTANCE = new ActionRouter();

    private ActionRouter() {
    }

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public void handleActions(List<PeldarexAction> actions, Activity activity) {
        // A null activity or list returns before anything is converted or queued.
        if (activity == null || actions == null) {
            return;
        }
        List<com.peldarex.android.core.common.entity.PeldarexAction> converted = new ArrayList<>();
        for (PeldarexAction action : actions) {
            com.peldarex.android.core.common.entity.PeldarexAction target =
                    new com.peldarex.android.core.common.entity.PeldarexAction();
            target.setId(action.getId());
            target.setSource(action.getSource());
            // Both maps are copied into new HashMaps before they are set; a null map from the
            // source action makes that constructor throw a NullPointerException.
            target.setParams(new HashMap<>(action.getParams()));
            target.setActionTypeChildParams(new HashMap<>(action.getActionTypeChildParams()));
            converted.add(target);
        }
        ActionCompletionQueue.getInstance().handleActions(activity, converted);
    }
}
