/*
 * Collects unrelated top-level helpers: sending OkHttp GET and POST requests through a
 * RequestHandler, posting analytics events, a Compose theme wrapper and drawable-to-painter
 * conversion, Kotlin reflection and type-mapping utilities built on kotlin-reflect internals,
 * duration conversion, and choosing a payment-method availability check. The file's own mutable
 * state is the analyticsTracker and secondaryTracker properties. The tracking functions read
 * analyticsTracker at call time, so events sent before it is assigned are dropped without error.
 * The other helpers are independent and need no call order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // rememberDrawablePainter uses landscapist's DrawablePainter and composePainterPlugins, internal to that library
@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.helpers

import app.analytics.AnalyticsReporter
import app.analytics.Tracking
import app.analytics.TrackingEvent
import session.PingSessionManager as IdentityManager
import app.payments.ComponentState
import com.adyen.checkout.ui.core.internal.ui.ComponentView as PaymentViewHolder
import com.adyen.checkout.ui.core.internal.ui.ViewProvider as PaymentViewProvider
import com.adyen.checkout.ui.core.internal.ui.ComponentViewType as PaymentViewType
import app.profile.helper.ClickableLinkSpan
import app.subjects.SubjectType
import app.resources3.CustomSpaces
import app.resources3.AppColors.LocalColors
import app.resources3.EnabledStateLocals.LocalEnabledState as LocalSpaces
import app.resources3.TextSizes.LocalTextSizes
import app.resources3.PanelState
import app.resources3.ThemeColors
import com.adyen.checkout.components.core.internal.AlwaysAvailablePaymentMethod
import com.adyen.checkout.components.core.internal.NotAvailablePaymentMethod
import com.adyen.checkout.components.core.internal.PaymentMethodAvailabilityCheck
import com.adyen.checkout.components.core.internal.ui.model.SessionParams
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger
import com.adyen.checkout.googlepay.internal.provider.GooglePayComponentProvider
import com.adyen.checkout.wechatpay.WeChatPayProvider
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.cascader.TaxonomyListItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.CustomTheme
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import core.HttpClient
import core.RequestHandler
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.graphics.drawable.toBitmap
import com.skydoves.landscapist.DrawablePainter
import com.skydoves.landscapist.plugins.ImagePlugin
import com.skydoves.landscapist.plugins.composePainterPlugins
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.Double as JavaDouble
import java.lang.Byte as JavaByte
import java.lang.Long as JavaLong
import java.lang.Boolean as JavaBoolean
import java.lang.Float as JavaFloat
import java.lang.Short as JavaShort
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactoryAccess
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField as reflectJavaField
import kotlin.reflect.jvm.javaMethod as reflectJavaMethod

fun executePost(client: HttpClient, path: String, data: String, params: Map<String, String>): Any? {
    // The cast throws ClassCastException when the client is not a RequestHandler; executeGet
    // avoids this by taking a RequestHandler directly.
    val handler = client as RequestHandler
    val builder = Request.Builder()
    // Adding an empty map gives a new map with the same entries, which toHeaders turns into OkHttp
    // Headers; OkHttp rejects malformed header names or values with an exception here.
    val headers = (handler.headers + emptyMap<String, String>()).toHeaders()
    return handler.send(
        builder.headers(headers)
            .url(handler.buildUrl(path, params))
            .post(data.toRequestBody(RequestHandler.JSON))
            .build()
    )
}

/**
 * Derives a property name from an accessor name by stripping the prefix and lowering the leading
 * capitals. For example, with prefix "get", "getName" gives "name", "getURLValue" gives "urlValue"
 * and "getURL" gives "url", while "getname" and "get" give null. With addPrefix set, the prefix is
 * swapped and the result is not checked; with removePrefix false, the original name is returned
 * unchanged.
 */
