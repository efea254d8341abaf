package app.cancelitem;

import android.text.Editable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class CancelItemViewModel extends ViewModel {
    public final MutableLiveData mutableMessage = new MutableLiveData<>();
    public final MutableLiveData mutableError = new MutableLiveData<>();
    /**
     * error and message are the same objects as mutableError and mutableMessage, assigned in the
     * constructor.
     */
    public final MutableLiveData error;
    public final MutableLiveData message;
    /**
     * text starts empty, not null.
     */
    public String text = "";
    /**
     * Key of the reason option last picked ("ot" for another reason); null until one is picked.
     */
    public String reason;
    /**
     * Whether the "ot" (another reason) option is the checked one, and whether the form may be
     * sent; the reason buttons' click consumer (CallbackAdapter kind 1) sets both.
     */
    public final MutableLiveData<Boolean> otherSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canSubmit = new MutableLiveData<>();

    @Inject
    public CancelItemViewModel() {
        this.message = this.mutableMessage;
        this.error = this.mutableError;
    }

    /**
     * Sends the form once a reason is picked: message gets the reason key, and the screen closes on it.
     * Another reason ("ot") also needs a message of at least 5 characters; until then nothing is sent.
     */
    public void onSubmit(boolean fromDoubleConfirmation) {
        if (reason == null || ("ot".equals(reason) && text.trim().length() < 5)) {
            return;
        }
        mutableMessage.setValue(reason);
    }

    public void onWhyButtonClicked(String optionKey) {
        reason = optionKey;
    }

    /**
     * A null text counts as empty.
     */
    public void onEditMessage(Editable editable) {
        text = editable == null ? "" : editable.toString();
    }
}
