/*
 * Drives the make-offer bottom sheet. It holds the offer being edited in offerInformation and
 * switches it between collect and postage. It publishes what the sheet should show through private
 * sources paired with public LiveData getters. Selecting an offer type emits the button list
 * first, then the offer type and, for postage, a postage line built from the shipping price. User
 * text arrives through priceText and offerText: applyEnteredPrice copies offerText into the
 * shipping price, and submitOffer builds an OfferDTO and sends it through offerRepository.
 */
package com.peldarex.elisa.dialog.makeofferbottomsheet

import app.compat.parseHexColor as parseColor
import app.compat.toFormattedPrice
import J6.BubbleViewData
import makeoffer.ButtonData
import makeoffer.OfferCheckoutStep as OfferSelection
import J6.OfferTypeData
import Ka.ActivityInfo
import app.compat.SchedulerProvider
import N6.AddressSuggestionRepository
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.deal.OfferInformation
import com.peldarex.elisa.core.entity.OfferDTO
import com.peldarex.elisa.core.entity.item.Bubble
import com.peldarex.android.core.common.entity.item.OfferPriceFeedback
import com.peldarex.elisa.core.entity.item.OfferType
import db.isTrue
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.Currency
import com.peldarex.android.R.style as ButtonStyle
import app.ids.StringResources
import app.livedata.events.SingleLiveEvent as LiveEvent