fun propertyNameFromAccessorMethodOrNull(
    methodName: Name,
    prefix: String,
    removePrefix: Boolean = true,
    addPrefix: String? = null
): Name? {
    // Special names such as constructors cannot be accessors.
    if (methodName.isSpecial) {
        return null
    }

    val identifier = methodName.asString()
    if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null
    val firstChar = identifier[prefix.length]
    // Only a lowercase ASCII letter after the prefix rejects the name; digits, underscores and
    // other characters pass on to the later checks.
    if (firstChar in 'a'..'z') return null

    if (addPrefix != null) {
        return Name.identifier(addPrefix + identifier.removePrefix(prefix))
    }
    if (!removePrefix) return methodName

    var suffix = identifier.removePrefix(prefix)
    if (suffix.isNotEmpty() && suffix[0] in 'A'..'Z') {
        // Two leading capitals mean an acronym: "URLValue" finds its first non-capital 'a' at
        // index 4, so wordStart is 3 and the result is "url" + "Value"; an all-capital suffix has
        // no such index and is lowered whole.
        if (suffix.length != 1 && suffix[1] in 'A'..'Z') {
            // The leading run of matching characters is converted, the last of them stays as the start of the next word
            val firstNonMatchingIndex = suffix.indices.firstOrNull { index ->
                suffix[index] !in 'A'..'Z'
            }

            suffix = if (firstNonMatchingIndex != null) {
                val wordStart = firstNonMatchingIndex - 1
                suffix.substring(0, wordStart).lowercase() + suffix.substring(wordStart)
            } else {
                suffix.lowercase()
            }
        } else if (suffix.isNotEmpty()) {
            val first = suffix[0]
            if (first in 'A'..'Z') {
                suffix = first.lowercaseChar() + suffix.substring(1)
            }
        }
    }
    // Returns null unless Name.isValidIdentifier accepts the resulting suffix.
    return if (Name.isValidIdentifier(suffix)) Name.identifier(suffix) else null
}

@Composable
public fun Drawable.rememberDrawablePainter(imagePlugins: List<ImagePlugin>): Painter {
    // Keyed on the drawable and the plugin list, so the base painter is rebuilt only when either
    // changes.
    val drawablePainter: Painter = remember(this, imagePlugins) {
        when (this) {
            is BitmapDrawable -> {
                BitmapPainter(bitmap.asImageBitmap())
            }

            is ColorDrawable -> {
                ColorPainter(Color(color))
            }

            else -> DrawablePainter(mutate())
        }
    }

    // Unlike the base painter, plugin composition and the toBitmap rasterization run on every
    // recomposition.
    val composedPainter = drawablePainter.composePainterPlugins(imagePlugins, this.toBitmap().asImageBitmap())
    return composedPainter
}

/**
 * Always builds INFLEXIBLE attributes. secondOption goes into the constructor slot before
 * firstOption, so swapping the two arguments at a call site changes the result. The visited set
 * holds only the given element, or is null without one.
 */
fun TypeUsage.toTypeAttributes(
    firstOption: Boolean = false,
    secondOption: Boolean = false,
    element: TypeParameterDescriptor? = null
): JavaTypeAttributes {
    val visited = if (element != null) setOf(element) else null
    return JavaTypeAttributes(this, JavaTypeFlexibility.INFLEXIBLE, secondOption, firstOption, visited, null)
}

/**
 * Keeps list order, sizes the ArrayList up front, and returns a new mutable list each call; an
 * empty input gives an empty list.
 */
fun List<TaxonomyListItem>.toSingleItemContents(): ArrayList<SingleItemContent> {
    val contents = ArrayList<SingleItemContent>(size)
    for (item in this) {
        contents.add(SingleItemContent(item.label, item.value, item.subText))
    }
    return contents
}

fun trackAskQuestion(cat: String?, itemId: String, isNew: Boolean, isBuyer: Boolean, shubiProps: Map<String, Any?>) {
    val params = hashMapOf<String?, Any?>("cat" to cat, "item_id" to itemId, "is_new" to isNew, "is_buyer" to isBuyer)
    // Merged after the fixed keys, so a shubiProps entry named "cat", "item_id", "is_new" or
    // "is_buyer" replaces the value set above.
    params.putAll(shubiProps)
    val event = TrackingEvent(
        "ask_q",
        params,
        arrayOf(SubjectType.SHUBI),
        false
    )
    analyticsTracker?.track(event)
}

/** Reports an in-app purchase attempt and whether it succeeded, as the iap_purchase event. */
fun trackIapPurchase(productGroup: String, productId: String, success: Boolean) {
    val params = hashMapOf<String?, Any?>("product_group" to productGroup, "product_id" to productId, "success" to success)
    // Nothing is sent while analyticsTracker is null.
    analyticsTracker?.track(TrackingEvent("iap_purchase", params, arrayOf(SubjectType.SHUBI), false))
}

