package app.dialogs2;

import Gd.H_2;

import Md.i_2;

import Ud.n_2;

import androidx.lifecycle.LifecycleOwnerKt;

import be.I_2;

import com.peldarex.android.core.common.entity.Account;
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;

import nf.C_2;
import nf.F_2;

import app.profile.completion.SaveAccountCoroutine;

/**
 * Coroutine body that puts the edited account on the hosting activity, starts saving it, and then
 * closes the dialog.
 */
public final class ProfileEmailSaveCoroutine extends i_2 implements n_2 {
    public final CustomDialogProfileEmail dialog;
    public final Account account;

    public ProfileEmailSaveCoroutine(CustomDialogProfileEmail dialog, Account account, Kd.f continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public final Kd.f create(Object value, Kd.f continuation) {
        return new ProfileEmailSaveCoroutine(this.dialog, this.account, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProfileEmailSaveCoroutine coroutine = (ProfileEmailSaveCoroutine) create((C_2) scope, (Kd.f) continuation);
        H_2 unit = H_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ld.a_2 suspended = Ld.a_2.COROUTINE_SUSPENDED;
        I_2.V(result);
        CustomDialogProfileEmail dialog = this.dialog;
        // If getActivity() returns null, nothing is saved or refreshed, but the dialog is still
        // dismissed below.
        ProfileCompletionActivity activity = (ProfileCompletionActivity) dialog.getActivity();
        if (activity != null) {
            Account account = this.account;
            if (account != null) {
                // The account is set on the activity before the save is launched and the fields
                // are refreshed, so the refresh reads the new account.
                activity.account = account;
                F_2.A(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new SaveAccountCoroutine(null, account, activity), 3);
                activity.refreshProfileFields();
            }
        }
        // This runs on every path, including a null activity or a null account.
        dialog.dismiss();
        return H_2.a;
    }
}
