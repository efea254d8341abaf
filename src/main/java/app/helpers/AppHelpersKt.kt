@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.helpers

import app.analytics.AnalyticsReporter
import app.analytics.Tracking
import app.analytics.TrackingEvent
import session.PingSessionManager as IdentityManager
import app.payments.ComponentState
import app.itemdialog.PaymentViewHolder
import app.payments.PaymentViewProvider
import app.payments.PaymentViewType
import app.profile.helper.ClickableLinkSpan
import app.subjects.SubjectType
import app.resources3.CustomSpaces
import app.resources3.AppColors.LocalColors
import app.resources3.EnabledStateLocals.LocalEnabledState as LocalSpaces
import app.resources3.TextSizes.LocalTextSizes
import app.resources3.TextSizes
import app.resources3.ThemeColors
import app.resources3.ThemedContentWrapper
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
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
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
    // Throws ClassCastException unless client is a RequestHandler.
    val handler = client as RequestHandler
    val builder = Request.Builder()
    val headers = (handler.headers + emptyMap<String, String>()).toHeaders()
    return handler.send(
        builder.headers(headers)
            .url(handler.buildUrl(path, params))
            .post(data.toRequestBody(RequestHandler.JSON))
            .build()
    )
}

fun propertyNameFromAccessorMethodOrNull(
    methodName: Name,
    prefix: String,
    removePrefix: Boolean = true,
    addPrefix: String? = null
): Name? {
    if (methodName.isSpecial) {
        return null
    }

    val identifier = methodName.asString()
    // Returns null when the prefix is missing or nothing follows it. It also returns null when the
    // next character is a lowercase letter, so a word that merely begins with the prefix is not
    // taken as an accessor.
    if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null
    val firstChar = identifier[prefix.length]
    if (firstChar in 'a'..'z') return null

    // addPrefix replaces the prefix and ignores removePrefix. Example: prefix "is" with addPrefix
    // "set" turns "isOpen" into "setOpen".
    if (addPrefix != null) {
        return Name.identifier(addPrefix + identifier.removePrefix(prefix))
    }
    if (!removePrefix) return methodName

    var suffix = identifier.removePrefix(prefix)
    if (suffix.isNotEmpty() && suffix[0] in 'A'..'Z') {
        if (suffix.length != 1 && suffix[1] in 'A'..'Z') {
            // The leading run of matching characters is converted, the last of them stays as the start of the next word
            val firstNonMatchingIndex = suffix.indices.firstOrNull { index ->
                suffix[index] !in 'A'..'Z'
            }

            suffix = if (firstNonMatchingIndex != null) {
                // The last matching character starts the next word and stays as it is. Example: if
                // indices 0..3 match and index 4 does not, only 0..2 is converted and the text
                // from index 3 on is kept.
                val wordStart = firstNonMatchingIndex - 1
                suffix.substring(0, wordStart).lowercase() + suffix.substring(wordStart)
            } else {
                // Every character matches, so the whole suffix is converted.
                suffix.lowercase()
            }
        } else if (suffix.isNotEmpty()) {
            val first = suffix[0]
            // A single matching first character is lowercased only if it is in 'A'..'Z'.
            if (first in 'A'..'Z') {
                suffix = first.lowercaseChar() + suffix.substring(1)
            }
        }
    }
    // Returns null unless Name.isValidIdentifier accepts the resulting suffix.
    return if (Name.isValidIdentifier(suffix)) Name.identifier(suffix) else null
}

@Composable
public fun Drawable.rememberDrawablePainter(imagePlugins: List<*>): Painter {
    // The painter is rebuilt only when the drawable or imagePlugins change.
    val drawablePainter: Painter = remember(this, imagePlugins) {
        when (this) {
            is BitmapDrawable -> {
                BitmapPainter(bitmap.asImageBitmap())
            }

            is ColorDrawable -> {
                ColorPainter(Color(color))
            }

            else -> Wc.d_2(mutate())
        }
    }

    // This runs on every composition, not only when the painter is recreated.
    com.bumptech.glide.b_2.c(drawablePainter, imagePlugins, this.toBitmap().asImageBitmap())
    return drawablePainter
}