fun trackItemClicked(itemId: String, isFromSavedSearch: Boolean, source: String, type: String, position: Int, shubiProps: Map<String, Any?>) {
    val params = hashMapOf<String?, Any?>(
        "item_id" to itemId,
        "source" to source,
        "type" to type,
        "position" to position
    )
    // shubiProps is merged last and can override item_id, source, type or position.
    params.putAll(shubiProps)
    // isFromSavedSearch is not added to params; it becomes the event's fourth argument, which the
    // other tracking functions set to false.
    analyticsTracker?.track(
        TrackingEvent(
            "item_clicked",
            params,
            arrayOf(SubjectType.SHPOCKAPI),
            isFromSavedSearch
        )
    )
}

/**
 * Global, mutable and null until assigned; each tracking function reads it when it is called.
 */
var analyticsTracker: AnalyticsReporter? = null

var secondaryTracker: Tracking? = null

@Composable
fun AppTheme(
    spaces: CustomSpaces = CustomTheme.spaces,
    textSizes: PanelState = CustomTheme.typography,
    colors: ThemeColors = CustomTheme.colors,
    darkColors: ThemeColors? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Recomputed when darkTheme or the color arguments change. Dark colors are used only when
    // darkColors is given and darkTheme is
    // true.
    val themeColor = remember(darkTheme, darkColors, colors) {
        if (darkColors != null && darkTheme) {
            darkColors
        } else {
            colors
        }
    }

    // Remembered without keys, so this ThemeColors instance lasts for the whole time AppTheme
    // stays in the composition.
    val stableColors = remember {
        ThemeColors(
            themeColor.primaryColor,
            themeColor.secondaryColor,
            themeColor.tertiaryColor,
            themeColor.accentColor,
            themeColor.borderColor,
            themeColor.textColor
        )
    }

    // The remembered instance would otherwise keep the colors of the first composition. For
    // example, after darkTheme turns true with darkColors given, these assignments copy the dark
    // values into the same object that LocalColors provides.
    stableColors.primaryColor = themeColor.primaryColor
    stableColors.secondaryColor = themeColor.secondaryColor
    stableColors.tertiaryColor = themeColor.tertiaryColor
    stableColors.accentColor = themeColor.accentColor
    stableColors.borderColor = themeColor.borderColor
    stableColors.textColor = themeColor.textColor

    CompositionLocalProvider(
        LocalColors provides stableColors,
        LocalSpaces provides spaces,
        LocalTextSizes provides textSizes
    ) {
        content()
    }
}

/**
 * Checks run in order and the first match wins, so a detached view reports "notAttached" even when
 * it is also GONE. Only this view's own state is checked, so null does not mean the view is on
 * screen.
 */
fun View.getNotVisibleReason(): String? {
    return when {
        !isAttachedToWindow -> "notAttached"
        visibility == View.GONE -> "viewGone"
        visibility == View.INVISIBLE -> "viewInvisible"
        // Catches any visibility value other than the three View constants.
        visibility != View.VISIBLE -> "viewNotVisible"
        alpha == 0.0f -> "viewAlphaZero"
        else -> null
    }
}

/**
 * Mutates each error in place. With prefix "items[", the id "items[3]" becomes "3"; an id without
 * the prefix loses only a trailing "]", and null ids stay null.
 */
fun trimErrorBrackets(prefix: String, errors: List<PeldarexError>) {
    errors.forEach { error ->
        error.invalidFieldId = error.invalidFieldId
            ?.removePrefix(prefix)
            ?.removeSuffix("]")
    }
}

fun Observer<*>.ensureMainThread(): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // RxJava requires onSubscribe before any other signal, so an empty Disposable is delivered
        // first and onError can follow legally.
        this.onSubscribe(Disposable.empty())
        onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        // false tells the caller the observer has already been terminated and must not be
        // subscribed to a source. A thread with no Looper also lands here, because myLooper() is
        // then null.
        return false
    }
    return true
}

/**
 * Builds a slash-separated JVM internal name by recursing up the containers. For example, Inner
 * inside Outer in package com.example gives "com/example/Outer$Inner", and a class in the root
 * package gives just its name.
 */