class MakeOfferBottomSheetViewModel(
        private val schedulerProvider: SchedulerProvider,
        private val offerRepository: AddressSuggestionRepository,
        private val currency: Currency
) : ViewModel() {

    /**
     * Holds the send-offer subscription. It is disposed in onCleared, so a reply that arrives
     * after the ViewModel is cleared is not delivered.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each output pairs a private source written only inside this class with a getter typed as
     * read-only LiveData for the view.
     */
    private val offerTypeData = LiveEvent<OfferTypeData>()
    val offerTypeAlias: LiveData<OfferTypeData>
        get() = offerTypeData

    private val buttonsData = LiveEvent<List<ButtonData>>()
    val buttonsAlias: LiveData<List<ButtonData>>
        get() = buttonsData

    private val bubbleData = LiveEvent<BubbleViewData>()
    val bubbleAlias: LiveData<BubbleViewData>
        get() = bubbleData

    private val postageData = LiveEvent<ActivityInfo>()
    val postageAlias: LiveData<ActivityInfo>
        get() = postageData

    /**
     * Receives the error from a failed submitOffer. Unlike the outputs above, this getter exposes
     * the MutableLiveData type itself, so holders of the getter can also write to it.
     */
    val bubbleStateAlias
        get() = _bubbleState
    private val _bubbleState = MutableLiveData<Any>()

    /**
     * Receives the sendOffer response on success, and is likewise exposed as MutableLiveData.
     */
    val buttonsStateAlias
        get() = _buttonsState
    private val _buttonsState = MutableLiveData<Any>()

    val postageTypeAlias: LiveData<Any>
        get() = _postageTypeState
    private val _postageTypeState = LiveEvent<Any>()

    val counterTypeAlias: LiveData<Any>
        get() = _counterTypeState
    private val _counterTypeState = LiveEvent<Any>()

    val postageOfferAlias: LiveData<Any>
        get() = _postageOfferState
    private val _postageOfferState = LiveEvent<Any>()

    /**
     * Must be set before updatePostageText runs with a zero shipping price, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postageIncludedText: String
    lateinit var offerHint: String
    lateinit var offerTitle: String
    lateinit var offerPriceFeedback: OfferPriceFeedback
    /**
     * The select and apply methods change this in place. When it is null, those methods still
     * emit, and submitOffer sends an offer filled with empty strings, shipping price "0" and
     * initial_offer false.
     */
    var offerInformation: OfferInformation? = null
    /**
     * Sent unchanged as the offer price by submitOffer.
     */
    var priceText: String = ""
    /**
     * Raw user input read by applyEnteredPrice; when not blank it must parse as a number.
     */
    var offerText: String = ""

    fun submitOffer() {
        val offerInformation = this.offerInformation
        // Every nullable field falls back to a default, so the DTO can be built even without
        // offerInformation. isInitialOffer is compared with == true, so a null counts as false.
        val offerDTO = OfferDTO(item_id = offerInformation?.itemId.orEmpty(),
                chat_id = offerInformation?.chatId.orEmpty(),
                shipping_price = offerInformation?.shippingPrice ?: "0",
                respond_to_activity_id = offerInformation?.respondToActivityId.orEmpty(),
                request_id = offerInformation?.requestId.orEmpty(),
                initial_offer = offerInformation?.isInitialOffer == true,
                tracking_source = offerInformation?.trackingSource.orEmpty(),
                item_kpi_promoted = offerInformation?.itemKpiPromoted.orEmpty(),
                funnel_section = offerInformation?.funnelSection.orEmpty(),
                funnel = offerInformation?.funnel.orEmpty(),
                price = priceText)

        // Success puts the response in _buttonsState and failure puts the error in _bubbleState.
        // Both use the value setter, which LiveData allows only on the main thread.
        val disposable = offerRepository.sendOffer(offerDTO)
                .f(schedulerProvider.mainThread())
                .subscribe({ offerResponse ->
                    _buttonsState.value = offerResponse
                }, { error ->
                    _bubbleState.value = error
                })

        disposables.add(disposable)
    }


    /**
     * Update the offer model to show a collect offer.
     */
    fun selectCollectOffer() {
        // Only the offer model and its outputs change here; unlike selectPostageOffer, the postage
        // line is not re-emitted.
        offerInformation?.offerType = OfferType.COLLECT
        updateButtons(StringResources.make_your_offer)
        offerTypeData.value = OfferTypeData(OfferSelection.COLLECT,
                offerInformation?.canSelectOfferType.isTrue())
    }

    /**
     * Update the offer model to show a postage offer.
     */
    fun selectPostageOffer() {
        offerInformation?.offerType = OfferType.POSTAGE

        // The button title is emitted inside each branch, so buttonsData updates before
        // offerTypeData. A null isCounterOffer takes the plain postage branch with the
        // make_your_offer title.
        offerTypeData.value = when {
            offerInformation?.isCounterOffer == true -> {
                updateButtons(StringResources.Make_counter_offer_with_postage)
                OfferTypeData(
                        selection = OfferSelection.COUNTER_OFFER_POSTAGE,
                        canSelectOffer = offerInformation?.canSelectOfferType.isTrue()
                )
            }
            else -> {
                updateButtons(StringResources.make_your_offer)
                OfferTypeData(
                        selection = OfferSelection.POSTAGE,
                        canSelectOffer = offerInformation?.canSelectOfferType.isTrue()
                )
            }
        }

        // Runs last so the postage line reflects the shipping price already stored on the offer.
        updatePostageText()
    }

    fun updateBubble(bubble: Bubble) {
        val bubbleViewData = BubbleViewData(
                bubble.text,
                bubble.foreground?.parseColor(),
                bubble.background?.parseColor()
        )

        // postValue, unlike the value setter, may be called from a background thread. A missing
        // foreground or background colour passes through as null.
        bubbleData.postValue(bubbleViewData)
    }

    fun updatePostageText() {
        // compareTo rather than equals treats "0", "0.0" and "0.00" alike. "0.00" gives
        // postageIncluded true with postageIncludedText, while "3.50" gives false with
        // formattedShippingPrice. A shipping price that is not a number throws
        // NumberFormatException.
        val isPostageOffer = offerInformation?.shippingPrice?.toBigDecimal()?.let { price ->
            price.compareTo(BigDecimal.ZERO) == 0
        }

        postageData.value = when {
            isPostageOffer.isTrue() -> ActivityInfo(
                    postageIncluded = true,
                    amount = postageIncludedText
            )
            else -> ActivityInfo(
                    postageIncluded = false,
                    amount = offerInformation?.formattedShippingPrice.orEmpty()
            )
        }
    }

    fun updateButtons(@StringRes title: Int) {
        // Always a one-element list: a single primary-styled button whose text is the given string
        // resource.
        buttonsData.value = listOf(
                ButtonData(
                        title = title,
                        style = ButtonStyle.ShparkleButtonPrimary
                )
        )
    }

    /**
     * Apply the user's price input to the offer. If the user made no input no action will be taken.
     */
    fun applyEnteredPrice() {
        // Blank or whitespace-only input leaves the offer untouched. Any other text that is not a
        // number makes toBigDecimal throw NumberFormatException.
        if (!offerText.isBlank()) {
            offerInformation?.shippingPrice = offerText

            // Kept in step with shippingPrice so that a later updatePostageText shows the new
            // amount.
            offerInformation?.formattedShippingPrice =
                    offerText.toBigDecimal().toFormattedPrice(
                            offerInformation?.currencyCode,
                            currency.currencyCode
                    )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, the composite also disposes anything added later, so a submitOffer after
        // this point never delivers a result.
        disposables.dispose()
    }

}
