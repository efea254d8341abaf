package app.galvarix

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import app.cache.EventDispatcher
import app.cascader.CascaderRepositoryImpl
import app.livedata.events.SingleLiveEvent
import app.ping.PrefsStore
import app.ralrivio.ActionSwitch
import app.ralrivio.MultiStepCollector
import app.support.ItemActionHelper
import app.sync.SellProcessTracking
import app.compat.ViewUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.photos.Limits
import com.peldarex.android.core.common.entity.photos.Photo
import com.peldarex.android.core.common.entity.settings.ItemPhotoSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ping.sync.PingRepository
import kotlinx.coroutines.flow.catch
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Keeps the sell flow's photo list and enforces the image limit and the credit-gated photos above
 * the free limit. photoStore.target is the current list and photoStore.argument the removal list.
 */
class GalvaRixViewModel(
    val photoStore: EventDispatcher,           // current photos and photos marked for removal
    val categoryRepository: CascaderRepositoryImpl,
    val pingRepository: PingRepository,
    val creditRepository: PrefsStore,
    val appEnvironment: EventDispatcher,       // holds the Context and the error logger
    sellProcessTracking: SellProcessTracking,
    val session: SessionManager2,
) : ViewModel() {

    // LiveData fields
    val photoLimitEvent = SingleLiveEvent<Unit?>()
    val photoAddEvent = SingleLiveEvent<Unit?>()
    val noCreditsEvent = SingleLiveEvent<Unit?>()
    val photosChangedEvent = SingleLiveEvent<List<Photo>?>()
    val removedIndexEvent = SingleLiveEvent<Int?>()
    val reloadEvent = SingleLiveEvent<Boolean?>()
    val filesData = MutableLiveData<List<FileWrapper>?>()
    val creditsData = MutableLiveData<Int>()
    val freeImageCountData = MutableLiveData<Int?>()
    val freeImageLimitData = MutableLiveData<Int?>()
    val photoCountData = MutableLiveData<Int>()
    val isTransferCompleteData = MutableLiveData<Boolean?>()

    // Event accessors (expose mutable events)
    val photoLimitEventHolder get() = photoLimitEvent
    val addPhotoEventHolder get() = photoAddEvent
    val noCreditsEventHolder get() = noCreditsEvent
    val photosChangedEventHolder get() = photosChangedEvent
    val removedIndexEventHolder get() = removedIndexEvent
    val reloadEventHolder get() = reloadEvent
    val filesCopyData get() = filesData

    // Derived state and limits
    val submitEnabled = MediatorLiveData<Boolean?>()
    val addEnabled = MediatorLiveData<Boolean>()
    val maxImagesData = MutableLiveData<Int?>()

    // Internal state
    var transferItem: TransferItem? = null
    var maxImages = 10
    var category: Category? = null
    var pendingAction: ActionSwitch? = null
    var maxFreeImages = 5
    var creditCount = 0
    var remainingCredits = 0
    private var categoryJob: Job? = null

    init {
        // submitEnabled is recomputed whenever the free limit, the credits or the photo count post
        // a value.
        submitEnabled.addSource(freeImageLimitData) { submitEnabled.value = canSubmitFreePhotos() }
        submitEnabled.addSource(creditsData) { submitEnabled.value = canSubmitFreePhotos() }
        submitEnabled.addSource(photoCountData) { submitEnabled.value = canSubmitFreePhotos() }
        // addEnabled is recomputed here only when the free image count posts, and otherwise by
        // updateState.
        addEnabled.addSource(freeImageCountData) { addEnabled.value = getPhotoCount() < maxImages }
        observeCategory(null)
    }

    /**
     * Resolves the photo limits of the category with the given id,
     * falling back to [fallbackItemPhotoSettings] when it is not a listable category.
     */
    suspend fun fetchLimits(categoryId: String?, fallbackItemPhotoSettings: ItemPhotoSettings): Limits {
        // A null id is still looked up, under an empty key.
        val key = categoryId ?: ""
        // A non-null result that is not a Cascader.Item throws ClassCastException.
        val listable = categoryRepository.getItemForKey(key) as Cascader.Item?
        val category = listable?.details as? Cascader.Item.Details.ListableCategory
        return Limits(
            category?.maxItemImages ?: fallbackItemPhotoSettings.maxItemImages,
            category?.maxFreeItemImages ?: fallbackItemPhotoSettings.maxFreeItemImages,
        )
    }

    /**
     * Applies resolved limits — updates image limits, posts to LiveData, fires pending actions,
     * trims excess photos, and syncs transferItem images.
     *
     *   1. refreshCredits() -> int + creditCount
     *   2. maxImages and maxFreeImages from the limits
     *   3. remainingCredits = max(credits - max(photoCount - maxFreeImages, 0), 0)
     *   4. maxImagesData.postValue(maxImages)
     *   5. freeImageCountData.postValue(maxFreeImages)
     *   6. freeImageLimitData.postValue(maxFreeImages)
     *   7. if pendingAction != null: pendingAction = null + the action's invoke()
     *   8. updateState()
     *   9. if (photoCount - maxFreeImages) > 0 -> removePhoto(last) that many times
     *  10. if transferItem != null and photoCount != transferItem.images.size: add its photos that
     *      the strip neither holds nor has removed
     */
    fun applyLimits(limits: Limits) {
        // Step 1-3: refresh credits, save, compute remaining
        val credits = refreshCredits()
        // The new limits are stored before any counting, so the trimming below uses the new free
        // limit.
        maxImages = limits.maxImages
        maxFreeImages = limits.maxFreeImages
        creditCount = credits

        val photoCount = getPhotoCount()
        val photosOverFree = maxOf(photoCount - maxFreeImages, 0)
        // With 7 photos, 5 free and 3 credits, 2 photos use credits and 1 credit remains. With 1
        // credit the result clamps to 0.
        remainingCredits = maxOf(credits - photosOverFree, 0)

        // Step 4-6: post limits to observable fields
        maxImagesData.postValue(limits.maxImages)
        freeImageCountData.postValue(limits.maxFreeImages)
        freeImageLimitData.postValue(limits.maxFreeImages)

        // Step 7: clear pendingAction then fire it
        val action = pendingAction
        // The action is cleared before it runs, so each action runs once: it can apply limits again within the run.
        pendingAction = null
        action?.invoke()

        // Step 8: recalculate all MediatorLiveData
        updateState()

        // Step 9: trim excess photos beyond free limit
        val overFree = maxOf(getPhotoCount() - maxFreeImages, 0)
        // Photos are removed from the end until only maxFreeImages are left, whatever the credits.
        // With 8 photos and 5 free, three are removed.
        if (overFree > 0) {
            if ((photoStore.target as List<*>).isNotEmpty()) {
                var remaining = Math.abs(overFree)
                do {
                    removePhoto((photoStore.target as List<*>).size - 1)
                    remaining--
                } while (remaining > 0)
            }
        }

        // Step 10: sync transferItem images if count mismatch
        val existingItem = transferItem
        if (existingItem != null && existingItem.images.size != getPhotoCount()) {
            // Images without a photo are dropped, as are photos the strip holds or has removed.
            val heldIds = ((photoStore.target as List<Photo>) + (photoStore.argument as Collection<Photo>)).map { it.id }
            val newPhotos = existingItem.images.filter { it.photo != null }.mapNotNull { it.photo }.filter { it.id !in heldIds }.toList()

            refreshCredits()
            photoCountData.postValue(newPhotos.size)
            // These photos are appended to the current list, not put in its place; an empty strip gets them all.
            addPhotos(newPhotos)
        }
    }

    fun addFiles(files: List<File>) {
        addPhotos(files.map { Photo(contentUri = Uri.fromFile(it), isNew = true) })
    }

    fun addPhotos(photos: List<Photo>) {
        val store = photoStore
        for (photo in photos) {
            // Each addition stores a new list instead of changing the old one in place.
            store.target = (store.target as List<Photo>).plus(photo).toMutableList()
        }
        // The event carries only the photos added by this call; set, not posted, as a later call's post (the limits' step 10)
        // would take the place of this one's before the strip got it.
        photosChangedEvent.setValue(photos)
        updateState()
        val item = transferItem
        if (item != null) {
            // This is posted only when a transfer item exists. It is true when the image counts
            // match.
            isTransferCompleteData.postValue(item.images.size == getPhotoCount())
        }
    }

    /**
     * Copies the content behind each URI into a file in the cache directory,
     * adds the files as photos and publishes them in [filesData].
     */
    fun importUris(uris: List<Uri>) {
        // A URI that fails with IOException is logged and skipped, and the rest still run. The
        // finally block closes each descriptor.
        viewModelScope.launch {
            val tempFiles = ArrayList<File>()
            withContext(Dispatchers.IO) {
            for (uri in uris.toMutableList()) {
                var descriptor: ParcelFileDescriptor? = null
                try {
                    val isApi29 = ViewUtils.isApi29
                    val context = appEnvironment.target as Context
                    if (isApi29) {
                        val resolver = context.contentResolver
                        descriptor = resolver.openFileDescriptor(uri, "r", null)
                    } else {
                        val resolver = context.contentResolver
                        descriptor = resolver.openFileDescriptor(uri, "r")
                    }
                    if (descriptor != null) {
                        val fd = descriptor.fileDescriptor
                        val size = descriptor.statSize
                        // statSize is narrowed to Int, so sizes above Int.MAX_VALUE wrap.
                        val bytes = EventDispatcher.readAllBytes(FileInputStream(fd), size.toInt())
                        // Keep only the last name component so the file stays inside the cache directory
                        val fileName = File(uri.lastPathSegment ?: "").name
                        // URIs with the same last segment write to the same cache file, and the
                        // later one overwrites the earlier.
                        val temp = File(context.cacheDir, fileName)
                        // Only files that were written successfully become photos.
                        if (EventDispatcher.writeBytesToFile(temp, bytes)) {
                            tempFiles.add(temp)
                        }
                    }
                } catch (e: IOException) {
                    val error = e.message
                    val eventDetails = HashMap<String, Any?>()
                    eventDetails["exception_message"] = error
                    eventDetails["method_name"] = "uriToFiles"
                    eventDetails["time"] = System.currentTimeMillis()
                    (appEnvironment.argument as ItemActionHelper).logError("Photo Utils - extracting albums", eventDetails)
                } finally {
                    descriptor?.close()
                }
            }
            }
            // All files are added in one batch, which gives a single photosChangedEvent.
            addFiles(tempFiles)
            filesData.postValue(tempFiles.map { FileWrapper(it) })
        }
    }

    fun observeCategory(query: String?) {
        categoryJob?.cancel()
        categoryJob = viewModelScope.launch {
            val pings = pingRepository.observePing()
            // A failed ping ends the flow, and no category is collected.
            val combined = pings.catch { }
            combined.collect(MultiStepCollector(2, this@GalvaRixViewModel, query))
        }
    }

    /** Loads the photo limits of the current category again. */
    fun refresh() = observeCategory(category?.key)

    fun refreshCredits(): Int {
        val iapStatus = creditRepository.iapStatus
        // Credits are read under the "more_photos" key.
        val count = iapStatus.getCreditCount("more_photos")
        // postValue delivers later. Callers that need the count now must use the return value.
        creditsData.postValue(count)
        return count
    }

    fun getPhotoCount() = (photoStore.target as List<*>).size

    fun checkLimits() {
        // This only posts creditsData. The decision uses remainingCredits from the last
        // applyLimits or updateState.
        refreshCredits()
        val photoCount = getPhotoCount()
        val available = maxFreeImages
        when {
            photoCount >= available -> {
                // setValue must run on the main thread.
                if (remainingCredits == 0) noCreditsEvent.setValue(null)
                else photoAddEvent.setValue(null)
            }
            else -> photoAddEvent.setValue(null)
        }
    }

    fun applyToItem(item: TransferItem) {
        val store = photoStore
        val images = store.target as List<Photo>
        // Indices follow the current list order. Photos without a URI path still get an entry.
        item.images = images.mapIndexed { photoIndex, photo ->
            val imagePath = photo.contentUri?.path
            TransferImage(photoIndex, imagePath?.let { File(it) } ?: File(""), photo)
        }.toTypedArray()

        val images2 = store.argument as Iterable<Photo>
        item.imagesForRemoval = images2.mapIndexed { photoIndex, photo ->
            val imagePath = photo.contentUri?.path
            TransferImage(photoIndex, imagePath?.let { File(it) } ?: File(""), photo)
        }.toTypedArray()
    }

    fun removePhoto(index: Int) {
        val store = photoStore
        // An index at or past the end is ignored.
        if ((store.target as List<*>).size > index) {
            // Only a photo with a non-empty id joins store.argument, the removal list.
            val removed = (store.target as List<Photo>).filterIndexed { position, photo ->
                position == index && !photo.id.isNullOrEmpty()
            }
            store.argument = (store.argument as Collection<Photo>).plus(removed)

            store.target = (store.target as List<Photo>).filterIndexed { position, _ -> position != index }.toList()
            // set, not posted: each removal of one turn (the trim's several) reaches the strip, where posts would merge into one
            removedIndexEvent.setValue(index)
            updateState()
        }
    }

    fun canSubmitFreePhotos(): Boolean {
        val photoCount = getPhotoCount()
        val maxAllowed = maxFreeImages
        // With 5 free, 4 photos always give false. At 5 or more photos the result is true only if
        // a credit remains.
        if (photoCount < maxAllowed) return false
        return (remainingCredits > 0)
    }

    fun updateState() {
        val creditsLimit = creditCount
        val photos = getPhotoCount()
        val maxAllowedFree = maxFreeImages
        val remainingImages = photos - maxAllowedFree

        val freeSlotsRemaining = maxOf(remainingImages, 0)
        // With 1 credit, 8 photos and 5 free, 3 photos exceed the limit and the result clamps to
        // 0.
        val creditsRemaining = maxOf(creditsLimit - freeSlotsRemaining, 0)
        remainingCredits = creditsRemaining

        // postValue can be called from any thread, and observers see the value later.
        addEnabled.postValue(getPhotoCount() < maxImages)

        submitEnabled.postValue(canSubmitFreePhotos())
    }

    /** A tap on a photo's remove button on the photo strip removes that photo. */
    fun onPhotoClicked(index: Int) = removePhoto(index)

    /** Edit profile's avatar and change-picture rows: the add-photo event, on which the screen offers the library or the camera. */
    fun onChangePhotoClick() = photoAddEvent.setValue(null)

}
