package overlay

import androidx.fragment.app.FragmentActivity

/**
 * The screen that hosts the IAP overlay and its item views: hands out its activity and closes
 * itself when it was opened without an IAP action.
 */
interface IapOverlayListener {
    fun getActivity(): FragmentActivity

    fun finishIfInvalid()
}
