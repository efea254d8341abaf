/*
 * Loads a user's profile and then a batch of item and like counts, exposing results and errors to
 * the UI through LiveData. loadProfile observes the profile on the main thread and, only on
 * success, calls loadStatistics, which zips four requests that each run on the IO scheduler and
 * delivers the combined result on the main thread. Every subscription goes into one
 * CompositeDisposable that onCleared clears before detaching stored observers from the two
 * lateinit view models.
 */
package com.peldarex.elisa.profile

import account.AccountInfoRepository
import account.ItemCountMapper
import android.content.IntentFilter
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent
import mapping.SettingsResultMapper
import profiledata.ProfileRepository
import profiledata.ProfileRepositoryImpl
import app.compat.SchedulerProvider
import settings.SettingsRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
  repository: ProfileRepositoryImpl,
  private val schedulerProvider: SchedulerProvider,
  private val intentFilter: IntentFilter,
  private val accountInfo: AccountInfoRepository,
  private val settingsRepository: SettingsRepository,
) : ViewModel() {

  /**
   * Narrows the injected implementation to the ProfileRepository interface, so the rest of the
   * class depends only on that type.
   */
  private val repository: ProfileRepository = repository

  private val compositeDisposable = CompositeDisposable()
  /**
   * Each count is a SingleLiveEvent exposed through a getter that returns the same object, not a
   * read-only LiveData view.
   */
  private val sellingCount = SingleLiveEvent<Spannable>()
  val sellingCountLiveData get() = sellingCount
  private val buyingCount = SingleLiveEvent<Spannable>()
  val buyingCountLiveData get() = buyingCount
  private val soldCount = SingleLiveEvent<Spannable>()
  val soldCountLiveData get() = soldCount
  private val boughtCount = SingleLiveEvent<Spannable>()
  val boughtCountLiveData get() = boughtCount
  private val followersCount = SingleLiveEvent<Spannable>()
  val followersCountLiveData get() = followersCount
  private val followingCount = SingleLiveEvent<Spannable>()
  val followingCountLiveData get() = followingCount
  /**
   * Reviews is the only count whose type admits null.
   */
  private val reviewsCount = SingleLiveEvent<Spannable?>()
  val reviewsCountLiveData get() = reviewsCount
  private val likesCount = SingleLiveEvent<Spannable>()
  val likesCountLiveData get() = likesCount
  /**
   * Rating is kept as a Float rather than as formatted text.
   */
  private val ratingCount = SingleLiveEvent<Float>()
  val ratingCountLiveData get() = ratingCount
  /**
   * Receives failures from both load methods; setting value is allowed here because both chains
   * observe on the main thread before their error callbacks run.
   */
  private val errorEvents = MutableLiveData<Throwable>()
  val errorEventsLiveData: LiveData<Throwable>
    get() = errorEvents

  /**
   * Observers are stored as fields because removeObserver needs the exact instances, which
   * onCleared passes back.
   */
  private val activityPriceObserver = androidx.lifecycle.Observer<Any?> { response -> }
  private val activityCountObserver = androidx.lifecycle.Observer<Any?> { response -> }
  private val activityTitleObserver = androidx.lifecycle.Observer<Any?> { response -> }
  private val activityListObserver = androidx.lifecycle.Observer<Any?> { response -> }
  private val activityStateObserver = androidx.lifecycle.Observer<Any?> { response -> }
  private val activityFlagObserver = androidx.lifecycle.Observer<Any?> { response -> }

  private val headerObserverOne = androidx.lifecycle.Observer<Any?> { response -> }
  private val headerObserverTwo = androidx.lifecycle.Observer<Any?> { response -> }

  private val headerObserverThree = androidx.lifecycle.Observer<Any?> { response -> }

  public fun loadProfile() {
    // Held in the composite so onCleared can cancel a request still in flight.
    compositeDisposable.add(
      repository.getProfile()
        .observeOn(AndroidSchedulers.mainThread())
        .c {
        }.subscribe(
          {
            // Statistics are requested only after the profile succeeds; a profile error goes to
            // errorEvents and they are never loaded.
            loadStatistics()
          },
          { throwable -> errorEvents.value = throwable },
        ),
    )
  }

  public fun loadStatistics() {
    // zipArray waits for all four sources and fails as soon as any one fails, sending that
    // throwable to errorEvents; Functions.identity() passes the Object array of the four results
    // through unchanged.
    compositeDisposable.add(
      Single.zipArray(
        Functions.identity(),
        accountInfo.api.getUserItems("sell", 0, 2, "SELLING").map(ItemCountMapper(accountInfo, 0))
          .subscribeOn(schedulerProvider.io()),
        accountInfo.api.getUserItems("buy", 0, 2, "BUYING").map(ItemCountMapper(accountInfo, 0))
          .subscribeOn(schedulerProvider.io()),
        accountInfo.api.getBoughtItems(0, 2).map(ItemCountMapper(accountInfo, 2))
          .subscribeOn(schedulerProvider.io()),
        settingsRepository.service.getLikedItems(false)
          .map(SettingsResultMapper(settingsRepository, 6))
          .subscribeOn(schedulerProvider.io()),
      )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
          },
          { throwable -> errorEvents.value = throwable },
        ),
    )
  }

  override fun onCleared() {
    // clear disposes the current subscriptions but leaves the container usable, unlike dispose.
    compositeDisposable.clear()
    // Reads both lateinit view models, so they must be assigned before this view model is cleared
    // or an UninitializedPropertyAccessException is thrown.
    profileActivityViewModel.accountInfo.removeObserver(activityStateObserver)
    profileActivityViewModel.contactInfo.removeObserver(activityFlagObserver)
    profileActivityViewModel.paymentInfo.removeObserver(activityCountObserver)
    profileActivityViewModel.securityInfo.removeObserver(activityPriceObserver)
    profileActivityViewModel.accountInfoState.removeObserver(activityListObserver)
    profileActivityViewModel.notificationInfo.removeObserver(activityTitleObserver)
    profileHeaderViewModel.profileLiveData.removeObserver(headerObserverOne)
    profileHeaderViewModel.followersLiveData.removeObserver(headerObserverTwo)
    profileHeaderViewModel.shareDataLiveData.removeObserver(headerObserverThree)
    super.onCleared()
  }

  /**
   * Not injected; it must be assigned from outside after construction.
   */
  lateinit var profileHeaderViewModel: ProfileHeaderViewModel

  lateinit var profileActivityViewModel: ProfileActivityViewModel
}
