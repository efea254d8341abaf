package runnables;

import com.peldarex.android.settings.SwitchSettingsView;

/**
 * Sets the switch of a settings row; posted, so it runs on the UI thread after the row is laid out.
 */
public final class SetCheckedTask implements Runnable {
    public final SwitchSettingsView view;
    public final boolean checked;

    public SetCheckedTask(SwitchSettingsView view, boolean checked) {
        this.view = view;
        this.checked = checked;
    }

    @Override
    public void run() {
        view.switchView.setChecked(checked);
    }
}
