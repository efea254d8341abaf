package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The profile screen's activity-scoped view model: six signals that the fragment's view model
 * observes. Each signal is exposed under two names that share one instance (the fragment registers
 * through the first name, the fragment's view model removes through the second), so a value set
 * through either name reaches observers of both.
 */
class ProfileViewModel2 : ViewModel() {
    val firstSignal = MutableLiveData<Any>()
    val updateHeader: MutableLiveData<Any> = firstSignal
    val secondSignal = MutableLiveData<Any>()
    val showLoading: MutableLiveData<Any> = secondSignal
    val thirdSignal = MutableLiveData<Any>()
    val showError: MutableLiveData<Any> = thirdSignal
    val fourthSignal = MutableLiveData<Any>()
    val showData: MutableLiveData<Any> = fourthSignal
    val fifthSignal = MutableLiveData<Any>()
    val updateAvatar: MutableLiveData<Any> = fifthSignal
    val sixthSignal = MutableLiveData<Any>()
    val updateStatusText: MutableLiveData<Any> = sixthSignal
}