fun TypeUsage.toTypeAttributes(
    firstOption: Boolean = false,
    secondOption: Boolean = false,
    element: TypeParameterDescriptor? = null
): JavaTypeAttributes {
    val visited = if (element != null) setOf(element) else null
    return JavaTypeAttributes(this, JavaTypeFlexibility.INFLEXIBLE, secondOption, firstOption, visited, null)
}

fun List<TaxonomyListItem>.toSingleItemContents(): ArrayList<SingleItemContent> {
    // The capacity is preset to the list size, so adding the items never grows the array.
    val contents = ArrayList<SingleItemContent>(size)
    for (item in this) {
        contents.add(SingleItemContent(item.label, item.value, item.subText))
    }
    return contents
}

fun trackAskQuestion(cat: String?, itemId: String, isNew: Boolean, isBuyer: Boolean, shubiProps: Map<String, Any?>) {
    val params = hashMapOf<String?, Any?>("cat" to cat, "item_id" to itemId, "is_new" to isNew, "is_buyer" to isBuyer)
    // Added after the base keys, so shubiProps values override "cat", "item_id", "is_new" or
    // "is_buyer" if those keys are present.
    params.putAll(shubiProps)
    val event = TrackingEvent(
        "ask_q",
        params,
        arrayOf(SubjectType.SHUBI),
        false
    )
    // When analyticsTracker has not been set, the event is dropped silently.
    analyticsTracker?.track(event)
}

/** Reports an in-app purchase attempt and whether it succeeded, as the iap_purchase event. */
fun trackIapPurchase(productGroup: String, productId: String, success: Boolean) {
    val params = hashMapOf<String?, Any?>("product_group" to productGroup, "product_id" to productId, "success" to success)
    analyticsTracker?.track(TrackingEvent("iap_purchase", params, arrayOf(SubjectType.SHUBI), false))
}

fun trackItemClicked(itemId: String, isFromSavedSearch: Boolean, source: String, type: String, position: Int, shubiProps: Map<String, Any?>) {
    val params = hashMapOf<String?, Any?>(
        "item_id" to itemId,
        "source" to source,
        "type" to type,
        "position" to position
    )
    // shubiProps override the base keys of the same name.
    params.putAll(shubiProps)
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
 * Global tracker. Track calls do nothing until it is assigned.
 */
var analyticsTracker: AnalyticsReporter? = null

var secondaryTracker: Tracking? = null

@Composable
fun AppTheme(
    spaces: CustomSpaces = CustomTheme.spaces,
    textSizes: TextSizes = CustomTheme.typography,
    colors: ThemeColors = CustomTheme.colors,
    darkColors: ThemeColors? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Computed once with no keys, so later changes to darkTheme or the color arguments do not
    // change this choice. Dark colors are used only when darkColors is given and darkTheme is
    // true.
    val themeColor = remember {
        if (darkColors != null && darkTheme) {
            darkColors
        } else {
            colors
        }
    }

    // Created once, so LocalColors always receives the same instance. The assignments below write
    // the current values into it on every composition.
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
        ThemedContentWrapper(textSizes, content)
    }
}

/**
 * The first failing check wins, so an unattached view reports "notAttached" whatever its
 * visibility. Returns null only for an attached, VISIBLE view whose alpha is not exactly 0.
 */
fun View.getNotVisibleReason(): String? {
    return when {
        !isAttachedToWindow -> "notAttached"
        visibility == View.GONE -> "viewGone"
        visibility == View.INVISIBLE -> "viewInvisible"
        visibility != View.VISIBLE -> "viewNotVisible"
        alpha == 0.0f -> "viewAlphaZero"
        else -> null
    }
}

/**
 * Changes the errors in place. Example: prefix "items[" turns "items[3]" into "3". Null ids stay
 * null, and ids without the prefix or "]" keep those parts.
 */
fun trimErrorBrackets(prefix: String, errors: List<PeldarexError>) {
    errors.forEach { error ->
        error.invalidFieldId = error.invalidFieldId
            ?.removePrefix(prefix)
            ?.removeSuffix("]")
    }
}

