/*
 * Builds the notification settings list for the screen and publishes its load state through
 * LiveData. loadItems takes a fixed set of two select-list sections, wraps them through
 * ComponentMapper, joins the system notifications-enabled flag through ItemsWithOffMerger, and
 * delivers the result on the main thread. StateConsumer writes loading and error states into
 * stateLiveData and enabledLiveData, while a successful result goes to ActivityActionConsumer. The
 * constructor starts the first load, setMarkedLevels and triggerDataUpdate run the same load
 * again, and onCleared ends every subscription.
 */
package app.notifications.settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import acceptoffer.ActivityActionConsumer
import app.compat.SchedulerProvider
import app.dispatch2.DispatchHandler
import app.livedata.events.StatusResult
import app.profile.helper.ContextHolder
import com.peldarex.android.core.common.entity.component.SelectListComponent
import com.peldarex.android.core.common.entity.component.SelectListItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * repository is used only for its target, which must be a ContextHolder so that a Context can
 * reach NotificationManagerCompat; schedulerProvider supplies one of the io schedulers.
 */
class NotificationSettingsViewModel(
        val schedulerProvider: SchedulerProvider,
        val repository: DispatchHandler,
) : ViewModel() {
    /**
     * Holds one subscription per loadItems call; repeated reloads add more entries, and all of
     * them are disposed together in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Written by StateConsumer; state exposes this same object to views as read-only LiveData.
     */
    val stateLiveData = MutableLiveData<StatusResult<Any?>>()
    val state: LiveData<StatusResult<Any?>> = stateLiveData
    /**
     * StateConsumer's error branch sets this to false; areEnabled exposes it read-only.
     */
    val enabledLiveData = MutableLiveData<Boolean>()
    val areEnabled: LiveData<Boolean> = enabledLiveData

    /**
     * Loading starts as soon as the view model is created, so the state is already LOADING before
     * any observer attaches; LiveData keeps that value for observers that attach later.
     */
    init {
        loadItems()
    }

    /**
     * The result is one list of three items: a ComponentItem for each section in the order
     * declared, then a NotificationsOffItem. The sections are fixed text, with two checkbox items
     * under "Your deals" and three under "Item activity", each built with true as its second
     * argument, so nothing here reads stored preferences.
     */
    fun loadItems() {
        // The enabled flag and the cast of repository.target are evaluated when loadItems runs,
        // not on subscription, so a target that is not a ContextHolder throws from this call
        // instead of reaching the error consumer. doOnSubscribe fires synchronously on the calling
        // thread, so loadItems must run on the main thread for LiveData's setValue; the success
        // and error consumers run after observeOn, on the main thread.
        disposables.add(
                Single
                        .just(
                                arrayOf(
                                        SelectListComponent(
                                                "Your deals",
                                                arrayOf(
                                                        SelectListItem.SelectListCheckboxItem(
                                                                "chats",
                                                                true,
                                                                "Sales & purchases",
                                                                "Updates about your sales, purchase receipts & delivery status as well as wallet & payment updates",
                                                        ),
                                                        SelectListItem.SelectListCheckboxItem(
                                                                "chats",
                                                                true,
                                                                "Messages & offers",
                                                                "Messages, offers or counter offers for items you’re buying or selling",
                                                        ),
                                                ).asList(),
                                        ),
                                        SelectListComponent(
                                                "Item activity",
                                                arrayOf(
                                                        SelectListItem.SelectListCheckboxItem(
                                                                "chats",
                                                                true,
                                                                "Chats",
                                                                "Receive notification on chat activity",
                                                        ),
                                                        SelectListItem.SelectListCheckboxItem(
                                                                "chats",
                                                                true,
                                                                "Public questions",
                                                                "New questions about your listings & responses to your questions",
                                                        ),
                                                        SelectListItem.SelectListCheckboxItem(
                                                                "chats",
                                                                true,
                                                                "New activity on watched items",
                                                                "Somebody else makes an offer or asks questions about an item you’re watching",
                                                        ),
                                                ).asList(),
                                        ),
                                ).asList(),
                        ).subscribeOn(Schedulers.io())
                        .map(ComponentMapper)
                        .zipWith(
                                Single.just(
                                        NotificationManagerCompat.from((repository.target as ContextHolder).context)
                                                .areNotificationsEnabled(),
                                ),
                                ItemsWithOffMerger,
                        ).subscribeOn(schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(StateConsumer(this, 0))
                        .subscribe(
                                ActivityActionConsumer(this, 20),
                                StateConsumer(this, 1),
                        ),
        )
    }

    /** Back from the system notification settings: the list and the switch state are read again. */
    fun setMarkedLevels(response: android.content.Intent?) = loadItems()

    /** Notifications reach the user: the list is loaded again with the current settings. */
    fun triggerDataUpdate() = loadItems()

    /**
     * Disposing the composite stops pending loads, so no consumer touches this view model after it
     * is cleared; a disposed composite also disposes anything added to it later.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
