/*
 * Tracks the photos selected for a listing, works out limit and add-button state from the
 * selection count, and starts loading remote photos as soon as it is built. The selection lives in
 * PhotoSelectionStore: addPhotos and removePhoto rewrite its photos and removedPhotos lists, and
 * attachPhotos copies both lists into a TransferItem as indexed TransferImage arrays. Each change
 * also sets photoList or photosRemoved, and these mediator sources recompute photoCount_,
 * addEnabled and limitVisible through updateLimits. loadPhotos chains a ping, a load and a create
 * call on the io scheduler and posts the combined pair to state on the main thread.
 */
package com.peldarex.elisa.listing.photos

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.item.TransferImage
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.elisa.core.entity.photos.Photo
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import java.io.File
import kotlin.math.max
import photoflow.PhotosState
import photostore.PhotoRepository
import photostore.PhotoSelectionStore
import ping.PingRepository
import preferences.UserPreferences
import repository.ItemRepository
import repository.ItemRepositoryImpl
import app.compat.SchedulerProvider
import session.Session
import tracking.SellProcessTracking

class PhotosViewModel(
    private val photoRepository: PhotoRepository,
    private val photoSelectionStore: PhotoSelectionStore,
    private val schedulerProvider: SchedulerProvider,
    itemRepository: ItemRepositoryImpl,
    private val pingRepository: PingRepository,
    private val userPreferences: UserPreferences,
    sellProcessTracking: SellProcessTracking,
    private val session: Session
) : ViewModel() {

    /**
     * Kept under the ItemRepository interface type, although the constructor takes the concrete
     * implementation.
     */
    private val itemRepository: ItemRepository = itemRepository

    /**
     * Stays 0 until set from outside, and with 0 updateLimits always gives photoCount_ 0, so
     * isLimitReached is false.
     */
    var maxPhotos = 0
    /**
     * Written by updateLimits and read by isLimitReached.
     */
    var photoCount_: Int = 0

    // Disposable for ping
    private var pingDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var photosState: PhotosState? = null
    var transferItem: TransferItem? = null
    var category: Category? = null

    // Events
    private val showPhotoPickerEvent = SingleLiveEvent<Unit>()
    private val showCameraEvent = SingleLiveEvent<Unit>()
    private val showGalleryEvent = SingleLiveEvent<Unit>()
    private val showCropperEvent = SingleLiveEvent<Unit>()
    private val showPreviewEvent = SingleLiveEvent<Unit>()
    private val showErrorEvent = SingleLiveEvent<Unit>()
    private val showSuccessEvent = SingleLiveEvent<Unit>()
    /**
     * Receives the Pair of loaded and created results from loadPhotos.
     */
    val state = MutableLiveData<Any>()
    /**
     * These public event properties are the same instances as the private fields above, so
     * observers see every value the view model sets.
     */
    val showPhotoPicker: SingleLiveEvent<Unit> = showPhotoPickerEvent
    val showCamera: SingleLiveEvent<Unit> = showCameraEvent
    val showGallery: SingleLiveEvent<Unit> = showGalleryEvent
    val showCropper: SingleLiveEvent<Unit> = showCropperEvent
    val showPreview: SingleLiveEvent<Unit> = showPreviewEvent
    val showError: SingleLiveEvent<Unit> = showErrorEvent
    val showSuccess: SingleLiveEvent<Unit> = showSuccessEvent

    // State
    var minPhotos = 10
    /**
     * Number of photos that updateLimits does not count against maxPhotos.
     */
    var freePhotos = 5

    // LiveData
    val canAddPhotos = MutableLiveData<Boolean>()
    val photoList = MutableLiveData<List<Photo>>()
    val photosRemoved = MutableLiveData<Int>()
    val limitVisible = MediatorLiveData<Boolean>()
    val addEnabled = MediatorLiveData<Boolean>()
    val result = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    /**
     * Mediator sources fire only while the mediator has an active observer, so the limits are
     * first computed once the view observes limitVisible or addEnabled.
     */
    init {
        limitVisible.addSource(photoList) { updateLimits() }
        limitVisible.addSource(photoRepository.photos) { updateLimits() }
        limitVisible.addSource(photosRemoved) { updateLimits() }
        addEnabled.addSource(canAddPhotos) { updateLimits() }
        loadPhotos(null)
    }

    private fun updateLimits() {
        // Photos beyond the free ones are subtracted from maxPhotos, and the excess is clamped at
        // zero: with maxPhotos 20, freePhotos 5 and 8 selected, the result is 20 - 3 = 17.
        photoCount_ = max(maxPhotos - max(count() - freePhotos, 0), 0)
        // With minPhotos at 10, adding stays enabled while 0 to 9 photos are selected.
        addEnabled.value = count() < minPhotos
        limitVisible.value = isLimitReached()
    }

    fun addPhotos(files: List<File>) {
        // Each file becomes a local photo addressed by a file URI.
        val photos = files.map { Photo(contentUri = Uri.fromFile(it), isLocal = true) }
        // Appends one photo at a time by reassigning the store's list, so the store receives a new
        // list for each photo.
        photos.forEach { photoSelectionStore.photos = photoSelectionStore.photos + it }
        // photoList gets only the newly added photos, not the whole selection, and setting it
        // triggers updateLimits.
        photoList.value = photos
    }

    fun count(): Int {
        return photoSelectionStore.photos.size
    }

    fun attachPhotos(item: TransferItem) {
        // Indices follow the current selection order from 0, and a photo without a URI path still
        // gets an entry so positions stay aligned.
        item.images = photoSelectionStore.photos.mapIndexed { index, photo ->
            TransferImage(index = index, file = photo.contentUri?.path?.let { File(it) } ?: File(""), photo = photo)
        }.toTypedArray()

        // The removal list is indexed on its own, again starting from 0.
        item.imagesForRemoval = photoSelectionStore.removedPhotos.mapIndexed { index, photo ->
            TransferImage(index = index, file = photo.contentUri?.path?.let { File(it) } ?: File(""), photo = photo)
        }.toTypedArray()
    }

    fun removePhoto(index: Int) {
        // An index at or past the end of the selection is ignored.
        if (photoSelectionStore.photos.size > index) {
            // Photos that already have an id are remembered for removal
            val photosToRemove = photoSelectionStore.photos.filterIndexed { i, photo ->
                i == index && photo.photoId != ""
            } + photoSelectionStore.removedPhotos

            // The newly removed photo goes ahead of those removed earlier.
            photoSelectionStore.removedPhotos = photosToRemove
            photoSelectionStore.photos = photoSelectionStore.photos.filterIndexed { i, _ -> i != index }
            // Setting the removed index triggers updateLimits through limitVisible.
            photosRemoved.value = index
        }
    }

    fun isLimitReached(): Boolean {
        // True once the free quota is used up and photoCount_ is positive; with the figures above,
        // 8 selected gives true.
        return count() >= freePhotos && photoCount_ > 0
    }

    fun loadPhotos(token: String?) {
        // A repeated call cancels any request still in flight.
        pingDisposable?.dispose()
        // Only the first ping is used. A failed ping or load falls back to an empty list, but a
        // failure from create still reaches the error handler, which raises showError.
        pingDisposable = pingRepository.fetch()
            .firstOrError()
            .flatMap { photoRepository.load(token) }
            .onErrorReturn { photoRepository.emptyList() }
            .let {
                // Zip waits for both the ping-then-load chain and the create call, then emits them
                // as one pair.
                Single.zip(
                    it,
                    Single.create(photoRepository::create),
                    BiFunction { loaded, created -> loaded to created }
                )
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state.value = it },
                { showErrorEvent.value = Unit }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a load that is still running when the view model is cleared.
        pingDisposable?.dispose()
        disposables.clear()
    }
}
