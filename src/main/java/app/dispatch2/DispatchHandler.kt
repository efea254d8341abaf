package app.dispatch2

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import retrofit2.RetrofitAccess
import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.listing.sheet.SheetBinder as LifecycleOwnerObserver
import action.dispatch.TaskRunnable
import app.resources.DialogMessageClickListener as FailedMessageClickListener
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
import app.profile2.DelegatingObserver as ObserverAdapter
import app.devtools.componentlist.ComponentListBindingFunction.Companion.BIND_FUNCTION as ComponentListBindingFactory
import app.ui.list2.BannerViewHolder as ComponentViewHolder
import databinding.ImageContainerBinding
import ui.widgets.ExpandHeightUpdateListener as HeightUpdateListener
import ui.widgets.DescriptionAnimatorListener as ToggleAnimatorListener
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.lang.reflect.Type
import java.util.Random
import java.util.concurrent.Executor
import app.helpcenter.ContextualMenuViewHolder as ContextualMenuItemViewHolder
import app.helpcenter.TransactionalHelpCenterOptionViewHolder as HelpCenterOptionViewHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import locationui.LocationPermissionState as PermissionAction
import resources.R
import selection.SelectableOption
import viewholder.ActionMessageViewHolder
import viewholder.MenuMessageViewHolder
import chat.SentTextViewHolder as TextMessageViewHolder

/**
 * Implements all these interfaces at once, and only the methods that match an instance's kind are
 * meant to be called on it; the two onResponse and the two onFailure methods are told apart by
 * their OkHttp or Retrofit parameter types.
 */