/**
 * Under the Observer protocol onSubscribe must come before onError, so an empty Disposable is
 * delivered first. Returns false so the caller can stop before subscribing.
 */
fun Observer<*>.ensureMainThread(): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        this.onSubscribe(Disposable.empty())
        onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

fun getJvmInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration<*>): String {
    val declaration = klass.containingDeclaration
    val klassName = klass.name
    val name: Name = if (klassName == null || klassName.isSpecial) SpecialNames.NO_NAME_PROVIDED else klassName
    val name2 = name.asString()
    if (declaration is PackageFragmentDescriptor) {
        val fqName = declaration.fqName
        // A top-level class gets its package path with '/' separators. Example: class C in package
        // a.b gives "a/b/C", and a class D nested in C gives "a/b/C$D" through the recursion
        // below.
        return if (!fqName.isRoot) fqName.asString().replace('.', '/') + "/" + name2 else name2
    }
    // Only classes and packages are accepted as containers; any other container throws.
    val containingClass = declaration as? ClassDescriptor
        ?: throw IllegalArgumentException("Unexpected container: " + declaration + " for " + klass)
    return getJvmInternalName(containingClass, typeMappingConfiguration) + "\$" + name2
}

fun Double.convert(sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    val cv = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
    // Converting one source unit gives the factor directly. A zero factor means one source unit is
    // less than one whole target unit, so the code divides by the reverse factor to keep the
    // fraction. Example: if one target unit equals 1000 source units, 2500.0 becomes 2500.0 / 1000
    // = 2.5.
    return if (cv > 0L) this * cv else this / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
}

fun Long.convert(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}

fun Long.convertDirect(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}

