/*
 * Keeps one dialog around an item and runs its requests: chat messages, offers, accepting,
 * cancelling and lead submission. Public methods launch coroutines in viewModelScope, which call
 * repositories or request classes and post a StatusResult or state to LiveData that observers
 * watch. Most requests read their ids from the dialog held in item and from currentItemId at the
 * moment they run, so both should be filled before the calls. resultLiveData is shared by loading,
 * sending, accepting and the task extensions in this package, so the last request to finish
 * decides what observers see.
 */
package app.address.input

import account.ActivityRepository
import account.AddressRepository
import account.ChatRepository
import account.ItemRepository
import account.ItemResponseMapper
import account.PutItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.discover4.DiscoverRepository
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.profile3.CountryRepository
import app.sync.TrackingId
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Dialog
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dialog.CachedMakeOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import state.IapStoreState

class ItemActionViewModel(
        val dispatcher: CoroutineDispatcher,
        val accountRepository: AccountRepository,
        val countryRepository: CountryRepository,
        val discoverRepository: DiscoverRepository,
        val postItemRepository: ActivityRepository,
        val itemResponseMapper: ItemResponseMapper,
        val addressRepository: AddressRepository,
        val addressRepositoryH: AddressRepository,
        val addressRepositoryI: AddressRepository,
        val activityRepositoryJ: ActivityRepository,
        val activityRepositoryK: ActivityRepository,
        val activityRepositoryL: ActivityRepository,
        val confirmDoubleConfirmationRepository: ActivityRepository,
        val chatRepository: ChatRepository,
        val acceptOfferRepository: ActivityRepository,
        val activityRepositoryP: ActivityRepository,
        val addressRepositoryQ: AddressRepository,
        val putItemRepository: ActivityRepository,
        val trackingId: TrackingId,
        val fetchRepository: ItemRepository
        ) : ViewModel() {

    val liveDataV = MutableLiveData<StatusResult<Any?>>()
    val resultLiveData = MutableLiveData<StatusResult<Any?>>()
    val liveDataX = MutableLiveData<StatusResult<Any?>>()
    val singleEventY = SingleLiveEvent<Nothing>()
    val singleEventZ = SingleLiveEvent<Nothing>()
    val singleEventB = SingleLiveEvent<Nothing>()
    val singleEventC = SingleLiveEvent<Nothing>()
    val singleEventD = SingleLiveEvent<Nothing>()
    val singleEventE = SingleLiveEvent<Nothing>()
    val singleEventF = SingleLiveEvent<Nothing>()

    /**
     * These names refer to the same objects as the fields above, not copies: liveDataG is
     * liveDataV, liveDataH is resultLiveData, liveDataI is liveDataX, and each singleEvent here is
     * the one it is assigned from.
     */
    val liveDataG: MutableLiveData<StatusResult<Any?>> = liveDataV
    val liveDataH: MutableLiveData<StatusResult<Any?>> = resultLiveData
    val liveDataI: MutableLiveData<StatusResult<Any?>> = liveDataX
    val singleEventK: SingleLiveEvent<Nothing> = singleEventY
    val singleEventL: SingleLiveEvent<Nothing> = singleEventZ
    val singleEventM: SingleLiveEvent<Nothing> = singleEventB
    val singleEventN: SingleLiveEvent<Nothing> = singleEventC
    val singleEventO: SingleLiveEvent<Nothing> = singleEventD
    val singleEventQ: SingleLiveEvent<Nothing> = singleEventE
    /**
     * singleEventQ is itself singleEventE, so singleEventT is singleEventE too.
     */
    val singleEventT: SingleLiveEvent<Nothing> = singleEventQ

    /**
     * Starts empty, so requests sent before it is set carry an empty id.
     */
    var currentItemId = ""
    var currentItem: Item = Item()
    var item: Dialog = Dialog()
    /**
     * Reading account before it is assigned throws UninitializedPropertyAccessException, and
     * setPayPalToggleTask reads it.
     */
    lateinit var account : Account

    /** The country looked up for the dialog's phone lead (FlowCollectCoroutine posts it). */
    val countryResult = MutableLiveData<StatusResult<Any?>>()

    /** The account as last loaded (AccountLoadCoroutine posts it). */
    val accountLiveData = MutableLiveData<Account>()

    /** The phone lead's submit state: LOADING (posted by the caller), then the updated item or the errors. */
    val phoneNumberState = MutableLiveData<IapStoreState<Item>>()

    /** Whether the item's first flag was sent (checkFlagOne posts it). */
    val flagOneResult = MutableLiveData<Boolean>()

    /** Cleared when fetching the dialog's item again fails (ItemUpdateCoroutine). */
    val errorLiveData = MutableLiveData<StatusResult<Any?>?>()

    /** Cleared when a flag request fails. */
    val flagResult = MutableLiveData<Boolean?>()

    /**
     * LOADING is posted before the launch. postValue keeps only the latest pending value, so a
     * fast result can replace LOADING before observers see it.
     */
    fun loadItem(itemId: String, conversationId: String) {
        resultLiveData.postValue(StatusResult(LoadState.LOADING))
        viewModelScope.launch {
            loadItemTask(itemId, conversationId)
        }
    }

    /**
     * The message goes through sendChatMessageTask, which picks the private-message or chat
     * activity from the dialog's state.
     */
    fun sendMessage(itemId: String, message: String) {
        resultLiveData.postValue(StatusResult(LoadState.LOADING))
        viewModelScope.launch {
            sendChatMessageTask(message)
        }
    }

    /** Cancels the deal (activity/cancel_ag/) with the given reason and message. */
    fun zalreTra(reason: String?, message: String?) {
        // A null reason or message is sent as an empty string.
        viewModelScope.launch { ItemLoadCoroutine(this@ItemActionViewModel, reason.orEmpty(), message.orEmpty())() }
    }

    /** Cancels a deal whose double confirmation was asked for (activity/cancel_dc/). */
    fun zalreTraConfirmed(reason: String?, message: String?) {
        // Nulls are handled the same way as in zalreTra.
        viewModelScope.launch { ItemRefreshCoroutine(this@ItemActionViewModel, reason.orEmpty(), message.orEmpty())() }
    }

    /**
     * Returns before the account is loaded, so callers must observe the result rather than wait
     * for it.
     */
    fun refreshAccount() {
        viewModelScope.launch {
            AccountLoadCoroutine(this@ItemActionViewModel)()
        }
    }

    fun makeOffer(cachedMakeOffer: CachedMakeOffer, adData: String, trackingId: String) {
        val offer = OfferDTO(
                // The offer answers the dialog's make-offer activity; currentItemId is the own user
                // id (the offer response is read for that user).
                activityId = item.idForMakeOffer,
                itemId = item.itemId,
                ownUserId = currentItemId,
                message = cachedMakeOffer.message,
                legacyOffer = cachedMakeOffer.offer,
                payPalToggle = cachedMakeOffer.payPalToggle,
                // adData is the lead's request id and trackingId its source (OfferClickConsumer).
                requestId = adData,
                trackingSource = trackingId,
                postageDetails = cachedMakeOffer.postageDetails
        )

        // The offer was built on the calling thread from the current dialog, so later changes to
        // item do not alter it; makeOfferJob sends it.
        viewModelScope.launch {
            makeOfferJob(offer, cachedMakeOffer)
        }
    }

    /**
     * Sends the phone number, with its country prefix, as a lead for the dialog's item.
     */
    suspend fun submitPhoneNumber(phoneCode: String, phoneNumber: String) {
        // Suspends the caller until PutItem returns. The dialog's item id and currentItem's title
        // are read at that point, and any throwable becomes an ERROR state with the mapped errors
        // instead of propagating.
        try {
            val updated = PutItem(itemResponseMapper, item.itemId, phoneCode, phoneNumber, currentItem.title)()
            phoneNumberState.postValue(IapStoreState(LoadState.SUCCESS, updated))
        } catch (e: Throwable) {
            phoneNumberState.postValue(IapStoreState(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
        }
    }

    fun acceptOffer(postageDetails: Address?, paypalEmail: String?, offerId: String?, paypalToggle: Boolean?) {
        viewModelScope.launch {
            try {
                // A missing accept-offer activity id is sent as an empty string, while offerId and
                // the other nullable values are passed on as they are.
                val msg = acceptOfferRepository.postActivity(
                        item.itemId,
                        offerId,
                        item.idForAcceptOffer ?: "",
                        currentItemId,
                        paypalToggle,
                        postageDetails,
                        paypalEmail)

                // The repository's reply is posted as the SUCCESS payload on the shared
                // resultLiveData, with no LOADING posted first.
                resultLiveData.postValue(StatusResult(LoadState.SUCCESS,msg))
            } catch (e: Throwable) {
                resultLiveData.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
            }
        }
    }
}