class DispatchHandler : Consumer<Any>, retrofit2.CallAdapter<Any?, Any?>, retrofit2.Callback<Any?>, Callback,
        retrofit2.Converter<Any?, Any?>, AnnotationAndConstantLoader<AnnotationDescriptor, ConstantValue<*>>,
        AnnotationLoader<AnnotationDescriptor> {

    /**
     * Set once by the constructor and never changed afterwards. accept branches on it, while the
     * Retrofit and metadata methods ignore it and depend only on the slots holding the right
     * types.
     */
    val kind: Int
    /**
     * Primary slot whose type depends on the role: responseType reads it as a Type, convert reads
     * it as a Gson, the kind-28 loader reads it as a SerializerExtensionProtocol and the kind-29
     * resolver reads it as a ModuleDescriptor. The delegate slot below is the only mutable one,
     * and constructors that skip it leave it null.
     */
    val target: Any?
    var delegate: Any? = null

    /**
     * General-purpose constructor. The caller picks kind and both slots, so it must match them to
     * the methods it will call, for example a Gson and a TypeAdapter for convert, or an Executor
     * or null for adapt.
     */
    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * The parameter order differs from the fields: the call goes into delegate and the callback
     * into target. Both onResponse methods and both onFailure methods read them from those slots.
     */
    constructor(call: retrofit2.Call<Any?>, callback: retrofit2.Callback<Any?>, kind: Int) {
        this.kind = kind
        this.delegate = call
        this.target = callback
    }

    /**
     * Kind 2 keeps the activity that requestLocationPermission starts intents from. Delegate stays
     * null here, so it must be given a permission action before that method is called.
     */
    constructor(target: Activity) {
        this.kind = 2
        this.target = target
    }

    /**
     * Binds the image container right away and keeps the binding in delegate. The same height
     * value is written into both the height and the width of the container's layout params, so the
     * container becomes square.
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
     * Kind 20 keeps the fragment in target. It then observes the fragment's view lifecycle owner,
     * with the fragment itself passed as the lifecycle owner of that observation.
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
     * Kind 8 keeps a 32-character buffer in target and a new Random in delegate.
     */
    constructor() {
        this.kind = 8
        this.target = CharArray(32)
        this.delegate = Random()
    }

    /**
     * Builds the kind-28 annotation loader. The protocol supplies the extension keys, and the
     * nested kind-29 instance built from the module and the not-found classes resolves each
     * annotation and constant.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: SerializerExtensionProtocol) {
        this.kind = 28
        this.target = protocol
        this.delegate = DispatchHandler(module, notFoundClasses)
    }

    /**
     * Kind 1 pairs a checkout configuration in target with a client key string in delegate.
     */
    constructor(configuration: com.adyen.checkout.components.core.internal.Configuration, clientKey: String) {
        this.kind = 1
        this.target = configuration
        this.delegate = clientKey
    }

    /**
     * Kind-29 resolver. deserializeAnnotation, matchesExpectedType and resolveValue read target as
     * the module, and deserializeAnnotation also reads delegate as the not-found classes, so these
     * methods must run on this instance rather than on the kind-28 loader.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses) {
        this.kind = 29
        this.target = module
        this.delegate = notFoundClasses
    }

    /**
     * Call adapter role: the response type is whatever Type was stored in target.
     */
    override fun responseType(): Type {
        return target as Type
    }

    /**
     * Only kind 14 reads value, where it is the changed text, so every other branch ignores what
     * the stream emits. Any kind without a branch of its own ends in the else branch, which casts
     * delegate to OnHoldBottomSheet.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val delegate = delegate as ClickAction
                delegate.onClick.invoke()
            }
            3 -> {
                val selectLocationActivity = delegate as SelectLocationActivity
                val intent = Intent()
                intent.putExtra("shp.chosen.location.address", selectLocationActivity.selectedAddress)
                // The selected address goes back to the calling screen under the extra key above,
                // with result code 2848, and then the screen finishes.
                selectLocationActivity.setResult(2848, intent)
                selectLocationActivity.finish()
            }
            4 -> {
                val description = delegate as ViewExtendedDescription
                val binding = description.binding
                // The full height is measured once and cached. Later toggles reuse expandedHeight,
                // so a value above zero is never measured again, even if the text changes.
                if (description.expandedHeight <= 0) {
                    // secondView is measured against thirdView's current width, and its measured
                    // height becomes the cached expandedHeight.
                    val makeMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(binding.thirdView.width, 1073741824)

                    val makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0)
                    val fullDescription = binding.secondView
                    fullDescription.measure(makeMeasureSpec, makeMeasureSpec2)
                    description.expandedHeight = fullDescription.measuredHeight
                }
                // When secondView is visible, the branch below animates down to thirdView's height
                // and shows read more. Otherwise it animates up to expandedHeight and shows read
                // less.
                val visibility = binding.secondView.visibility

                val textViewReadMore = binding.firstView as TextView
                val readMoreArea = binding.fifthView
                if (visibility == View.VISIBLE) {
                    val valueAnimator = description.animator
                    // A running animation is cancelled first so that two animators never drive the
                    // same height at once. The new animator then replaces it in
                    // description.animator.
                    if (valueAnimator != null && valueAnimator.isRunning) {
                        valueAnimator.cancel()
                    }
                    // Animates from fifthView's current height, for example 480 down to a
                    // thirdView height of 120 over 300 ms, with both listeners built in mode 0.
                    // Starting from the current height lets a reversed toggle continue from
                    // wherever the last animation stopped.
                    val ofInt =
                        ValueAnimator.ofInt(readMoreArea.height, binding.thirdView.height)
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
                    // The arrow is tinted before use. If the drawable cannot be loaded, the text
                    // keeps its previous compound drawables.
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
                    // Expands from fifthView's current height up to the cached expandedHeight,
                    // with both listeners built in mode 1.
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
                // Calls the activity's static click handler and passes the activity itself.
                PostageTutorialActivity.onButtonClicked(postageTutorialActivity)
            }
            6 -> {
                val dialogShareImageActivity = delegate as DialogShareImageActivity
                dialogShareImageActivity.finish()
            }
            9 -> {
                val menuItemHolder = delegate as ContextualMenuItemViewHolder
                // Reports the menu item's activity to the holder's help option events.
                menuItemHolder.optionEvents.onHelpOptionSelected(menuItemHolder.item.activity)
            }
            10 -> {
                val optionHolder = delegate as HelpCenterOptionViewHolder
                // Reports the same event, but with the option's id instead of an activity.
                optionHolder.optionEvents.onHelpOptionSelected(optionHolder.option.id)
            }
            12 -> {
                val clickHandling = delegate as ActionMessageViewHolder
                // Nothing happens when no action listener is set. Otherwise the holder's current
                // action is passed on.
                clickHandling.actionListener?.onActionClicked(clickHandling.currentAction())
            }
            13 -> {
                val clickHandling = delegate as MenuMessageViewHolder
                // Shows the popup only when the holder has one.
                clickHandling.popupMenu?.show()
            }
            // delegate: DialogActivity
            14 -> {
                // This is the only branch that reads value, so the stream feeding kind 14 must
                // emit CharSequence text. Target is the input view.
                val text = value as CharSequence
                val chatEditText = target as DialogChatInputView

                // Non-empty text hides firstChild and turns thirdChild into a green send button
                // tagged SEND_MESSAGE. Clearing the text restores the default state.
                if (text.isNotEmpty()) {
                    // firstChild is the attach (location) button, thirdChild the action button.
                    val binding = chatEditText.binding
                    (binding.firstChild as View).visibility = View.GONE
                    chatEditText.setButtonIcon(
                            binding.thirdChild as ImageView, R.color.going_green,
                            R.drawable.ic_send, "SEND_MESSAGE"
                    )
                } else {
                    chatEditText.setDefaultState()
                }

                // The latest text is stored as the view model's last query on every change,
                // including an empty one.
                val chatMessage = text.toString()
                val delegate = delegate as DialogActivity
                delegate.chatViewModel.lastQuery = chatMessage
            }
            15 -> {
                val clickHandling = delegate as TextMessageViewHolder
                // Only failed messages react to a click, and only when a listener is attached. The
                // listener is cast to DialogActivity, so it must be one.
                if (MessageState.ERROR == clickHandling.chatMessage.state) {
                    val listener = clickHandling.listener
                    if (listener != null) {
                        val messageId = clickHandling.chatMessage.getActivityId()
                        var message = clickHandling.chatMessage.message
                        // A null message text becomes an empty string, so both the retry and the
                        // discard listeners get a non-null value.
                        if (message == null) {
                            message = ""
                        }
                        val dialogActivity = listener as DialogActivity
                        // The try-again and discard buttons each get a listener built with the
                        // message id and text, told apart by mode 0 and mode 1. The cancel button
                        // does nothing beyond closing the dialog.
                        MaterialAlertDialogBuilder(dialogActivity)
                                .setTitle(dialogActivity.getString(R.string.message_failed_to_send))
                                .setMessage(dialogActivity.getString(R.string.message_failed_to_send_body))
                                .setPositiveButton(dialogActivity.getString(R.string.try_again),
                                        FailedMessageClickListener(dialogActivity, messageId, message, 0))
                                .setNegativeButton(dialogActivity.getText(R.string.discard_message),
                                        FailedMessageClickListener(dialogActivity, messageId, message, 1))
                                .setNeutralButton(dialogActivity.getString(R.string.Cancel)) { _, _ -> }
                                .create().show()
                    }
                }
            }
            19 -> {
                val option = delegate as SelectableOption
                // The option's value must be a String, because the selection callback is invoked
                // with it as one.
                val optionValue = option.value as String
                (option.onSelected as (String) -> Unit).invoke(optionValue)
            }
            21 -> {
                val itemActivity = delegate as ShpItemActivity
                val viewModel = itemActivity.itemViewModel
                val requestId = itemActivity.shubiProps.stringProperties["request_id"] as String?
                val bannerState = viewModel.bannerState.value as Triple<*, *, *>?
                if (bannerState != null) {
                    // The banner is the third element of the banner state triple. Actions are
                    // published only when the state, the banner and a non-empty action list all
                    // exist; otherwise bannerActions keeps its old value.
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
                // Looks up the input method service by name and asks it to show the keyboard for
                // the code input field.
                val service = verificationCodeInputActivity.getSystemService("input_method")
                (service as InputMethodManager).showSoftInput(verificationCodeInputActivity.binding.codeInput, 1)
            }
            24 -> {
                val handler = delegate as ComponentViewHolder
                // The CTA to run travels in the clicked TextView's tag, so target must be that
                // view and its tag must be a ComponentCta.
                val cta = (target as TextView).tag as ComponentCta
                handler.onCtaClick(cta)
            }
            else -> {
                val onHoldBottomSheet = delegate as OnHoldBottomSheet
                // Leaves the sheet by navigating up in its navigation controller.
                onHoldBottomSheet.findNavController().navigateUp()
            }
        }
    }

    /**
     * Reads the parameter annotation extension from the parameter proto. A null extension yields
     * an empty list, and loadAnnotation resolves each entry through the nested resolver.
     */
    override fun loadValueParameterAnnotations(container: ProtoContainer, callableProto: MessageLite, kind: AnnotatedCallableKind, parameterIndex: Int, proto: ProtoBuf.ValueParameter): List<AnnotationDescriptor> {
        val protocol = target as SerializerExtensionProtocol
        return (proto.getExtension(protocol.parameterAnnotation) ?: emptyList()).map { loadAnnotation(it, container.nameResolver) }
    }

    /**
     * A context parameter is loaded like a value parameter; without its proto there is none.
     */
    override fun loadContextParameterAnnotations(container: ProtoContainer, callableProto: MessageLite, kind: AnnotatedCallableKind, parameterIndex: Int, proto: ProtoBuf.ValueParameter?): List<AnnotationDescriptor> {
        return proto?.let { loadValueParameterAnnotations(container, callableProto, kind, parameterIndex, it) } ?: emptyList()
    }

    /**
     * Retrofit success path. Instead of calling the user callback directly, it runs a TaskRunnable
     * built with code 3, the callback and the response on the callback executor of the call held
     * in delegate.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        val executor = RetrofitAccess.callbackExecutor(delegate as retrofit2.Call<*>)
        executor.execute(TaskRunnable(this, 3, target as retrofit2.Callback<*>, response))
    }

    /**
     * Converter role: target opens a JSON reader over the body's character stream, and delegate
     * reads one value from it.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val reader = body.charStream()
        val jsonReader = (target as Gson).newJsonReader(reader)
        try {
            val result = (delegate as TypeAdapter<*>).read(jsonReader)
            // Any token left after the first value makes the conversion throw instead of silently
            // dropping the rest of the body.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed on every path, including when reading or the trailing check
            // throws.
            body.close()
        }
    }

    /**
     * Only validates the proto. Functions pass with any kind, properties pass only with the
     * property, getter or setter kind, and anything else throws. The result is always empty, since
     * an empty list is what gets mapped.
     */
    override fun loadExtensionReceiverParameterAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        if (proto !is ProtoBuf.Function) {
            if (proto !is ProtoBuf.Property) {
                throw IllegalStateException("Unknown message: $proto")
            }
            when (kind) {
                AnnotatedCallableKind.PROPERTY, AnnotatedCallableKind.PROPERTY_GETTER, AnnotatedCallableKind.PROPERTY_SETTER -> {
                }
                else -> throw IllegalStateException(
                        "Unsupported callable kind with property proto for receiver annotations: $kind"
                )
            }
        }
        return emptyList<ProtoBuf.Annotation>().map { loadAnnotation(it, container.nameResolver) }
    }

    /**
     * Failure path matching onResponse above: the throwable is posted with code 4 through the same
     * call's callback executor.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, throwable: Throwable) {
        val executor = RetrofitAccess.callbackExecutor(delegate as retrofit2.Call<*>)
        executor.execute(TaskRunnable(this, 4, target as retrofit2.Callback<*>, throwable))
    }

    /**
     * Backing field annotations are not read here, so the list is always empty.
     */
    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<AnnotationDescriptor> {
        return emptyList<ProtoBuf.Annotation>().map { loadAnnotation(it, container.nameResolver) }
    }

    /**
     * The call is wrapped in an executor callback call only when an executor is present. With a null executor the
     * call is returned unwrapped.
     */
    override fun adapt(call: retrofit2.Call<Any?>): Any {
        val executor = delegate as Executor?
        return if (executor != null) RetrofitAccess.executorCallbackCall(executor, call) else call
    }

    /**
     * Arguments are only built when the proto has some, the class is no error class, and it is an
     * annotation class with exactly one constructor. Otherwise the annotation comes back with an
     * empty argument map.
     */
    fun deserializeAnnotation(proto: ProtoBuf.Annotation, nameResolver: NameResolver): AnnotationDescriptor {
        // The annotation class is looked up by class id across the module's dependencies, with the
        // not-found classes holder passed in for classes the module cannot resolve.
        val classId = NameResolverUtilKt.getClassId(nameResolver, proto.id)
        val annotationClass = FindClassInModuleKt.findNonGenericClassAcrossDependencies(target as ModuleDescriptor, classId, delegate as NotFoundClasses)
        var arguments: Map<Name, ConstantValue<*>> = emptyMap()
        // Annotations with no arguments and error classes skip all argument work and keep the
        // empty map.
        if (proto.argumentCount != 0 && !ErrorUtils.isError(annotationClass)) {
            if (DescriptorUtils.isAnnotationClass(annotationClass)) {
                // singleOrNull returns null for zero or several constructors, so an annotation
                // class with more than one constructor gets no arguments.
                val constructor = annotationClass.constructors.singleOrNull() as ClassConstructorDescriptor?
                if (constructor != null) {
                    // Parameters are indexed by name because the proto stores arguments by name
                    // id, not by position.
                    val parameterByName = constructor.valueParameters.associateBy { it.name }
                    val argumentList: List<ProtoBuf.Annotation.Argument> = proto.argumentList
                    // Arguments whose name matches no constructor parameter are dropped. A value
                    // of the wrong type is kept under its name as an error value instead of
                    // failing the whole annotation.
                    arguments = argumentList.mapNotNull { argument ->
                        val parameter = parameterByName[NameResolverUtilKt.getName(nameResolver, argument.nameId)]
                        if (parameter != null) {
                            val name = NameResolverUtilKt.getName(nameResolver, argument.nameId)
                            val type = parameter.type
                            val argumentValue = argument.value
                            val constant = resolveValue(type, argumentValue, nameResolver)
                            // For example, an argument stored as INT for a String parameter
                            // resolves to an IntValue and fails matchesExpectedType. It is then
                            // kept as an ErrorValueWithMessage that names both types.
                            val matching = if (matchesExpectedType(constant, type, argumentValue)) constant else null
                            name to (matching ?: ErrorValue.ErrorValueWithMessage(
                                    "Unexpected argument value: actual type ${argumentValue.type} != expected type $type"
                            ))
                        } else {
                            null
                        }
                    }.toMap()
                }
            }
        }
        // The descriptor uses the annotation class's default type and carries no source element.
        return AnnotationDescriptorImpl(annotationClass.defaultType, arguments, SourceElement.NO_SOURCE)
    }

    override fun loadPropertyConstant(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): ConstantValue<*>? {
        // A property without the compile-time value extension has no constant. Otherwise the
        // nested resolver resolves the value against the expected property type, without the type
        // check that deserializeAnnotation applies to arguments.
        val value = ProtoBufUtilKt.getExtensionOrNull(proto, (target as SerializerExtensionProtocol).compileTimeValue) ?: return null
        return (delegate as DispatchHandler).resolveValue(expectedType, value, container.nameResolver)
    }

    /**
     * The extension key depends on the proto type. For properties it also depends on whether the
     * property itself, its getter or its setter is annotated; any other proto or kind throws
     * IllegalStateException.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        val protocol = target as SerializerExtensionProtocol
        val annotations: List<ProtoBuf.Annotation>? = when (proto) {
            is ProtoBuf.Constructor -> proto.getExtension(protocol.constructorAnnotation)
            is ProtoBuf.Function -> proto.getExtension(protocol.functionAnnotation)
            is ProtoBuf.Property -> when (kind) {
                AnnotatedCallableKind.PROPERTY -> proto.getExtension(protocol.propertyAnnotation)
                AnnotatedCallableKind.PROPERTY_GETTER -> proto.getExtension(protocol.propertyGetterAnnotation)
                AnnotatedCallableKind.PROPERTY_SETTER -> proto.getExtension(protocol.propertySetterAnnotation)
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        }
        return (annotations ?: emptyList()).map { loadAnnotation(it, container.nameResolver) }
    }

    /**
     * The result list is allocated at the exact annotation count before mapping; the type
     * parameter and type loaders below do the same.
     */
    override fun loadClassAnnotations(container: ProtoContainer.Class): ArrayList<AnnotationDescriptor> {
        val extension = (target as SerializerExtensionProtocol).classAnnotation
        val annotations = container.classProto.getExtension(extension) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, container.nameResolver) }
    }

    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<AnnotationDescriptor> {
        return emptyList<ProtoBuf.Annotation>().map { loadAnnotation(it, container.nameResolver) }
    }

    /**
     * Enum entry annotations come from their own extension key and are mapped one to one.
     */
    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: ProtoBuf.EnumEntry): List<AnnotationDescriptor> {
        val annotations = proto.getExtension((target as SerializerExtensionProtocol).enumEntryAnnotation) ?: emptyList()
        return annotations.map { loadAnnotation(it, container.nameResolver) }
    }

    override fun loadTypeParameterAnnotations(proto: ProtoBuf.TypeParameter, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((target as SerializerExtensionProtocol).typeParameterAnnotation) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, nameResolver) }
    }

    /**
     * Arrays are checked element by element against the array's element type. A result that is
     * not an ArrayValue, or whose size differs from the stored array, throws rather than returning false.
     */
    fun matchesExpectedType(result: ConstantValue<*>, expectedType: KotlinType, value: ProtoBuf.Annotation.Argument.Value): Boolean {
        // For CLASS values only the expected classifier is inspected. If it is not a class, the
        // value is accepted.
        if (value.type == ProtoBuf.Annotation.Argument.Value.Type.CLASS) {
            val expectedClass = expectedType.constructor.declarationDescriptor as? ClassDescriptor
            // For example, a KClass parameter accepts any CLASS value, while a String parameter
            // rejects one because String is a class but not KClass.
            return expectedClass == null || KotlinBuiltIns.isKClass(expectedClass)
        }
        val module = target as ModuleDescriptor
        if (value.type != ProtoBuf.Annotation.Argument.Value.Type.ARRAY) {
            // A scalar matches only when the constant's type in this module equals the expected
            // type exactly, so an IntValue given for a Long parameter is a mismatch.
            return result.getType(module) == expectedType
        }
        if (result is ArrayValue && result.value.size == value.arrayElementList.size) {
            // Each element is checked against the array's element type; an IntArray, for instance,
            // expects Int for every element. An empty array matches, since all returns true when
            // there are no elements.
            val elementType = module.builtIns.getArrayElementType(expectedType)
            val elements = result.value
            return elements.indices.all { index ->
                matchesExpectedType(elements[index], elementType, value.arrayElementList[index])
            }
        }
        throw IllegalStateException(
                "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
        )
    }

    /**
     * OkHttp failure: the IOException goes to the Retrofit callback together with the stored
     * Retrofit call. A throw from the callback is passed to throwIfFatal and printed instead of
     * reaching OkHttp.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (target as retrofit2.Callback<Any?>).onFailure(delegate as retrofit2.Call<Any?>, e)
        } catch (t: Throwable) {
            RetrofitAccess.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * A parse failure is handed to callback.onFailure and the method returns, so callback.onResponse never
     * runs for that response. Exceptions thrown by either callback are passed to throwIfFatal and printed, never
     * rethrown to OkHttp.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = target as retrofit2.Callback<Any?>
        val retrofitCall = delegate as retrofit2.Call<Any?>
        val parsed: retrofit2.Response<Any?>
        try {
            // The stored Retrofit call turns the raw OkHttp response into a Retrofit response.
            // parsed is assigned only when this succeeds, because the catch branch returns.
            parsed = RetrofitAccess.parseResponse(retrofitCall, response)
        } catch (t: Throwable) {
            // A parse error reaches onFailure only after throwIfFatal returns, and it is reported
            // exactly once.
            RetrofitAccess.throwIfFatal(t)
            try {
                callback.onFailure(retrofitCall, t)
            } catch (t2: Throwable) {
                RetrofitAccess.throwIfFatal(t2)
                t2.printStackTrace()
            }
            return
        }
        // callback.onResponse runs only after parsing succeeded, and a throw from it is printed
        // rather than turned into an onFailure call.
        try {
            callback.onResponse(retrofitCall, parsed)
        } catch (t: Throwable) {
            RetrofitAccess.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    fun requestLocationPermission() {

        // This null check sits outside the try below, so a missing permission type throws to the
        // caller, while failures inside the try are swallowed.
        val permissionType = delegate as PermissionAction?
                ?: throw NullPointerException("Type must be given in order to perform the correct action!")


        val activity = target as Activity
        try {
            // Each action uses the activity. Two open system settings screens, and the third asks
            // for coarse and fine location together with request code 2.
            when (permissionType) {
                // The package URI is built from this app's package name, so the settings screen
                // opens on this app's details page.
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

    /**
     * Runs on the kind-28 loader, which hands the work to its nested kind-29 resolver. Calling it
     * on the resolver itself fails the cast, because the resolver's delegate holds the not-found
     * classes.
     */
    override fun loadAnnotation(proto: ProtoBuf.Annotation, nameResolver: NameResolver): AnnotationDescriptor {
        return (delegate as DispatchHandler).deserializeAnnotation(proto, nameResolver)
    }

    override fun loadTypeAnnotations(proto: ProtoBuf.Type, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((target as SerializerExtensionProtocol).typeAnnotation) ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) { loadAnnotation(it, nameResolver) }
    }

    /**
     * No default values are loaded, so every call returns null.
     */
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): ConstantValue<*>? {
        return null
    }

    /**
     * value.intValue holds integral values as a Long and is narrowed, keeping only the low bits. For
     * example, 300 becomes the byte 44 and 70000 becomes the short 4464. The unsigned flag only
     * chooses the unsigned wrapper over the signed one; the narrowed bits are the same.
     */
    fun resolveValue(expectedType: KotlinType, value: ProtoBuf.Annotation.Argument.Value, nameResolver: NameResolver): ConstantValue<*> {
        // The unsigned flag is read once from the value's flags and is used only by the byte,
        // short, int and long branches.
        val isUnsigned = Flags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            ProtoBuf.Annotation.Argument.Value.Type.BYTE -> {
                // For example, an unsigned byte stored as 200 becomes UByteValue(-56), which has
                // the same eight bits.
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UByteValue(byteValue) else ByteValue(byteValue)
            }
            // The char comes from the low 16 bits of the integer, so 65 gives 'A'.
            ProtoBuf.Annotation.Argument.Value.Type.CHAR -> CharValue(value.intValue.toInt().toChar())
            ProtoBuf.Annotation.Argument.Value.Type.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UShortValue(shortValue) else ShortValue(shortValue)
            }
            ProtoBuf.Annotation.Argument.Value.Type.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UIntValue(intValue) else IntValue(intValue)
            }
            ProtoBuf.Annotation.Argument.Value.Type.LONG -> {
                val longValue = value.intValue
                if (isUnsigned) ULongValue(longValue) else LongValue(longValue)
            }
            ProtoBuf.Annotation.Argument.Value.Type.FLOAT -> FloatValue(value.floatValue)
            ProtoBuf.Annotation.Argument.Value.Type.DOUBLE -> DoubleValue(value.doubleValue)
            // Any nonzero integer counts as true, so 2 resolves to true and only 0 resolves to
            // false.
            ProtoBuf.Annotation.Argument.Value.Type.BOOLEAN -> BooleanValue(value.intValue != 0L)
            // stringValue is an index into the name resolver's string table, not the text itself.
            ProtoBuf.Annotation.Argument.Value.Type.STRING -> StringValue(nameResolver.getString(value.stringValue))
            // The array dimension count is kept alongside the class id, so an array of a class
            // keeps its depth.
            ProtoBuf.Annotation.Argument.Value.Type.CLASS -> KClassValue(NameResolverUtilKt.getClassId(nameResolver, value.classId), value.arrayDimensionCount)
            ProtoBuf.Annotation.Argument.Value.Type.ENUM -> EnumValue(NameResolverUtilKt.getClassId(nameResolver, value.classId), NameResolverUtilKt.getName(nameResolver, value.enumValueId))
            // A nested annotation recurses into deserializeAnnotation on this same instance, so
            // its arguments get the same name filtering and type check.
            ProtoBuf.Annotation.Argument.Value.Type.ANNOTATION -> AnnotationValue(deserializeAnnotation(value.annotation, nameResolver))
            // Each element is resolved against the module's Any type, not the array's element
            // type. Only the finished list is tagged with expectedType.
            ProtoBuf.Annotation.Argument.Value.Type.ARRAY -> {
                val elements: List<ProtoBuf.Annotation.Argument.Value> = value.arrayElementList
                val list = elements.map { element ->
                    val anyType = (target as ModuleDescriptor).builtIns.anyType
                    // An element that is itself an array becomes a TypedArrayValue tagged as Any,
                    // since the tag is the expectedType passed down.
                    resolveValue(anyType, element, nameResolver)
                }
                TypedArrayValue(list, expectedType)
            }
            else -> throw IllegalStateException(
                    "Unsupported annotation argument type: ${value.type} (expected $expectedType)"
            )
        }
    }
}
