package app.dispatch2

import De.G_2
import De.W_2
import De.Z
import Ne.z_2
import Sf.A_2
import Sf.S_2
import Sf.c0_2
import Ve.y
import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import bindingdelegate.LifecycleOwnerObserver
import callbacks.CallbackRunnable
import chat.FailedMessageClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.item.ItemScreenBanner
import com.peldarex.android.core.common.entity.item.MessageState
import com.peldarex.android.devtools.components.ComponentListFragment
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.peldarex.android.ui.customviews.ViewExtendedDescription
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import com.peldarex.elisa.watchlist.OnHoldBottomSheet
import common.ObserverAdapter
import componentlist.ComponentListBindingFactory
import cta.ComponentViewHolder
import databinding.ImageContainerBinding
import description.HeightUpdateListener
import description.ToggleAnimatorListener
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.lang.reflect.Type
import java.util.Random
import java.util.concurrent.Executor
import ke.B_2
import menu.ContextualMenuItemViewHolder
import menu.HelpCenterOptionViewHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import locationui.LocationPermissionState as PermissionAction
import resources.R
import selection.SelectableOption
import viewholder.ActionMessageViewHolder
import viewholder.MenuMessageViewHolder
import viewholder.TextMessageViewHolder

/**
 * A single class serves many unrelated roles, chosen by the constructor through `kind`. The
 * meaning of target and delegate depends on that kind, and each method casts them to what its own
 * role expects.
 */
