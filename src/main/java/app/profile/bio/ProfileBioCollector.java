/*
 * Flow collector that receives Profile values and publishes each profile's bio to the view model's
 * bio LiveData. The two modes differ only in the follow-up step after that publish.
 */
package app.profile.bio;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

import com.peldarex.android.core.common.entity.profile.Profile;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileBioCollector implements FlowCollector {
    // 0 also stores the bio, any other value clears the pending event
    public final int mode;
    public final ProfileEditViewModel viewModel;

    public ProfileBioCollector(ProfileEditViewModel profileEditViewModel, int n) {
        this.mode = n;
        this.viewModel = profileEditViewModel;
    }

    @Override
    public final Object emit(Object object, Continuation continuation2) {
        switch (this.mode) {
            case 0: {
                // The emitted value is cast to Profile; a value of any other type throws
                // ClassCastException.
                Profile profile = (Profile)object;
                ProfileEditViewModel profileEditViewModel = this.viewModel;
                MutableLiveData mutableLiveData = profileEditViewModel.bioLiveData;
                String string = profile.getBio();
                // LiveData.setValue must run on the main thread, so this flow has to be collected
                // there.
                mutableLiveData.setValue(string);
                profileEditViewModel.bio = profile.getBio();
                // Returning Unit without suspending completes the emit at once, letting the flow
                // send its next value.
                return Unit.INSTANCE;
            }
            default: {
                Profile profile = (Profile)object;
                ProfileEditViewModel profileEditViewModel = this.viewModel;
                MutableLiveData mutableLiveData = profileEditViewModel.bioLiveData;
                String string = profile.getBio();
                mutableLiveData.setValue(string);
                profileEditViewModel.pendingEvent.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