fun getJvmInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration<*>): String {
    val declaration = klass.containingDeclaration
    val klassName = klass.name
    // Anonymous or otherwise special names are written as the string of
    // SpecialNames.NO_NAME_PROVIDED.
    val name: Name = if (klassName == null || klassName.isSpecial) SpecialNames.NO_NAME_PROVIDED else klassName
    val name2 = name.asString()
    if (declaration is PackageFragmentDescriptor) {
        val fqName = declaration.fqName
        return if (!fqName.isRoot) fqName.asString().replace('.', '/') + "/" + name2 else name2
    }
    // Any container that is neither a package nor a class, such as a function enclosing a local
    // class, throws IllegalArgumentException.
    val containingClass = declaration as? ClassDescriptor
        ?: throw IllegalArgumentException("Unexpected container: " + declaration + " for " + klass)
    return getJvmInternalName(containingClass, typeMappingConfiguration) + "\$" + name2
}

fun Double.convert(sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    // cv is how many target units fit in one source unit, and TimeUnit truncates it to 0 when the
    // source is finer. Thus 1.5 hours to minutes gives cv 60 and 90.0, while 500 milliseconds to
    // seconds gives cv 0, so the value is divided by 1000, giving 0.5.
    val cv = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
    return if (cv > 0L) this * cv else this / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
}

fun Long.convert(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
    // overflow, so 1500 milliseconds gives 1 second.
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}

fun Long.convertDirect(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // Computes the same result as Long.convert, with the same truncation and clamping.
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}

fun String.createLinkSpannable(link: String): Spannable {
    val spannable = Spannable.Factory.getInstance().newSpannable(this)
    // One ClickableLinkSpan covers the whole text; with SPAN_EXCLUSIVE_EXCLUSIVE, text later
    // inserted at either end falls outside the link.
    val clickableSpan = ClickableLinkSpan(link, 0)
    spannable.setSpan(clickableSpan, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun findAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
    // A linear scan that returns the first annotation with a matching name, so a repeated
    // annotation yields only its first occurrence.
    for (annotation in annotations) {
        if (annotation.fqName == fqName) {
            return annotation
        }
    }
    return null
}

fun executeGet(client: RequestHandler, path: String, params: Map<String, String>): Any? {
    val builder = Request.Builder()
    val headers = (client.headers + emptyMap<String, String>()).toHeaders()
    return client.send(
        builder.headers(headers)
            .url(client.buildUrl(path, params))
            .get()
            .build()
    )
}

/**
 * Receives Java's Annotation interface, as imported, and maps its annotation type to a KClass.
 */
fun Annotation.annotationClass(): KClass<out Annotation> {
    return annotationType().kotlin as KClass<out Annotation>
}

fun getIdentityManager(context: Context): IdentityManager {
    // Throws unless the application context is a PeldarexApplication.
    val application = context.applicationContext as? PeldarexApplication
        ?: throw Exception("Application must override ShpIdentityManagerProvider")
    return application.identityManager
}

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Delegates to kotlin-reflect's javaField, which is null when the property has no backing field.
 */
val KProperty<*>.javaField: Field?
    get() = this.reflectJavaField

/**
 * Delegates to kotlin-reflect's javaMethod, which is null when the function has no JVM method,
 * such as a constructor.
 */
val KFunction<*>.javaMethod: Method?
    get() = this.reflectJavaMethod

@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaPrimitiveType: Class<T>?
    get() {
        val thisJClass = (this as ClassBasedDeclarationContainer).jClass
        // A primitive class is returned as it is; wrapper classes map to their primitive, so
        // Integer gives int and java.lang.Void gives Void.TYPE.
        if (thisJClass.isPrimitive) return thisJClass as Class<T>
        // Matches on the exact class name, so any class other than the listed wrappers, String for
        // example, gives null.
        return when (thisJClass.name) {
            "java.lang.Integer" -> Int::class.java
            "java.lang.Float" -> Float::class.java
            "java.lang.Short" -> Short::class.java
            "java.lang.Character" -> Char::class.java
            "java.lang.Boolean" -> Boolean::class.java
            "java.lang.Byte" -> Byte::class.java
            "java.lang.Long" -> Long::class.java
            "java.lang.Void" -> Void.TYPE
            "java.lang.Double" -> Double::class.java
            else -> null
        } as Class<T>?
    }

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val thisJClass = (this as ClassBasedDeclarationContainer).jClass
        // Non-primitive classes are returned unchanged, so String stays String and Integer stays
        // Integer.
        if (!thisJClass.isPrimitive) return thisJClass as Class<T>
        // Maps primitive names to their wrappers, so int gives Integer and void gives Void; an
        // unlisted primitive name falls back to the class itself.
        return when (thisJClass.name) {
            "double" -> JavaDouble::class.java
            "int" -> Integer::class.java
            "byte" -> JavaByte::class.java
            "char" -> Character::class.java
            "long" -> JavaLong::class.java
            "void" -> Void::class.java
            "boolean" -> JavaBoolean::class.java
            "float" -> JavaFloat::class.java
            "short" -> JavaShort::class.java
            else -> thisJClass
        } as Class<T>
    }