fun String.createLinkSpannable(link: String): Spannable {
    val spannable = Spannable.Factory.getInstance().newSpannable(this)
    val clickableSpan = ClickableLinkSpan(link, 0)
    // The span covers the whole text. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end
    // out of the link.
    spannable.setSpan(clickableSpan, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun findAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
    for (annotation in annotations) {
        // Returns the first matching annotation, or null if there is none.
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

val KProperty<*>.javaField: Field?
    get() = this.reflectJavaField

val KFunction<*>.javaMethod: Method?
    get() = this.reflectJavaMethod

@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaPrimitiveType: Class<T>?
    get() {
        val thisJClass = (this as ClassBasedDeclarationContainer).jClass
        // Primitive classes are returned as they are. Wrapper classes map to their primitive, and
        // every other class gives null.
        if (thisJClass.isPrimitive) return thisJClass as Class<T>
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
        // Non-primitive classes are returned as they are, and primitives map to their wrapper
        // class.
        if (!thisJClass.isPrimitive) return thisJClass as Class<T>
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
fun getPaymentMethodProvider(paymentMethodType: String, configuration: T0.j): K0.C_2 {
    val provider: K0.C_2? = when (paymentMethodType) {
        "googlepay", "paywithgoogle" -> try {
            // A missing payment module is logged at WARN when that level is enabled, and the
            // result becomes null.
            J1.b_2(6, null, configuration)
        } catch (e: ClassNotFoundException) {
            if (Y0.b_2.b.c(Y0.a_2.WARN)) {
                Y0.b_2.b.b(Y0.a_2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        } catch (e: NoClassDefFoundError) {
            if (Y0.b_2.b.c(Y0.a_2.WARN)) {
                Y0.b_2.b.b(Y0.a_2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        }

        "wechatpaySDK" -> try {
            B1.a_2(10)
        } catch (e: ClassNotFoundException) {
            if (Y0.b_2.b.c(Y0.a_2.WARN)) {
                Y0.b_2.b.b(Y0.a_2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        } catch (e: NoClassDefFoundError) {
            if (Y0.b_2.b.c(Y0.a_2.WARN)) {
                Y0.b_2.b.b(Y0.a_2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e)
            }
            null
        }

        else -> K0.j()
    }
    // A null provider from a missing module falls back to K0.s_2().
    return provider ?: K0.s_2()
}

fun createViewHolder(provider: PaymentViewProvider, viewType: PaymentViewType, layoutInflater: LayoutInflater): PaymentViewHolder {
    return provider.createViewHolder(viewType, layoutInflater.context)
}

fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean = annotations.findAnnotation(fqName) != null

val ComponentState.isReadyForUse: Boolean
    get() = isValid && isReady

fun <T> lazyValue(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // The one-argument overload below also uses SYNCHRONIZED.
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

fun <T> lazyValue(initializer: () -> T): Lazy<T> =
    lazy(initializer)

fun mapKotlinTypeToJvm(
    kotlinType: Ze.x,
    mode: Be.u_2,
    writeGenericType: (Ze.x, Any, Be.u_2) -> Unit
): Any {
    val typeMappingConfiguration = Be.h.d
    if (l1.I_2.t(kotlinType)) {
        // Suspend function types are mapped through their transformed function type
        l1.I_2.t(kotlinType)
        val builtIns = be.I_2.y(kotlinType)
        val annotations = kotlinType.annotations
        val receiverType = l1.I_2.p(kotlinType)
        val contextTypes = l1.I_2.n(kotlinType)
        val parameterTypes = l1.I_2.q(kotlinType).map { (it as Ze.Q_2).b() }
        val emptyAttributes = Ze.I_2.c
        val extraTypeConstructor = he.r.a.m()
        l1.I_2.s(kotlinType)
        // The return type is the last type argument of the function type.
        val returnType = (kotlinType.b0().last() as Ze.Q_2).b()
        // The transformed type appends one extra parameter built from the return type, keeps this
        // type's nullability, and is mapped again.
        return mapKotlinTypeToJvm(
            l1.I_2.j(
                builtIns,
                annotations,
                receiverType,
                contextTypes,
                parameterTypes + Ze.c_2.t(emptyAttributes, extraTypeConstructor, k1.a_2.C(be.I_2.e(returnType)), false),
                be.I_2.y(kotlinType).n(),
                false
            ).y0_3(kotlinType.q0()),
            mode,
            writeGenericType
        )
    }

    val typeConstructor = af.m_2.a.F(kotlinType)
    var jvmType: Any? = null
    if (af.g.y(typeConstructor)) {
        if (typeConstructor !is Ze.M_2) {
            throw IllegalArgumentException(
                "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
            )
        }
        val primitiveType = he.i_2.s(typeConstructor.d() as ke.f)
        if (primitiveType != null) {
            val jvmPrimitiveType: Be.l_2 = when (primitiveType) {
                he.l_2.BOOLEAN -> Be.m_2.a
                he.l_2.CHAR -> Be.m_2.b
                he.l_2.BYTE -> Be.m_2.c
                he.l_2.SHORT -> Be.m_2.d
                he.l_2.INT -> Be.m_2.e
                he.l_2.FLOAT -> Be.m_2.f
                he.l_2.LONG -> Be.m_2.g
                he.l_2.DOUBLE -> Be.m_2.h_2
            }
            val nullable = af.g.H(kotlinType) || af.g.u(kotlinType, te.x.p)
            jvmType = l1.I_2.b(jvmPrimitiveType, nullable)
        } else {
            val arrayPrimitiveType = he.i_2.q(typeConstructor.d() as ke.f)
            if (arrayPrimitiveType != null) {
                // A primitive array maps to "[" followed by the element's descriptor.
                jvmType = Be.h.b("[" + Qe.c_2.b(arrayPrimitiveType).d())
            } else {
                val classifier = typeConstructor.d()
                if (classifier != null && he.i_2.G(classifier)) {
                    val classId = je.d_2.f(Pe.e_2.h(typeConstructor.d() as ke.f))
                    if (classId != null && (mode.g || je.d_2.n.none { (it as je.c_2).a == classId })) {
                        jvmType = Be.h.d(Qe.b_2.e(classId))
                    }
                }
            }
        }
    }
    if (jvmType != null) {
        // A resolved type is boxed according to mode.a and reported to writeGenericType before it
        // is returned.
        val boxedType = l1.I_2.b(jvmType, mode.a)
        writeGenericType(kotlinType, boxedType, mode)
        return boxedType
    }

    val constructor = kotlinType.o0()
    // An intersection type is mapped through its alternative. Having none is treated as an
    // internal error.
    if (constructor is Ze.w_2) {
        val alternative = constructor.a
            ?: throw AssertionError(
                "There should be no intersection type in existing descriptors, but found: " + constructor.b.joinToString()
            )
        return mapKotlinTypeToJvm(be.I_2.R(alternative), mode, writeGenericType)
    }

    val descriptor = constructor.d()
        ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
    // Error types map to the placeholder "error/NonExistentClass".
    if (bf.l_2.f(descriptor)) {
        val errorType = Be.h.d("error/NonExistentClass")
        descriptor as ke.f
        return errorType
    }

    val isClass = descriptor is ke.f
    val mapsClassToJavaClass = mode.c
    if (isClass && he.i_2.x(kotlinType)) {
        if (kotlinType.b0().size != 1) {
            throw UnsupportedOperationException("arrays must have one type argument")
        }
        val argument = kotlinType.b0()[0] as Ze.Q_2
        val elementType = argument.b()
        // Elements of an in-projected array can only be read as Object, so the element type is not
        // mapped.
        val elementJvmType: Any = if (argument.a() == Ze.e0_2.IN_VARIANCE) {
            Be.h.d("java/lang/Object")
        } else {
            val projectionKind = argument.a()
            // The projection picks a sub-mode, falling back to the current mode. When mode.c is
            // set, the mode is passed on unchanged.
            val elementMode: Be.u_2 = if (!mapsClassToJavaClass) {
                when (projectionKind) {
                    Ze.e0_2.IN_VARIANCE -> mode.h ?: mode
                    Ze.e0_2.INVARIANT -> mode.i ?: mode
                    else -> mode.f ?: mode
                }
            } else {
                mode
            }
            mapKotlinTypeToJvm(elementType, elementMode, writeGenericType)
        }
        return Be.h.b("[" + Be.h.h(elementJvmType as Be.m_2))
    }

    if (isClass) {
        // The underlying type is mapped with the second mode flag set to true, so the recursion
        // does not unwrap it again.
        if (Le.i_2.b(descriptor) && !mode.b) {
            val underlyingType = Ze.c_2.d(kotlinType, HashSet<Any?>()) as Ze.x?
            if (underlyingType != null) {
                return mapKotlinTypeToJvm(
                    underlyingType,
                    Be.u_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, false, 512),
                    writeGenericType
                )
            }
        }
        // With mode.c set, this class maps to java/lang/Class.
        if (mapsClassToJavaClass && he.i_2.b(descriptor as ke.f, he.p_2.Q)) {
            val classType = Be.h.d("java/lang/Class")
            writeGenericType(kotlinType, classType, mode)
            return classType
        }
        var classDescriptor = descriptor as ke.f
        classDescriptor.a()
        if (classDescriptor.kind == ke.g.ENUM_ENTRY) {
            // Enum entries are mapped to their enum class
            classDescriptor = classDescriptor.d_3() as ke.f
        }
        val objectType = Be.h.d(getJvmInternalName(classDescriptor.a(), typeMappingConfiguration))
        writeGenericType(kotlinType, objectType, mode)
        return objectType
    }

    // A type parameter maps to its representative type with the same nullability. The caller's
    // writeGenericType is not passed on here.
    if (descriptor is ke.V_2) {
        val representativeType = be.I_2.E(descriptor)
        return mapKotlinTypeToJvm(
            if (kotlinType.q0()) be.I_2.L(representativeType) else representativeType,
            mode,
            if_.c_2.a
        )
    }

    // Anything left is mapped only if it is a ke.U_2 and mode.j is set; otherwise it throws.
    if (descriptor !is ke.U_2 || !mode.j) {
        throw UnsupportedOperationException("Unknown type $kotlinType")
    }
    return mapKotlinTypeToJvm((descriptor as Xe.v_2).D0(), mode, writeGenericType)
}
