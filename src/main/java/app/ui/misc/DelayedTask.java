/*
 * Timer task that performs one deferred action on a target chosen by taskType, letting one class
 * serve several screens. Types 0, 1 and 3 to 5 finish an activity, type 2 retries after a network
 * check, and any other value treats the target as a ProfileFragment. The target's class must match
 * taskType, or the cast in run throws ClassCastException.
 */
package app.ui.misc;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.resources2.TaskRunnable;
import app.util.CommonUtils;

import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity;
import com.peldarex.android.item.carspecs.CarSpecsActivity;
import com.peldarex.android.paypal.ConnectToPayPalActivity;
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity;
import com.peldarex.android.paypal.PayPalConnectionActivity;
import com.peldarex.android.profile.ProfileFragment;
import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity;

import errors.NetworkRetryCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import java.util.TimerTask;

public final class DelayedTask extends TimerTask {
    public final int taskType;
    public final Object _target;

    public DelayedTask(Object target, int taskType) {
        this.taskType = taskType;
        this._target = target;
    }

    @Override // java.util.TimerTask
    public final void run() {
        // run executes on the Timer's thread; case 2 hands its work to the activity's lifecycle
        // scope and the default case posts to the UI thread.
        switch (this.taskType) {
            case 0:
                ((CarSpecsActivity) this._target).finish();
                break;
            case 1:
                ((DialogShareImageActivity) this._target).finish();
                break;
            case 2:
                ShpErrorNetworkConnectionActivity networkConnectionActivity = (ShpErrorNetworkConnectionActivity) this._target;
                // Without a network the task ends with no retry; with one, the coroutine is
                // launched in the activity's lifecycle scope, so it is cancelled if the activity
                // is destroyed.
                if (CommonUtils.isNetworkAvailable(networkConnectionActivity)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(networkConnectionActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkRetryCoroutine(networkConnectionActivity, null));
                    break;
                }
                break;
            case 3:
                ((ConnectToPayPalActivity) this._target).finish();
                break;
            case 4:
                ((PayPalBuyerBenefitsActivity) this._target).finish();
                break;
            case 5:
                ((PayPalConnectionActivity) this._target).finish();
                break;
            default:
                Fragment profileFragment = (ProfileFragment) this._target;
                // getActivity can return null once the fragment loses its host, so both checks
                // guard the post; otherwise a TaskRunnable with type 6 runs on the UI thread.
                if (!profileFragment.isDetached()) {
                    Activity context = profileFragment.getActivity();
                    if (context != null) {
                        context.runOnUiThread(new TaskRunnable(profileFragment, 6));
                        break;
                    }
                }
                break;
        }
    }
}