// Payment modules are optional dependencies, so their classes may be missing at runtime
fun getPaymentMethodProvider(paymentMethodType: String, configuration: SessionParams?): PaymentMethodAvailabilityCheck<*> {
    // Matching is case-sensitive. "googlepay" and "paywithgoogle" share the Google Pay provider,
    // and "wechatpaySDK" selects WeChat Pay. Any other string, including an unknown or misspelled
    // type, is treated as always available.
    val provider: PaymentMethodAvailabilityCheck<*>? = when (paymentMethodType) {
        "googlepay", "paywithgoogle" -> try {
            GooglePayComponentProvider(true, configuration)
        } catch (e: ClassNotFoundException) {
            // The WARN level is checked before logging, so nothing is written when the logger is
            // set above WARN.
            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.WARN)) {
                AdyenLogger.logger.log(AdyenLogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        } catch (e: NoClassDefFoundError) {
            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.WARN)) {
                AdyenLogger.logger.log(AdyenLogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        }

        "wechatpaySDK" -> try {
            WeChatPayProvider()
        } catch (e: ClassNotFoundException) {
            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.WARN)) {
                AdyenLogger.logger.log(AdyenLogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        } catch (e: NoClassDefFoundError) {
            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.WARN)) {
                AdyenLogger.logger.log(AdyenLogLevel.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        }

        else -> AlwaysAvailablePaymentMethod()
    }
    // A null provider from a missing module falls back to NotAvailablePaymentMethod.
    return provider ?: NotAvailablePaymentMethod()
}

fun createViewHolder(provider: PaymentViewProvider, viewType: PaymentViewType, layoutInflater: LayoutInflater): PaymentViewHolder {
    // The inflater is used only for its context; the provider builds the view itself.
    return provider.getView(viewType, layoutInflater.context)
}

/**
 * Calls findAnnotation on the Annotations receiver, which is not the two-argument top-level
 * findAnnotation above.
 */
fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean = annotations.findAnnotation(fqName) != null

val ComponentState.isReadyForUse: Boolean
    get() = isValid && isReady

/**
 * Maps each mode to the standard lazy call. SYNCHRONIZED uses plain lazy(initializer), whose
 * default is already synchronized. The when covers every enum constant, so it needs no else
 * branch.
 */
fun <T> lazyValue(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

/**
 * Equivalent to lazyValue(LazyThreadSafetyMode.SYNCHRONIZED, initializer).
 */
fun <T> lazyValue(initializer: () -> T): Lazy<T> =
    lazy(initializer)

/**
 * The result is typed Any, so callers must cast it to whatever JvmTypeFactoryAccess.factory()
 * produces; writeGenericType receives each mapped type together with its mapped value and mode.
 */
fun mapKotlinTypeToJvm(
    kotlinType: KotlinType,
    mode: TypeMappingMode,
    writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
): Any {
    // This is kotlin-reflect's own type mapping with its JVM type factory and type mapping configuration:
    // suspend function types through their runtime function type, built-in types (boxed by the mode),
    // intersection types through their alternative, error types as "error/NonExistentClass", arrays,
    // inline classes through their underlying type, classes, type parameters through their representative
    // upper bound, and type aliases when the mode maps them.
    return DescriptorBasedTypeSignatureMappingKt.mapType(
        kotlinType,
        JvmTypeFactoryAccess.factory(),
        mode,
        TypeMappingConfigurationImpl.INSTANCE,
        null,
        writeGenericType
    )
}
