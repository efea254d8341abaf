/*
 * Keeps the selected issuer of an issuer-list payment method and turns it into a ComponentState.
 * updateInputData mutates inputState, then rebuilds issuerSelectionFlow and outputFlow from it;
 * outputData, observe and submit all read outputFlow. Analytics go through eventDispatcher, which
 * initialize sets up with this component and detach clears. getIssuers builds the selectable list
 * from the payment method's issuers, or from its details when issuers is null.
 */
package app.issuerlist

import app.payments.ComponentState
import checkout.state.CheckoutObserver
import app.binding4.EventDispatcher
import app.analytics.ComponentEvent
import app.analytics.ComponentAction
import app.analytics.SelectionType
import app.analytics.ActionType
import app.analytics.createEvent
import app.params.ComponentParams
import issuerlist.IssuerListComponentParams
import app.issuerlist.data.IssuerListDisplayMode
import issuerlist.IssuerListInputData
import issuerlist.IssuerListOutputData
import issuerlist.IssuerModel
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import app.logging.Logger
import app.ui.ButtonViewType
import app.iap.ComposeSlideOverlays

/**
 * Holds the state of an issuer list payment method and turns the selected issuer into payment data.
 *
 * @param issuerConfig          the Component configuration.
 * @param paymentMethod         the payment method used for initiating the payment.
 * @param orderRequest          optional order request.
 * @param eventDispatcher       event dispatcher instance that will dispatch events
 */
