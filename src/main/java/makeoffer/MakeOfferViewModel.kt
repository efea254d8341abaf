/*
 * Holds the state of a make-offer sheet. The UI writes messageInput and priceInput, calls the
 * select methods to switch between the collect and postage steps, and observes the read-only
 * LiveData views. offerInformation is the shared record that all these methods read and several
 * modify, so it should be set first; while it is null, the offerType and shipping assignments do
 * nothing. submitOffer reports through chatResult, while postOffer and confirmOffer post to
 * offerResult and errorEvent.
 */
package makeoffer

import account.ChatRepository
import account.SendOfferCoroutine
import account.SubmitOffer
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils
import app.compat.isTrue
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.resources5.StringResourceIds
import app.resources5.StyleResources
import app.util.CommonUtils
import com.peldarex.android.core.common.deal.OfferInformation
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Bubble
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.OfferPriceFeedback
import com.peldarex.android.core.common.entity.item.OfferType
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency

@Suppress("UNCHECKED_CAST") // The events never hold null; SingleLiveEvent only types them as nullable.
internal class MakeOfferViewModel(
    internal val offerRepository: ChatRepository,
    private val currency: Currency
) : ViewModel() {

    /**
     * Event sources written here and by postOffer and confirmOffer; observers reach them only
     * through the LiveData views below.
     */
    internal val stateEvent = SingleLiveEvent<StateData>()
    internal val buttonsEvent = SingleLiveEvent<List<ButtonData>>()
    private val priceFeedbackEvent = SingleLiveEvent<OfferPriceFeedbackData>()
    private val postageEvent = SingleLiveEvent<Pair<Boolean, String>>()
    internal val offerResult = MutableLiveData<StatusResult<Item>>()
    private val chatResult = MutableLiveData<StatusResult<Chat?>>()
    private val dialogEvent = SingleLiveEvent<Any>()
    internal val pendingEvent = SingleLiveEvent<Boolean>()
    internal val errorEvent =  SingleLiveEvent<Pair<String?, String?>>()

    /**
     * Must be assigned before updatePostageText takes its zero-postage branch, or the lateinit
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var postageIncludedText: String
    var originalPriceText: String? = null
    var shippingText: String? = null
    var offerInformation: OfferInformation? = null
    var offerPriceFeedback: OfferPriceFeedback? = null

    /**
     * Typed offer text; submitOffer sends it as both the message and the offer field.
     */
    var messageInput: String = ""
    /**
     * Typed postage amount as a decimal string; applyPriceInput copies it into offerInformation
     * only when it is non-blank.
     */
    var priceInput: String = ""

    /**
     * Read-only views of the events, so observers cannot post values themselves.
     */
    val stateLiveData: LiveData<StateData> = stateEvent as LiveData<StateData>
    val buttonsLiveData: LiveData<List<ButtonData>> = buttonsEvent as LiveData<List<ButtonData>>
    val priceFeedbackLiveData: LiveData<OfferPriceFeedbackData> = priceFeedbackEvent as LiveData<OfferPriceFeedbackData>
    val postageLiveData: LiveData<Pair<Boolean, String>> = postageEvent as LiveData<Pair<Boolean, String>>
    val offerResultLiveData: LiveData<StatusResult<Item>> = offerResult
    val chatResultLiveData: LiveData<StatusResult<Chat?>> = chatResult
    val dialogLiveData: LiveData<Any> = dialogEvent as LiveData<Any>
    val pendingLiveData: LiveData<Boolean> = pendingEvent as LiveData<Boolean>
    val errorLiveData: LiveData<Pair<String?, String?>> = errorEvent as LiveData<Pair<String?, String?>>

    /**
     * Missing offerInformation fields become empty strings or false rather than failing.
     */
    fun submitOffer() {
        // Copied into a local so that every DTO field is read from the same object.
        val offerInformation = offerInformation
        val chatId = offerInformation?.chatId ?: ""
        val offerDto = OfferDTO(
            activityId = offerInformation?.respondToActivityId ?: "",
            itemId = offerInformation?.itemId ?: "",
            message = messageInput,
            offer = messageInput,
            isInitialOffer = offerInformation?.isInitialOffer ?: false,
            trackingSource = offerInformation?.trackingSource ?: "",
            requestId = offerInformation?.requestId ?: "",
            itemKpiPromoted = offerInformation?.itemKpiPromoted ?: "",
            funnelSection = offerInformation?.funnelSection ?: "",
            funnel = offerInformation?.funnel ?: "",
            chatId = chatId
        )
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // isInitialOffer picks SubmitOffer for a first offer and SendOfferCoroutine otherwise, and
        // any failure becomes an ERROR result carrying the extracted errors.
        viewModelScope.launch {
            try {
                chatResult.postValue(StatusResult(LoadState.SUCCESS,
                    if (offerDto.isInitialOffer) SubmitOffer(offerRepository, offerDto)()
                    else SendOfferCoroutine(offerRepository, offerDto)
                ))
            } catch (error: Throwable) {
                chatResult.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(error).toList()))
            }
        }
    }

    /**
     * Sets the type to collection, shows a single make-your-offer button and publishes the COLLECT
     * step.
     */
    fun selectCollectOffer() {
        offerInformation?.offerType = OfferType.COLLECT
        setButtonsForText(StringResourceIds.make_your_offer)
        stateEvent.setValue(StateData(OfferCheckoutStep.COLLECT, offerInformation?.canSelectOfferType.isTrue()))
    }

    /**
     * Counter offers get their own button text and step: isCounterOffer true gives
     * COUNTER_OFFER_POSTAGE, while false or null gives POSTAGE. The postage text is refreshed
     * after the step is published.
     */
    fun selectPostageOffer() {
        offerInformation?.offerType = OfferType.POSTAGE
        if (offerInformation?.isCounterOffer == true) {
            setButtonsForText(StringResourceIds.Make_counter_offer_with_postage)
            stateEvent.setValue(StateData(OfferCheckoutStep.COUNTER_OFFER_POSTAGE, offerInformation?.canSelectOfferType.isTrue()))
        } else {
            setButtonsForText(StringResourceIds.make_your_offer)
            stateEvent.setValue(StateData(OfferCheckoutStep.POSTAGE, offerInformation?.canSelectOfferType.isTrue()))
        }
        updatePostageText()
    }

    /**
     * Colours are parsed only when the bubble provides them; missing ones stay null in the
     * feedback data.
     */
    fun showPriceFeedback(bubble: Bubble) =
        priceFeedbackEvent.postValue(OfferPriceFeedbackData(bubble.text, bubble.foreground?.let(ViewUtils::parseHexColor), bubble.background?.let(ViewUtils::parseHexColor)))

    /**
     * Uses compareTo rather than equals, so a zero at any scale counts. For example, "0.00" posts
     * true with postageIncludedText, while "3.50" posts false with formattedShippingPrice, or an
     * empty string if that is null. A non-numeric shippingPrice makes BigDecimal throw
     * NumberFormatException.
     */
    fun updatePostageText() {
        if (offerInformation?.shippingPrice?.let { BigDecimal(it).compareTo(BigDecimal.ZERO) == 0 }.isTrue()) {
            postageEvent.setValue(true to postageIncludedText)
        } else {
            postageEvent.setValue(false to (offerInformation?.formattedShippingPrice ?: ""))
        }
    }

    /**
     * Replaces all buttons with a single primary-styled button labelled by textId; activityId
     * stays empty.
     */
    fun setButtonsForText(@StringRes textId: Int) = buttonsEvent.setValue(listOf(ButtonData(textId = textId, shparkleButtonStyle = StyleResources.ShparkleButtonPrimary)))
    /** Clears the typed offer and postage price (app.inbox.EventDispatcher kind 5, before validateOffer). */
    fun resetOfferInput() {
        // Only the typed fields are cleared; any shipping price already applied stays in
        // offerInformation.
        messageInput = ""
        priceInput = ""
    }

    /** Re-runs the step of the selected offer type, so its buttons and postage text follow the current input. */
    fun validateOffer() = if (offerInformation?.offerType == OfferType.POSTAGE) selectPostageOffer() else selectCollectOffer()

    /**
     * The price field was left with a valid price: the typed postage is applied and, for a postage
     * offer, its text shown again. No server call is made (this version's API has no postage quote).
     */
    fun fetchPostageWatcher(focused: Any) {
        // Order matters: the typed postage is stored first so that updatePostageText reads the new
        // shippingPrice and formatted text.
        applyPriceInput()
        if (offerInformation?.offerType == OfferType.POSTAGE) updatePostageText()
    }

    fun applyPriceInput() {
        // Blank input leaves the stored price untouched. Non-blank input must parse as a decimal,
        // because BigDecimal(String) throws otherwise. Formatting uses offerInformation's currency
        // code, with this ViewModel's currency passed as the default.
        if (!priceInput.isBlank()) {
            offerInformation?.shippingPrice = priceInput
            offerInformation?.formattedShippingPrice = ViewUtils.formatCurrencyOrDefault(BigDecimal(priceInput), offerInformation?.currencyCode, currency.currencyCode)
        }
    }

}
