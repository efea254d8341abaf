/*
 * Turns Google Pay payment data into checkout component data and hands it to the checkout state
 * observer. The state flow starts with data built from no payment data, which is never ready.
 * initialize registers with the host, sets the host's default config for the payment method type,
 * and sends each ready state into the result channel. observe passes the state, action and result
 * flows to the checkout observer. detach undoes both the observer link and the host registration,
 * so it pairs with initialize and observe.
 */
package checkout.googlepay

import androidx.lifecycle.LifecycleOwner
import app.checkout.common.ComponentParams
import app.launch.LaunchResultHandler
import app.launch.createDefault
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as Logger
import checkout.data.GooglePayComponentData
import checkout.flow.bufferedChannel
import checkout.params.GooglePayComponentParams
import checkout.state.CheckoutStateObserver
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.threeds2.ThreeDS2Service
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONException
import org.json.JSONObject

internal class GooglePayComponent(
    private val checkoutComponent: CheckoutStateObserver,
    @JvmField val paymentMethod: PaymentMethod,
    private val orderRequest: OrderRequest?,
    private val componentConfig: GooglePayComponentParams,
    @JvmField val host: LaunchResultHandler
) : SubmitCallbacks {

    /**
     * Built during construction from null data, so the first state has no payment method and
     * isReady false.
     */
    private val _component = MutableStateFlow(createComponentData(null))
    /**
     * Both channels are read through receiveAsFlow, so each sent value reaches only one collector.
     */
    private val _action: Channel<SubmitAction> = bufferedChannel()
    private val _result: Channel<GooglePayComponentData> = bufferedChannel()

    val state get() = _component
    val actionFlow = _action.receiveAsFlow()
    val resultFlow = _result.receiveAsFlow()

    /**
     * Reads the payment data JSON twice: first for readiness, then to fill the payment method.
     * Readiness is true only when paymentMethodData.tokenizationData.token exists and is
     * non-empty; a missing key there throws CheckoutException before any payment method is built.
     * Null data gives isReady false and a null payment method, with the order request and amount
     * still attached.
     */
    fun createComponentData(data: PaymentData?): GooglePayComponentData {
        val payData = data?.let {
            try {
                val tokenizationData = JSONObject(data.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                tokenizationData.getString("token").isNotEmpty()
            } catch (e: JSONException) {
                throw CheckoutException("Failed to find Google Pay token.", e)
            }
        } ?: false

        val paymentMethodType = this.paymentMethod.type
        // The host's componentCache is passed as the checkout attempt id of the payment method.
        val checkoutAttemptId = host.componentCache
        val paymentMethod = if (data == null) {
            null
        } else {
            GooglePayPaymentMethod(paymentMethodType, checkoutAttemptId).apply {
                try {
                    val paymentMethodData = JSONObject(data.toJson())
                        .getJSONObject("paymentMethodData")
                    googlePayToken = paymentMethodData
                        .getJSONObject("tokenizationData")
                        .getString("token")
                    // The card network is copied only when an info object with a cardNetwork key
                    // is present; otherwise it stays unset.
                    paymentMethodData.optJSONObject("info")?.let { info ->
                        if (info.has("cardNetwork")) {
                            googlePayCardNetwork = info.getString("cardNetwork")
                        }
                    }
                } catch (e: JSONException) {
                    val level = LogLevel.ERROR
                    if (Logger.logger.shouldLog(level)) {
                        // Tag is "CO." plus the simple name of the outer class, without a "Kt" suffix
                        val fullClassName = GooglePayPaymentMethod::class.java.name
                        // For example, a.b.Outer$Inner becomes a.b.Outer here and Outer on the
                        // next line, which gives the tag CO.Outer.
                        val outerClassName = fullClassName.substringBefore('$')
                        val simpleClassName = outerClassName.substringAfterLast('.')
                        val tag = "CO." + (if (simpleClassName.isEmpty()) fullClassName else simpleClassName.removeSuffix("Kt"))
                        Logger.logger.log(level, tag, "Failed to find Google Pay token.", e)
                    }
                }
                // The 3DS2 SDK is an optional dependency
                threeDS2SdkVersion = try {
                    // Either a missing class or a failed class definition leaves the version null
                    // and logs a warning, and the payment method is still returned.
                    ThreeDS2Service.INSTANCE.getSDKVersion()
                } catch (e: ClassNotFoundException) {
                    if (Logger.logger.shouldLog(LogLevel.WARN)) {
                        Logger.logger.log(LogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
                    }
                    null
                } catch (e: NoClassDefFoundError) {
                    if (Logger.logger.shouldLog(LogLevel.WARN)) {
                        Logger.logger.log(LogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
                    }
                    null
                }
            }
        }
        // isReady comes from the token check alone, not from whether the payment method fields
        // were filled.
        return GooglePayComponentData(
            checkoutComponentData = PaymentComponentData(
                paymentMethod,
                orderRequest,
                componentConfig.amount
            ), isReady = payData, paymentData = data
        )
    }

    /**
     * Must run before results are expected. From then on, each state collected in the given scope
     * that is ready is sent to the result channel, so the unready initial state produces no
     * result.
     */
    override fun initialize(coroutineScope: CoroutineScope) {
        val level = LogLevel.VERBOSE
        if (Logger.logger.shouldLog(level)) {
            val fullClassName = GooglePayComponent::class.java.name
            val outerClassName = fullClassName.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.')
            val tag = "CO." + (if (simpleClassName.isEmpty()) fullClassName else simpleClassName.removeSuffix("Kt"))
            Logger.logger.log(level, tag, "initializeAnalytics", null)
        }
        host.register(lifecycleOwner = this, coroutineScope = coroutineScope)
        // A null payment method type falls back to an empty string for the default config.
        val paymentMethodType = paymentMethod.type ?: ""
        host.config = createDefault(paymentMethodType)
        state.onEach { componentData ->
            if (componentData.isReady) _result.send(componentData)
        }.launchIn(coroutineScope)
    }

    override fun observe(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (CheckoutComponentData) -> Unit
    ) {
        // The checkout observer receives this component's three flows and delivers its output to
        // the callback within the given lifecycle and scope.
        checkoutComponent.observe(state, actionFlow, resultFlow,
            lifecycleOwner, coroutineScope, callback)
    }

    /**
     * Unregisters with this component as the lifecycle owner, the same owner that initialize
     * registered.
     */
    override fun detach() {
        checkoutComponent.detach()
        host.unregister(lifecycleOwner = this)
    }

    /**
     * Returns the Google Pay params given at construction.
     */
    override fun getResults(): ComponentParams = componentConfig
}
