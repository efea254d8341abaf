/*
 * Holds bio-editing state and reports whether the edited text differs from the stored bio.
 * validationMediator follows bioState and emits true whenever the new text is not equal to bio, so
 * bio should hold the saved value before text arrives; while bio is null, any non-null text counts
 * as changed. The CompositeDisposable is public so the fragment can add its subscriptions.
 */
package com.peldarex.elisa.profile.edit.bio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bio.BioRepository
import biodata.BioRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent
import profiledata.ProfileRepository
import profiledata.ProfileRepositoryImpl
import app.compat.SchedulerProvider

@HiltViewModel
class EditProfileBioViewModel @Inject constructor(
  dataSource: ProfileRepositoryImpl,
  val schedulerProvider: SchedulerProvider,
  bioRepository: BioRepositoryImpl,
) : ViewModel() {

  val dataSource: ProfileRepository = dataSource
  private val bioRepository: BioRepository = bioRepository

  val compositeDisposable: CompositeDisposable = CompositeDisposable()
  var bio: String? = null

  override fun onCleared() {
    super.onCleared()
    // dispose, unlike clear, also disposes anything added afterwards, which suits a view model
    // that will not be reused.
    compositeDisposable.dispose()
  }

  val bioState = MutableLiveData<String>()
  val bioStateLiveData: LiveData<String> get() = bioState

  private val characterCount: SingleLiveEvent<Int> = SingleLiveEvent()
  val characterCountLiveData get() = characterCount

  private val saveEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
  val saveEnabledLiveData get() = saveEnabled

  private val loading = SingleLiveEvent<Boolean>()
  val loadingLiveData get() = loading

  private val validationMediator =
    MediatorLiveData<Boolean>()
  val validationMediatorLiveData get() = validationMediator

  init {
    // The source is followed only while the mediator has an active observer; for example, with bio
    // set to "Hi", the text "Hi" gives false and "Hi!" gives true.
    validationMediatorLiveData.addSource(bioStateLiveData) { text ->
      validationMediator.value = text != bio
    }
  }
}
