/*
 * Dialog button handler for the item dialog. Type 0 and type 1 each start a different coroutine on
 * the dialog's ItemActionViewModel, and any other type only resets the dialog views, with no
 * coroutine.
 */
package app.address.input;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.peldarex.android.dialog.ItemDialogActivity;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final ItemDialogActivity activity;

    public ItemDialogClickListener(ItemDialogActivity itemDialogActivity, int type) {
        this.type = type;
        this.activity = itemDialogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ItemDialogActivity itemDialogActivity = this.activity;
        switch (this.type) {
            case 0: {
                ItemActionViewModel viewModel = itemDialogActivity.getViewModel();
                // The coroutine is launched in viewModelScope with an empty context and default
                // start, so it is scheduled at once and is cancelled when the view model is
                // cleared. The null continuation is filled in when launch creates the coroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckFlagOneResultCoroutine(viewModel, null));
                return;
            }
            case 1: {
                ItemActionViewModel viewModel = itemDialogActivity.getViewModel();
                // Same launch setup as type 0, with a different coroutine body.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateItemCoroutine(viewModel, null));
                return;
            }
            default: {
                itemDialogActivity.resetDialogViews();
                return;
            }
        }
    }
}