class IssuerListComponent(
    private val componentDelegate: CheckoutObserver,
    private val issuerConfig: IssuerListComponentParams,
    private val paymentMethod: PaymentMethod,
    private val orderRequest: OrderRequest?,
    private val eventDispatcher: EventDispatcher,
    private val componentParams: ComposeSlideOverlays,
    private val methodFactory: () -> IssuerListPaymentMethod,
    private val paymentDataFactory: (PaymentComponentData<IssuerListPaymentMethod>, isInputValid: Boolean, isReady: Boolean) -> ComponentState,
) : IssuerListPaymentDelegate {

    /**
     * Mutable input that updateInputData callbacks change in place; it starts with no issuer.
     */
    private val inputState = IssuerListInputData().apply {
        selectedIssuer = null
    }
    private val issuerSelectionFlow = MutableStateFlow(IssuerListOutputData(selectedIssuer = null))
    /**
     * Built during construction from the null-issuer output, so outputData holds a state before
     * any selection is made. It must stay declared after issuerSelectionFlow, because properties
     * initialise in order and that flow is read here.
     */
    private val outputFlow = MutableStateFlow(createPaymentData(issuerSelectionFlow.value))
    val outputData: StateFlow<ComponentState> = outputFlow

    /**
     * The view type is set from the config at construction: RECYCLER_VIEW maps to RecyclerViewType
     * and SPINNER_VIEW maps to SpinnerViewType.
     */
    private val viewTypeState = MutableStateFlow<IssuerListViewType>(
        when (issuerConfig.viewType) {
            IssuerListDisplayMode.RECYCLER_VIEW -> RecyclerViewType
            IssuerListDisplayMode.SPINNER_VIEW -> SpinnerViewType
        },
    )
    override val viewType: Flow<IssuerListViewType> = viewTypeState

    private val amountFlow = componentParams.amountFlow

    override val errorFlow = componentParams.errorFlow
    override val validationFlow = componentParams.validationFlow

    /**
     * Updates selected issuer.
     */
    fun updateInputData(callback: Function1<IssuerListInputData, kotlin.Unit>) {
        // The callback edits inputState in place, and the flows below are then rebuilt from the
        // whole input, not just the changed field.
        inputState.apply(callback)
        val selectedIssuer = inputState.selectedIssuer
        val outputData = IssuerListOutputData(selectedIssuer = selectedIssuer)
        issuerSelectionFlow.value = outputData
        // Payment data is rebuilt on every update, so outputData matches the latest selection.
        outputFlow.value = createPaymentData(outputData)
        // A SELECTED event is sent for every update, with an empty issuer name when no issuer is
        // selected.
        val event = ComponentEvent(
            component = paymentMethod.type.orEmpty(),
            type = SelectionType.SELECTED,
            target = "list",
            issuer = selectedIssuer?.name.orEmpty(),
        )
        eventDispatcher.dispatch(event)
    }

    /**
     * Order matters here. componentParams gets outputData first, and eventDispatcher is
     * initialised with this component before the first event is dispatched to it.
     */
    override fun initialize(coroutineScope: CoroutineScope) {
        componentParams.initialize(coroutineScope, outputData)
        val logLevel = LogLevel.VERBOSE
        if (Logger.instance.shouldLog(logLevel)) {
            // Tag is "CO." followed by the outer class name without a "Kt" suffix
            val className = IssuerListComponent::class.java.name
            // For example, app.issuerlist.IssuerListComponent has no '$' and keeps its last
            // segment, IssuerListComponent. That name has no Kt suffix, so the tag is
            // CO.IssuerListComponent. An empty simple name would fall back to the full class name.
            val outerClassName = className.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else className
            Logger.instance.log(logLevel, tag, "initializeAnalytics", null)
        }
        eventDispatcher.initialize(this, coroutineScope)
        val event = createEvent(paymentMethod.type.orEmpty())
        eventDispatcher.dispatch(event)
    }

    override fun observe(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: Function1<ComponentState, kotlin.Unit>,
    ) {
        componentDelegate.observe(
            outputData,
            null,
            amountFlow,
            lifecycleOwner,
            coroutineScope,
            callback,
        )
    }

    /**
     * Ends the observation made in observe and removes this component from eventDispatcher,
     * matching the registration made in initialize.
     */
    override fun detach() {
        componentDelegate.detach()
        eventDispatcher.clear(this)
    }

    override fun getIsStoredPaymentMethod(): Boolean = true

    override fun getUiProviders(): ComponentParams = issuerConfig

    /**
     * True only when b2c() holds and the config is enabled.
     */
    override fun getIdEnabled(): Boolean = b2c() && issuerConfig.isEnabled

    override fun b2c(): Boolean = viewTypeState.value is ButtonViewType

    /**
     * Sends the SUBMIT action first, then submits whatever state outputFlow holds. If
     * updateInputData was never called, that is the initial null-issuer state.
     */
    override fun submit() {
        val event = ComponentAction(
            component = paymentMethod.type.orEmpty(),
            type = ActionType.SUBMIT,
        )
        eventDispatcher.dispatch(event)
        val state = outputFlow.value
        componentParams.submit(state)
    }

    /**
     * Each call gets a fresh payment method object from methodFactory. A missing type becomes
     * "unknown", and no selection gives an empty issuer id. Validity comes from output.isValid,
     * while the ready flag is passed as true.
     */
    private fun createPaymentData(output: IssuerListOutputData): ComponentState {
        val issuerListPaymentMethod = methodFactory().apply {
            type = paymentMethod.type ?: "unknown"
            checkoutAttemptId = eventDispatcher.checkoutAttemptId
            issuer = output.selectedIssuer?.id.orEmpty()
        }
        val paymentComponentData = PaymentComponentData(
            issuerListPaymentMethod,
            orderRequest,
            issuerConfig.commonComponentParams.amount,
        )
        return paymentDataFactory(paymentComponentData, output.isValid, true)
    }

    fun getIssuers(): List<IssuerModel> {
        val issuers = paymentMethod.issuers

        val env = issuerConfig.commonComponentParams.environment

        // A non-null issuers list is used even when it is empty; details are consulted only when
        // issuers is null.
        return if (issuers != null) {
            issuers
                .mapNotNull { (id, name, disable) ->
                    if (!disable && id != null && name != null) {
                        IssuerModel(
                            id = id,
                            name = name,
                            environment = env,
                        )
                    } else {
                        null
                    }
                }
        } else {
            // The items of every detail are flattened into one list, and only id and name are
            // checked here.
            paymentMethod.details
                .orEmpty()
                .flatMap { it.items.orEmpty() }
                .mapNotNull { (id, name) ->
                    if (id != null && name != null) {
                        IssuerModel(
                            id = id,
                            name = name,
                            environment = env,
                        )
                    } else {
                        null
                    }
                }
        }
    }
}
