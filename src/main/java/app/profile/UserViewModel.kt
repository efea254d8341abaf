/*
 * Exposes the repository's user data as items, mapped through SelectorFunction(0) and then
 * ResultHandler(this, 13), plus two single-shot LiveData outputs. When the session is logged in,
 * refreshUser asks the repository to load logs for the current user id; otherwise it posts null on
 * result. openProfile posts that id on event, and both methods read it from items.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import app.livedata.events.SingleLiveEvent
import app.resources7.ClickAction
import seller.UserState
import app.ui.list2.ResultHandler
import com.peldarex.android.core.common.entity.User
import kotlinx.coroutines.launch

class UserViewModel(
    val session: SessionManager2,
    val repository: ClickAction
) : ViewModel() {
    private val mutableResult = SingleLiveEvent<Any?>()
    private val mutableEvent = SingleLiveEvent<Any?>()

    val result: LiveData<Any?> = mutableResult
    val event: LiveData<Any?> = mutableEvent

    var user = User()

    fun refreshUser() {
        if (session.loginState.isLoggedIn()) {
            viewModelScope.launch {
                try {
                    // Falls back to an empty id while items holds null; a value that is not a
                    // UserState throws ClassCastException, which the catch swallows.
                    val userId = (items.value as UserState?)?.userId ?: ""
                    repository.loadLogs(userId)
                } catch (_: Throwable) { }
            }
        } else {
            mutableResult.value = null;
        }
    }

    /** Posts the seller's id (empty while no seller is loaded) on [event], which opens the seller's profile. */
    fun openProfile() {
        mutableEvent.value = (items.value as UserState?)?.userId ?: ""
    }

    val items: LiveData<Any?> = repository.userLiveData.map(SelectorFunction(0)).map(ResultHandler(this, 13))
}
