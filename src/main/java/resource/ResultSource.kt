package resource

import androidx.lifecycle.MutableLiveData

/**
 * The outcome of a send: true once it succeeded, false when it did not.
 */
class ResultSource : MutableLiveData<Boolean>()