class DispatchHandler : Consumer<Any>, Sf.g<Any?, Any?>, Sf.h<Any?>, Callback,
        Sf.n_2<Any?, Any?>, Ve.c_2<le.c_2, Ne.g<*>>, Ve.e_2<le.c_2> {

    val kind: Int
    val target: Any?
    var delegate: Any? = null

    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * Here delegate is the call and target the callback. onFailure and onResponse read them back
     * in that order.
     */
    constructor(call: Sf.e_2<Any?>, callback: Sf.h<Any?>, kind: Int) {
        this.kind = kind
        this.delegate = call
        this.target = callback
    }

    constructor(target: Activity) {
        this.kind = 2
        this.target = target
    }

    /**
     * The image container is made square, height by height.
     */
    constructor(view: View, height: Int) {
        this.kind = 25
        this.target = view
        val binding = ImageContainerBinding.bind(view)
        this.delegate = binding
        val layoutParams = binding.container.layoutParams
        layoutParams.height = height
        layoutParams.width = height
    }

    /**
     * The binding is built immediately only if the fragment's view exists. The view-lifecycle
     * owner is observed for as long as the fragment itself lives.
     */
    constructor(fragment: ComponentListFragment) {
        this.kind = 20
        val bindingFactory = ComponentListBindingFactory
        this.target = fragment
        val view = fragment.view
        // the binding is created right away when the fragment already has a view
        this.delegate = if (view != null) bindingFactory.invoke(view) as ViewBinding else null
        val viewLifecycleOwnerLiveData = fragment.viewLifecycleOwnerLiveData
        val lifecycleOwnerObserver = LifecycleOwnerObserver(this, 1)
        viewLifecycleOwnerLiveData.observe(fragment, ObserverAdapter(lifecycleOwnerObserver, 16))
    }

    /**
     * Kind 8 holds a 32-char buffer and its own Random.
     */
    constructor() {
        this.kind = 8
        this.target = CharArray(32)
        this.delegate = Random()
    }

    /**
     * The delegate is a nested kind-29 handler holding module and notFoundClasses. loadAnnotation
     * and i forward to it, so this outer instance only supplies the protocol extensions.
     */
    constructor(module: B_2, notFoundClasses: A6.f, protocol: We.a_2) {
        this.kind = 28
        this.target = protocol
        this.delegate = DispatchHandler(module, notFoundClasses)
    }

    constructor(configuration: P0.c_2, clientKey: String) {
        this.kind = 1
        this.target = configuration
        this.delegate = clientKey
    }

    constructor(module: B_2, notFoundClasses: A6.f) {
        this.kind = 29
        this.target = module
        this.delegate = notFoundClasses
    }

    override fun a(): Type {
        return target as Type
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val delegate = delegate as ClickAction
                delegate.onClick.invoke()
            }
            3 -> {
                val selectLocationActivity = delegate as SelectLocationActivity
                val intent = Intent()
                intent.putExtra("shp.chosen.location.address", selectLocationActivity.chosenAddress)
                // The caller receives result code 2848 with the chosen address in the intent
                // extra.
                selectLocationActivity.setResult(2848, intent)
                selectLocationActivity.finish()
            }
            4 -> {
                val description = delegate as ViewExtendedDescription
                val binding = description.binding
                // The full text is measured once against the short text's width and cached. A
                // cached height of zero or less is measured again on the next toggle.
                if (description.expandedHeight <= 0) {
                    val makeMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(binding.shortDescription.width, 1073741824)

                    val makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0)
                    val fullDescription = binding.fullDescription
                    fullDescription.measure(makeMeasureSpec, makeMeasureSpec2)
                    description.expandedHeight = fullDescription.measuredHeight
                }
                val visibility = binding.fullDescription.visibility

                val textViewReadMore = binding.readMore
                val readMoreArea = binding.descriptionContainer
                if (visibility == View.VISIBLE) {
                    // A running animation is cancelled first so two animators never write the
                    // height at once. Starting from the container's current height lets a reversed
                    // toggle continue from mid-animation.
                    val valueAnimator = description.animator
                    if (valueAnimator != null && valueAnimator.isRunning) {
                        valueAnimator.cancel()
                    }
                    // Collapsing animates down to the short text's height. Expanding, below,
                    // animates up to the cached expandedHeight.
                    val ofInt =
                        ValueAnimator.ofInt(readMoreArea.height, binding.shortDescription.height)
                    ofInt.addUpdateListener(HeightUpdateListener(description, 0))
                    ofInt.addListener(ToggleAnimatorListener(description, 0))
                    ofInt.duration = 300

                    ofInt.interpolator =
                        AccelerateDecelerateInterpolator()
                    ofInt.start()
                    description.animator = ofInt
                    textViewReadMore.text = description.context.getString(R.string.read_more)
                    var drawable = ContextCompat.getDrawable(
                        description.context,
                        R.drawable.ic_arrow_down
                    )
                    if (drawable != null) {

                        DrawableCompat.setTint(
                            drawable,
                            ContextCompat.getColor(
                                description.context,
                                R.color.dark_green_50
                            )
                        )
                    } else {
                        drawable = null
                    }
                    drawable?.let {textViewReadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)}
                } else {
                    val valueAnimator2 = description.animator
                    if (valueAnimator2 != null && valueAnimator2.isRunning) {
                        valueAnimator2.cancel()
                    }
                    val ofInt2 =
                        ValueAnimator.ofInt(readMoreArea.height, description.expandedHeight)
                    ofInt2.addUpdateListener(HeightUpdateListener(description, 1))
                    ofInt2.addListener(ToggleAnimatorListener(description, 1))
                    ofInt2.duration = 300
                    ofInt2.interpolator = AccelerateDecelerateInterpolator()
                    ofInt2.start()
                    description.animator = ofInt2
                    textViewReadMore.text = description.context.getString(R.string.read_less)
                    var drawable2 = ContextCompat.getDrawable(
                        description.context,
                        R.drawable.ic_arrow_up
                    )
                    if (drawable2 != null) {
                        DrawableCompat.setTint(
                            drawable2,
                            ContextCompat.getColor(
                                description.context,
                                R.color.dark_green_50
                            )
                        )
                    } else {
                        drawable2 = null
                    }
                    if (drawable2 != null) {
                        textViewReadMore.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable2,
                            null
                        )
                    }
                }
            }
            5 -> {
                val postageTutorialActivity = delegate as PostageTutorialActivity
                PostageTutorialActivity.onButtonClicked(postageTutorialActivity)
            }
            6 -> {
                val dialogShareImageActivity = delegate as DialogShareImageActivity
                dialogShareImageActivity.finish()
            }
            9 -> {
                val menuItemHolder = delegate as ContextualMenuItemViewHolder
                menuItemHolder.listener.onOptionSelected(menuItemHolder.contextualMenuItem.activity)
            }
            10 -> {
                val optionHolder = delegate as HelpCenterOptionViewHolder
                optionHolder.listener.onOptionSelected(optionHolder.txnOption.id)
            }
            12 -> {
                val clickHandling = delegate as ActionMessageViewHolder
                clickHandling.actionListener?.onActionClicked(clickHandling.currentAction())
            }
            13 -> {
                val clickHandling = delegate as MenuMessageViewHolder
                clickHandling.popupMenu?.show()
            }
            // delegate: DialogActivity
            14 -> {
                // In this kind `value` is the current input text. Non-empty text hides attach and
                // shows the send button; empty text restores the default state. The view model
                // stores the text every time, including when it is empty.
                val text = value as CharSequence
                val chatEditText = target as DialogChatInputView

                if (text.isNotEmpty()) {
                    val binding = chatEditText.binding
                    binding.attachButton.visibility = View.GONE
                    chatEditText.showActionButton(
                            binding.actionButton, chat.R.color.going_green,
                            chat.R.drawable.ic_send, "SEND_MESSAGE"
                    )
                } else {
                    chatEditText.setDefaultState()
                }

                val chatMessage = text.toString()
                val delegate = delegate as DialogActivity
                delegate.viewModel().chatMessage = chatMessage
            }
            15 -> {
                val clickHandling = delegate as TextMessageViewHolder
                // The retry dialog opens only for messages in ERROR state with a listener set. A
                // null message text is passed on as an empty string, and the listener must be a
                // DialogActivity.
                if (MessageState.ERROR == clickHandling.chatMessage().state) {
                    val listener = clickHandling.messageListener
                    if (listener != null) {
                        val messageId = clickHandling.chatMessage().activityId
                        var message = clickHandling.chatMessage().message
                        if (message == null) {
                            message = ""
                        }
                        val dialogActivity = listener as DialogActivity
                        MaterialAlertDialogBuilder(dialogActivity)
                                .setTitle(dialogActivity.getString(chat.R.string.message_failed_to_send))
                                .setMessage(dialogActivity.getString(chat.R.string.message_failed_to_send_body))
                                .setPositiveButton(dialogActivity.getString(chat.R.string.try_again),
                                        FailedMessageClickListener(dialogActivity, messageId, message, 0))
                                .setNegativeButton(dialogActivity.getText(chat.R.string.discard_message),
                                        FailedMessageClickListener(dialogActivity, messageId, message, 1))
                                .setNeutralButton(dialogActivity.getString(chat.R.string.Cancel)) { _, _ -> }
                                .create().show()
                    }
                }
            }
            19 -> {
                val option = delegate as SelectableOption
                val optionValue = option.value as String
                (option.onSelected as (String) -> Unit).invoke(optionValue)
            }
            21 -> {
                val itemActivity = delegate as ShpItemActivity
                val viewModel = itemActivity.itemViewModel
                val requestId = itemActivity.shubiProps.stringProperties["request_id"] as String?
                val bannerState = viewModel.bannerState.value as Triple<*, *, *>?
                if (bannerState != null) {
                    val banner = bannerState.third as ItemScreenBanner?
                    if (banner != null) {
                        val actions = banner.actions
                        if (actions != null && actions.isNotEmpty()) {
                            viewModel.bannerActions.value = actions
                        }
                    }
                }
            }
            22 -> {
                val verificationCodeInputActivity = delegate as VerificationCodeInputActivity
                val service = verificationCodeInputActivity.getSystemService("input_method")
                (service as InputMethodManager).showSoftInput(verificationCodeInputActivity.binding().codeInput, 1)
            }
            24 -> {
                val handler = delegate as ComponentViewHolder
                // The CTA comes from the tag of the TextView held in target, so the tag must have
                // been set before the click.
                val cta = (target as TextView).tag as ComponentCta
                handler.onCtaClicked(cta)
            }
            else -> {
                val onHoldBottomSheet = delegate as OnHoldBottomSheet
                onHoldBottomSheet.findNavController().navigateUp()
            }
        }
    }

    /**
     * A missing extension value is treated as no annotations.
     */
    override fun c(container: y, callableProto: Je.m_2, kind: Ve.b_2, parameterIndex: Int, proto: Z): List<le.c_2> {
        val protocol = target as We.a_2
        return (proto.i(protocol.j) as List<De.g>? ?: emptyList()).map { loadAnnotation(it, container.a) }
    }

    /**
     * The response is handed to the delegate's executor, so the callback runs on that executor's
     * thread rather than the caller's.
     */
    override fun b(call: Sf.e_2<Any?>, response: S_2<Any?>) {
        val executor = (delegate as Sf.o_2<*>).a
        executor.execute(CallbackRunnable(this, 3, target as Sf.h<*>, response))
    }

    /**
     * The body is always closed in finally, even when reading fails. A document with anything left
     * after the first value is rejected rather than partly returned.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val reader = body.charStream()
        val jsonReader = (target as Gson).newJsonReader(reader)
        try {
            val result = (delegate as TypeAdapter<*>).read(jsonReader)
            // Trailing content such as a second JSON value makes the whole conversion fail with
            // JsonIOException.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    /**
     * The proto is only checked for a supported type and kind; unknown protos or kinds throw. The
     * result is always empty.
     */
    override fun d(container: y, proto: Je.m_2, kind: Ve.b_2): List<le.c_2> {
        if (proto !is De.y) {
            if (proto !is G_2) {
                throw IllegalStateException("Unknown message: $proto")
            }
            when (kind) {
                Ve.b_2.PROPERTY, Ve.b_2.PROPERTY_GETTER, Ve.b_2.PROPERTY_SETTER -> {
                }
                else -> throw IllegalStateException(
                        "Unsupported callable kind with property proto for receiver annotations: $kind"
                )
            }
        }
        return emptyList<De.g>().map { loadAnnotation(it, container.a) }
    }

    override fun e(call: Sf.e_2<Any?>, throwable: Throwable) {
        val executor = (delegate as Sf.o_2<*>).a
        executor.execute(CallbackRunnable(this, 4, target as Sf.h<*>, throwable))
    }

    /**
     * This always returns an empty list.
     */
    override fun f(container: y, proto: G_2): List<le.c_2> {
        return emptyList<De.g>().map { loadAnnotation(it, container.a) }
    }

    /**
     * The call is wrapped in Sf.o_2 only when an executor is present. With a null executor the
     * call is returned unwrapped.
     */
    override fun g(call: A_2<Any?>): Any {
        val executor = delegate as Executor?
        return if (executor != null) Sf.o_2(executor, call) else call
    }

    /**
     * Arguments are only built when the proto has some, bf.l_2.f is false, and the class is an
     * annotation class with exactly one constructor. Otherwise the annotation comes back with an
     * empty argument map.
     */
    fun deserializeAnnotation(proto: De.g, nameResolver: Fe.f): le.c_2 {
        val classId = n1.a_2.B(nameResolver, proto.c)
        val annotationClass = ke.x.f(target as B_2, classId, delegate as A6.f)
        var arguments: Map<Ie.g, Ne.g<*>> = emptyMap()
        if (proto.d.size != 0 && !bf.l_2.f(annotationClass)) {
            if (Le.e_2.n(annotationClass, ke.g.ANNOTATION_CLASS)) {
                val constructor = annotationClass.o().singleOrNull() as ne.i_2?
                if (constructor != null) {
                    val parameterByName = (constructor as ne.t_2).z().associateBy { (it as ne.m_2).name }
                    val argumentList: List<De.e_2> = proto.d
                    // Arguments whose name matches no constructor parameter are dropped. A value
                    // of the wrong type is kept under its name as an Ne.j error value instead of
                    // failing the whole annotation.
                    arguments = argumentList.mapNotNull { argument ->
                        val parameter = parameterByName[n1.a_2.C(nameResolver, argument.c)] as ne.Q_2?
                        if (parameter != null) {
                            val name = n1.a_2.C(nameResolver, argument.c)
                            val type = (parameter as ne.S_2).type
                            val argumentValue = argument.d
                            val constant = resolveValue(type, argumentValue, nameResolver)
                            val matching = if (matchesExpectedType(constant, type, argumentValue)) constant else null
                            name to (matching ?: Ne.j(
                                    "Unexpected argument value: actual type ${argumentValue.c} != expected type $type"
                            ))
                        } else {
                            null
                        }
                    }.toMap()
                }
            }
        }
        return le.c_2(annotationClass.f(), arguments, ke.Q_2.J)
    }

    /**
     * A proto with no stored value for this extension gives null. Otherwise the value is resolved
     * by the nested handler.
     */
    override fun i(container: y, proto: G_2, expectedType: Ze.x): Ne.g<*>? {
        val value = k1.a_2.r(proto, (target as We.a_2).i) as De.d_2? ?: return null
        return (delegate as DispatchHandler).resolveValue(expectedType, value, container.a)
    }

    /**
     * The extension used depends on the proto type and, for properties, on whether the property
     * itself, its getter or its setter is meant. Any other combination throws.
     */
    override fun j(container: y, proto: Je.m_2, kind: Ve.b_2): List<le.c_2> {
        val protocol: Ue.a_2 = target as We.a_2
        val annotations = when (proto) {
            is De.l_2 -> proto.i(protocol.b) as List<De.g>?
            is De.y -> proto.i(protocol.d) as List<De.g>?
            is G_2 -> when (kind) {
                Ve.b_2.PROPERTY -> proto.i(protocol.e) as List<De.g>?
                Ve.b_2.PROPERTY_GETTER -> proto.i(protocol.f) as List<De.g>?
                Ve.b_2.PROPERTY_SETTER -> proto.i(protocol.g) as List<De.g>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        }
        return (annotations ?: emptyList()).map { loadAnnotation(it, container.a) }
    }

    /**
     * The list is sized up front to the number of annotations.
     */
    override fun k(container: Ve.w_2): ArrayList<le.c_2> {
        val extension = (target as We.a_2).c
        val annotations = container.d.i(extension) as List<De.g>? ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, container.a) }
    }

    override fun l(container: y, proto: G_2): List<le.c_2> {
        return emptyList<De.g>().map { loadAnnotation(it, container.a) }
    }

    override fun m(container: y, proto: De.t_2): List<le.c_2> {
        val annotations = proto.i((target as We.a_2).h) as List<De.g>? ?: emptyList()
        return annotations.map { loadAnnotation(it, container.a) }
    }

    override fun n(proto: W_2, nameResolver: Fe.f): ArrayList<le.c_2> {
        val annotations = proto.i((target as We.a_2).l) as List<De.g>? ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, nameResolver) }
    }

    /**
     * Arrays are checked element by element against module.c().f(expectedType). A result that is
     * not Ne.b_2, or whose size differs from the stored array, throws rather than returning false.
     */
    fun matchesExpectedType(result: Ne.g<*>, expectedType: Ze.x, value: De.d_2): Boolean {
        // For CLASS values only the expected classifier is inspected. If it is not a ke.f, the
        // value is accepted.
        if (value.c == De.c_2.CLASS) {
            val expectedClass = expectedType.o0().d() as? ke.f
            return expectedClass == null || he.i_2.b(expectedClass, he.p_2.Q)
        }
        val module = target as B_2
        if (value.c != De.c_2.ARRAY) {
            return result.a(module) == expectedType
        }
        if (result is Ne.b_2 && (result.a as List<*>).size == value.k.size) {
            val elementType = module.c().f(expectedType)
            val elements = result.a as List<*>
            return elements.indices.all { index ->
                matchesExpectedType(elements[index] as Ne.g<*>, elementType, value.k[index] as De.d_2)
            }
        }
        throw IllegalStateException(
                "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
        )
    }

    /**
     * Errors thrown by the callback are reported and printed, not propagated.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (target as Sf.h<Any?>).e(delegate as A_2<Any?>, e)
        } catch (t: Throwable) {
            c0_2.s(t)
            t.printStackTrace()
        }
    }

    /**
     * A parse failure is handed to callback.e and the method returns, so callback.b never runs for
     * that response. Exceptions thrown by either callback are passed to c0_2.s and printed, never
     * rethrown to OkHttp.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = target as Sf.h<Any?>
        val retrofitCall = delegate as A_2<Any?>
        val parsed: S_2<Any?>
        try {
            parsed = retrofitCall.c(response)
        } catch (t: Throwable) {
            c0_2.s(t)
            try {
                callback.e(retrofitCall, t)
            } catch (t2: Throwable) {
                c0_2.s(t2)
                t2.printStackTrace()
            }
            return
        }
        try {
            callback.b(retrofitCall, parsed)
        } catch (t: Throwable) {
            c0_2.s(t)
            t.printStackTrace()
        }
    }

    fun requestLocationPermission() {

        // A null type throws here, outside the try, so it reaches the caller. Later failures
        // inside the try are swallowed.
        val permissionType = delegate as PermissionAction?
                ?: throw NullPointerException("Type must be given in order to perform the correct action!")


        val activity = target as Activity
        try {
            when (permissionType) {
                PermissionAction.APP_SETTINGS -> {
                    activity.startActivity(
                            Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                            )
                    )
                }

                PermissionAction.DEVICE_SETTINGS -> {
                    activity.startActivity(
                            Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                    )
                }

                PermissionAction.PERMISSION_REQUEST -> {
                    // The result of this request arrives in the activity's permission callback
                    // under request code 2.
                    ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            2
                    )
                }

                else -> throw IllegalArgumentException("Type not supported!")
            }
        } catch (e: Exception) {
            // any failure, including an unsupported type, is ignored
        }
    }

    fun loadAnnotation(proto: De.g, nameResolver: Fe.f): le.c_2 {
        return (delegate as DispatchHandler).deserializeAnnotation(proto, nameResolver)
    }

    override fun r(proto: De.Q_2, nameResolver: Fe.f): ArrayList<le.c_2> {
        val annotations = proto.i((target as We.a_2).k) as List<De.g>? ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, nameResolver) }
    }

    /**
     * This always returns null.
     */
    override fun s(container: y, proto: G_2, expectedType: Ze.x): Ne.g<*>? {
        return null
    }

    /**
     * value.d holds integral values as a Long and is narrowed, keeping only the low bits. For
     * example, 300 becomes the byte 44 and 70000 becomes the short 4464. The unsigned flag only
     * chooses z_2 over the signed wrapper; the narrowed bits are the same.
     */
    fun resolveValue(expectedType: Ze.x, value: De.d_2, nameResolver: Fe.f): Ne.g<*> {
        val isUnsigned = Fe.e_2.N.c(value.m)
        return when (value.c) {
            De.c_2.BYTE -> {
                val byteValue = value.d.toInt().toByte()
                if (isUnsigned) z_2(byteValue) else Ne.d_2(byteValue)
            }
            De.c_2.CHAR -> Ne.e_2(value.d.toInt().toChar())
            De.c_2.SHORT -> {
                val shortValue = value.d.toInt().toShort()
                if (isUnsigned) z_2(shortValue) else Ne.w_2(shortValue)
            }
            De.c_2.INT -> {
                val intValue = value.d.toInt()
                if (isUnsigned) z_2(intValue) else Ne.k_2(intValue)
            }
            De.c_2.LONG -> {
                val longValue = value.d
                if (isUnsigned) z_2(longValue) else Ne.u_2(longValue)
            }
            De.c_2.FLOAT -> Ne.c_2(value.e)
            De.c_2.DOUBLE -> Ne.c_2(value.f)
            // Any non-zero stored number counts as true, not just 1.
            De.c_2.BOOLEAN -> Ne.c_2(value.d != 0L)
            De.c_2.STRING -> Ne.x(nameResolver.getString(value.g_2))
            De.c_2.CLASS -> Ne.t_2(n1.a_2.B(nameResolver, value.h), value.l)
            De.c_2.ENUM -> Ne.i_2(n1.a_2.B(nameResolver, value.h), n1.a_2.C(nameResolver, value.i))
            De.c_2.ANNOTATION -> Ne.a_2(deserializeAnnotation(value.j, nameResolver) as Any)
            // Each element is resolved against the module's c().e() type, not the array's element
            // type. Only the finished list is tagged with expectedType.
            De.c_2.ARRAY -> {
                val elements: List<De.d_2> = value.k
                val list = elements.map { element ->
                    val anyType = (target as B_2).c().e()
                    resolveValue(anyType, element, nameResolver)
                }
                Ne.y(list, expectedType)
            }
            else -> throw IllegalStateException(
                    "Unsupported annotation argument type: ${value.c} (expected $expectedType)"
            )
        }
    }
}
