/*
 * Builds the notification settings rows and the system notifications-enabled flag for the settings
 * screen and publishes them as LiveData. loadSettings zips a fixed list of sections, flattened
 * into titles followed by their items, with the flag from NotificationManagerCompat, then posts
 * both. It runs once on construction and again on each request from the screen. Every subscription
 * goes into one CompositeDisposable that is disposed when the view model is cleared.
 */
package com.peldarex.elisa.notification.settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import model.NotificationSettingItem
import model.NotificationSettingsSection
import notificationsettings.NotificationSettingsRepository
import app.compat.SchedulerProvider

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    val schedulerProvider: SchedulerProvider,
    private val repository: NotificationSettingsRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Mixes String section titles with NotificationSettingItem rows, hence the element type Any.
     */
    private val mutableSettings = MutableLiveData<List<Any>>()
    val settings: LiveData<List<Any>> = mutableSettings

    /**
     * Whether the system lets this app post notifications; stays unset until a load succeeds.
     */
    private val mutableStatus = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> = mutableStatus

    init {
        loadSettings()
    }

    /**
     * Each call adds another subscription; loads still in flight are not cancelled.
     */
    fun loadSettings() {
        // The two sections, with 2 and 3 items, flatten to 7 entries: "Your deals", its 2 items,
        // "Item activity", its 3 items. The enabled flag is read when this expression is built, on
        // the caller's thread, not on subscription. doOnSubscribe first posts an empty list, and
        // an error also leaves the list empty.
        compositeDisposable.add(
            Single.zip(
                Single.just(
                    listOf(
                        NotificationSettingsSection(
                            "Your deals", listOf(
                                NotificationSettingItem("chats", "Sales & purchases", "Updates about your sales, purchase receipts & delivery status as well as wallet & payment updates", true),
                                NotificationSettingItem("chats", "Messages & offers", "Messages, offers or counter offers for items you’re buying or selling", true)
                            )
                        ),
                        NotificationSettingsSection(
                            "Item activity", listOf(
                                NotificationSettingItem("chats", "Chats", "Receive notification on chat activity", true),
                                NotificationSettingItem("chats", "Public questions", "New questions about your listings & responses to your questions", true),
                                NotificationSettingItem("chats", "New activity on watched items", "Somebody else makes an offer or asks questions about an item you’re watching", true)
                            )
                        )
                    )
                ).subscribeOn(Schedulers.c)
                    .map { sections ->
                        sections.flatMap { section -> listOf<Any>(section.title) + section.items }
                    },
                Single.just(
                    NotificationManagerCompat.from(
                        repository.contextProvider.adapter
                    ).areNotificationsEnabled()
                )
            ) { items, notificationsEnabled -> items to notificationsEnabled }
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableSettings.postValue(listOf()) }
                .subscribe(
                    { result ->
                        mutableSettings.postValue(result.first)
                        // Status is posted only on success, so after an error it keeps its
                        // previous value.
                        mutableStatus.postValue(result.second)
                    },
                    { mutableSettings.postValue(listOf()) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending loads so nothing is posted once the screen's view model is gone.
        compositeDisposable.dispose()
    }
}
