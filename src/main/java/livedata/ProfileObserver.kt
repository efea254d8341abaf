package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first value the live data delivers to the callback and stops observing it.
 */
class ProfileObserver<T>(
    private val callback: (T) -> Unit,
    private val liveData: LiveData<T>
) : Observer<T> {

    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        callback(value)
    }
}
