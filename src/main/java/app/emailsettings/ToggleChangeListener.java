/*
 * Turns a user flip of one of five switches into an asynchronous write through the activity's view
 * model repository. The index given at construction picks which of five coroutine classes is
 * launched, and the new checked state is passed to it. The launch runs on the repository's own
 * coroutine scope, so onCheckedChanged returns at once and the write finishes later.
 */
package app.emailsettings;

import android.widget.CompoundButton;

import com.peldarex.android.settings.email.EmailSettingsActivity;

import kotlinx.coroutines.BuildersKt;

/**
 * Index mapping: 0 launches SetEmailFlagCoroutineB, 1 launches D, 2 launches A, 3 launches C, and
 * any other value launches E.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EmailSettingsActivity activity;
    /**
     * No range check; values outside 0 to 3 all fall to the default branch.
     */
    public final int index;

    public ToggleChangeListener(EmailSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The button argument is never read; only isChecked and the index decide what is written.
        switch (this.index) {
            case 0:
                EmailSettingsActivity emailSettingsActivity = this.activity;
                int i = EmailSettingsActivity.DEFAULT_FLAG;
                EmailSettingsRepository repository = emailSettingsActivity.getViewModel().repository;
                // getClass() throws NullPointerException when the view model has no repository, so
                // nothing is launched in that case.
                repository.getClass();
                // The mask 3 lets context and start take their defaults, so the coroutine is
                // started right away in the scope's own context; the trailing null continuation is
                // filled in by the coroutine machinery.
                BuildersKt.launch$default(repository.coroutineScope, null, null, new SetEmailFlagCoroutineB(repository, isChecked, null), 3, null);
                return;
            case 1:
                EmailSettingsActivity emailSettingsActivity2 = this.activity;
                int i2 = EmailSettingsActivity.DEFAULT_FLAG;
                EmailSettingsRepository repository2 = emailSettingsActivity2.getViewModel().repository;
                repository2.getClass();
                BuildersKt.launch$default(repository2.coroutineScope, null, null, new SetEmailFlagCoroutineD(repository2, isChecked, null), 3, null);
                return;
            case 2:
                EmailSettingsActivity emailSettingsActivity3 = this.activity;
                int i3 = EmailSettingsActivity.DEFAULT_FLAG;
                EmailSettingsRepository repository3 = emailSettingsActivity3.getViewModel().repository;
                repository3.getClass();
                BuildersKt.launch$default(repository3.coroutineScope, null, null, new SetEmailFlagCoroutineA(repository3, isChecked, null), 3, null);
                return;
            case 3:
                EmailSettingsActivity emailSettingsActivity4 = this.activity;
                int i4 = EmailSettingsActivity.DEFAULT_FLAG;
                EmailSettingsRepository repository4 = emailSettingsActivity4.getViewModel().repository;
                repository4.getClass();
                BuildersKt.launch$default(repository4.coroutineScope, null, null, new SetEmailFlagCoroutineC(repository4, isChecked, null), 3, null);
                return;
            default:
                EmailSettingsActivity emailSettingsActivity5 = this.activity;
                int i5 = EmailSettingsActivity.DEFAULT_FLAG;
                EmailSettingsRepository repository5 = emailSettingsActivity5.getViewModel().repository;
                repository5.getClass();
                BuildersKt.launch$default(repository5.coroutineScope, null, null, new SetEmailFlagCoroutineE(repository5, isChecked, null), 3, null);
                return;
        }
    }
}
