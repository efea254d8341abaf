/*
 * Holds stateless static helpers in the companion object of an abstract class, each annotated
 * @JvmStatic so Java callers reach them on the class itself. The helpers cover starting a
 * coroutine, a connectivity check, kotlin-reflect descriptor and type-name rendering, Lottie
 * keyframe parsing, array range checks and printing, view visibility, bitmap blur and conversion,
 * colour interpolation, a spherical destination point, and error-list handling. Some helpers build
 * on others: quoteIdentifier feeds joinIdentifiers, isNullableVersionOf feeds renderFlexibleType,
 * and interpolateColor relies on the two sRGB conversions. The only state changed beyond return
 * values is the error objects passed in, which the error handlers mark as retryable once handled
 * so later calls skip them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE") // countItems takes kotlin-reflect's Caller, internal to that library
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import java.util.Collections as ListUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import com.skydoves.landscapist.glide.GlideRequestType
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.animatable.AnimatableScaleValue
import com.airbnb.lottie.model.animatable.AnimatableFloatValue as ShapeContentWrapper
import com.airbnb.lottie.model.content.GradientColor as GradientStops
import com.airbnb.lottie.value.Keyframe
import com.airbnb.lottie.parser.GradientColorParser
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.parser.ScaleXYParser
import com.airbnb.lottie.parser.KeyframesParserAccess as ValueParser
import com.airbnb.lottie.parser.moshi.JsonReader as ParseContext
import com.airbnb.lottie.parser.moshi.JsonReader as ParseSource
import com.airbnb.lottie.utils.Utils as ScaleUtils
import app.payment.selection.PaymentInput
import app.payment.selection.PaymentInputType
import kotlin.reflect.KClassifier as ClassifierRef
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as ReflectionUtils
import kotlin.reflect.KTypeProjection as TypeArgument
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass as KotlinClassHeader
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated as KotlinKeywords
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import app.resources5.StringResourceIds
import app.checkout.common.showToast
import com.airbnb.lottie.LottieComposition
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.filter.PeldarexFilter
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Arrays
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The class is abstract and only declares describe, so every helper is reached through the
 * companion, never through an instance.
 */
abstract class CommonUtils {
    companion object {
        const val UNSET: Int = 0

        /**
         * Creates the coroutine with receiver as its receiver and completion as its continuation.
         * It wraps the coroutine with the dispatcher from completion's context and then resumes it
         * with Unit, so the block runs on that dispatcher and its result or failure reaches
         * completion.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun startCoroutineSafely(block: suspend Continuation<Any?>.() -> Any?, receiver: Continuation<Any?>, completion: Continuation<Any?>) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
            } catch (ex: Throwable) {
                // A throw while creating or resuming happens before the coroutine can report
                // anything itself, so completion is failed here to keep its waiter from hanging,
                // and the throwable is still rethrown to this caller.
                completion.resumeWith(Result.failure(ex))
                throw ex
            }
        }

        /**
         * Returns true only when there is an active network whose capabilities list Wi-Fi,
         * cellular, Ethernet or Bluetooth transport. Any other transport, missing capabilities or
         * no active network gives false.
         */
        @JvmStatic
        fun isNetworkAvailable(ctx: Context): Boolean {
            return ctx.getSystemService(Context.CONNECTIVITY_SERVICE).let {
                val cm = it as ConnectivityManager
                // The elvis return leaves the whole function with false when no network is active,
                // before capabilities are asked for.
                val networkCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(cm.getActiveNetwork() ?: return false)
                networkCapabilities?.run {
                    val hasTransport = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                        else -> false
                    }
                    hasTransport
                } ?: false
            }
        }

        /**
         * Pairs each type parameter of from with the one at the same position in to, replacing it
         * by that parameter's default type. zip stops at the shorter list, so extra parameters on
         * either side are left out of the map.
         */
        @JvmStatic
        fun createTypeSubstitutor(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitutor {
            // sizes are read but not compared
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size
            val fromConstructors = from.declaredTypeParameters
                .map { it.typeConstructor }
            val toProjections = to.declaredTypeParameters
                .map { ReflectionUtils.asTypeProjection(it.defaultType) }
            // The one-argument form leaves captured types unapproximated.
            return TypeSubstitutor.createByConstructorsMap(fromConstructors.zip(toProjections).toMap())
        }

        /**
         * Intent is matched with is, so any instance of that type maps to INTENT, while Vpa and Qr
         * are compared by equality as single values.
         */
        @JvmStatic
        fun toPaymentType(type: PaymentInput): PaymentInputType {
            return when (type) {
                is PaymentInput.Intent -> PaymentInputType.INTENT
                PaymentInput.Vpa -> PaymentInputType.VPA
                PaymentInput.Qr -> PaymentInputType.QR
            }
        }

        /**
         * Reads integer keyframes at scale 1.0f, so values come out unscaled, and wraps the list
         * as an animatable integer value.
         */
        @JvmStatic
        fun parseScalarKeyframes(params: ParseContext, composition: LottieComposition): AnimatableIntegerValue {
            return AnimatableIntegerValue(ValueParser.parse(params, composition, 1.0f, IntegerParser.INSTANCE, false))
        }

        /**
         * Delegates to Lottie's float parser and passes useDp through unchanged, so the caller
         * decides whether values get the display's dp scale.
         */
        @JvmStatic
        fun parseFloatKeyframes(composition: ParseSource, lottieComposition: LottieComposition, useDp: Boolean): ShapeContentWrapper {
            return AnimatableValueParser.parseFloat(composition, lottieComposition, useDp)
        }

        /**
         * Parses gradient keyframes with a GradientColorParser built from radius, then makes the
         * start and end stops of each keyframe share one position array, so both ends hold the
         * same number of stops.
         */
        @JvmStatic
        fun parseAndMergePaths(context: ParseContext, lottieComposition: LottieComposition, radius: Int): AnimatableGradientColorValue {
            val gradient = GradientColorParser(radius)
            val items = ValueParser.parse(context, lottieComposition, 1.0f, gradient, false)
            for (idx in items.indices) {
                var item: Keyframe<GradientStops> = items[idx]
                val startStops: GradientStops? = item.startValue
                val endStops: GradientStops? = item.endValue
                // Only keyframes with both ends present and differing stop counts are rewritten.
                // Equal counts, or a missing end such as a hold keyframe, keep their positions as
                // parsed.
                if (startStops != null && endStops != null && startStops.positions.size != endStops.positions.size) {
                    val size = startStops.positions.size
                    val size2 = endStops.positions.size
                    val length = size + size2
                    val array = FloatArray(length)
                    System.arraycopy(startStops.positions, 0, array, 0, size)
                    System.arraycopy(endStops.positions, 0, array, size, size2)
                    Arrays.sort(array)
                    // NaN never equals any float, so the first sorted value is always kept. After
                    // that, duplicates sit next to each other, and only the first of each run is
                    // copied forward in place. distinctCount ends as the count of distinct positions.
                    var previous = Float.NaN
                    var distinctCount = 0
                    for (index in 0 until length) {
                        val position = array[index]
                        if (position != previous) {
                            array[distinctCount] = position
                            distinctCount++
                            previous = array[index]
                        }
                    }
                    // Example: [0, 0.5, 1] and [0, 1] sort to [0, 0, 0.5, 1, 1], so distinctCount is 3 and
                    // both ends get [0, 0.5, 1].
                    val copyOfRange = Arrays.copyOfRange(array, 0, distinctCount)
                    item = item.copyWith(startStops.copyWithPositions(copyOfRange), endStops.copyWithPositions(copyOfRange))
                }
                // Every slot is written back, changed or not, so items must be a mutable list. The
                // wrapper then gets the merged keyframes.
                items[idx] = item
            }
            return AnimatableGradientColorValue(items)
        }

        /**
         * Parses scale keyframes at scale 1.0f with Lottie's ScaleXY parser and wraps them as an
         * animatable scale value.
         */
        @JvmStatic
        fun parseSplitPath(source: ParseSource, lottieComposition: LottieComposition): AnimatableScaleValue {
            return AnimatableScaleValue(ValueParser.parse(source, lottieComposition, 1.0f, ScaleXYParser.INSTANCE, false))
        }

        /**
         * Unlike the other keyframe helpers, this passes the display's dp scale instead of 1.0f,
         * so point values are scaled to the screen, and its final flag is true.
         */
        @JvmStatic
        fun parseRoundedValues(context: ParseContext, lottieComposition: LottieComposition): AnimatablePointValue {
            return AnimatablePointValue(ValueParser.parse(context, lottieComposition, ScaleUtils.dpScale(), PointFParser.INSTANCE, true))
        }

        /**
         * A name stays unquoted only if it is not a keyword, every character is a letter, digit or
         * underscore, and it is non-empty with a valid first character. Otherwise it is wrapped in
         * backticks: "fun" becomes `fun`, "1x" becomes `1x`, and an empty name becomes a pair of
         * backticks.
         */
        @JvmStatic
        fun quoteIdentifier(name: Name): String {
            val nameString = name.asString()
            if (nameString !in KotlinKeywords.KEYWORDS && nameString.all { Character.isLetterOrDigit(it) || it == '_' }) {
                if (nameString.isNotEmpty() && Character.isJavaIdentifierStart(nameString.codePointAt(0))) {
                    return name.asString()
                }
            }
            return "`${name.asString()}`"
        }

        /**
         * A dot is added before every name except the first, and each name goes through
         * quoteIdentifier. For names a and in the result is a.`in`, and an empty list gives an
         * empty string.
         */
        @JvmStatic
        fun joinIdentifiers(names: List<Name>): String {
            val result = StringBuilder()

            for (name in names) {
                if (result.isNotEmpty())
                    result.append(".")
                result.append(quoteIdentifier(name))
            }
            return result.toString()
        }

        /**
         * True when upper differs from lower only by nullability: equal once every "?" is removed
         * from upper, lower plus a trailing "?", or lower in parentheses plus "?", as for a
         * function type like (() -> Unit)?.
         */
        @JvmStatic
        fun isNullableVersionOf(lower: String, upper: String): Boolean {
            return lower == upper.replace("?", "") ||
                    (upper.endsWith("?") && lower + "?" == upper) ||
                    "($lower)?" == upper
        }

        /**
         * Strips the two prefixes and folds the pair into one name: identical rests give
         * foldedPrefix plus the lower rest, and a nullable upper adds "!". For example, lower
         * kotlin.collections.MutableList<String> with prefix kotlin.collections.Mutable, upper
         * kotlin.collections.List<String>? with prefix kotlin.collections., and folded prefix
         * kotlin.collections.(Mutable) give kotlin.collections.(Mutable)List<String>!. Prefixes
         * that do not match, or rests that differ in any other way, give null.
         */
        @JvmStatic
        fun renderFlexibleType(lowerRendered: String, lowerPrefix: String, upperRendered: String, upperPrefix: String, foldedPrefix: String): String? {
            if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
                val lowerInner = lowerRendered.substring(lowerPrefix.length)
                val upperInner = upperRendered.substring(upperPrefix.length)
                val foldedResult = foldedPrefix + lowerInner
                if (lowerInner == upperInner) {
                    return foldedResult
                }
                if (isNullableVersionOf(lowerInner, upperInner)) {
                    return foldedResult + "!"
                }
            }

            return null
        }

        /**
         * n is an exclusive end index here, not a count: slots fromIndex up to n - 1 are set to
         * null, and nothing happens when fromIndex is at or past n.
         */
        @JvmStatic
        fun clearArrayRange(fromIndex: Int, n: Int, array: Array<Any?>) {
            for (i in fromIndex until n) {
                array[i] = null
            }
        }

        /**
         * GONE also removes the view from layout, while the INVISIBLE variant below hides it but
         * keeps its space.
         */
        @JvmStatic
        fun setVisibleOrGone(view: View, toVisible: Boolean) {
            view.visibility = if (toVisible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setVisibleOrInvisible(view: View, toVisible: Boolean) {
            view.visibility = if (toVisible) View.VISIBLE else View.INVISIBLE
        }

        @JvmStatic
        fun setViewEnabled(view: View, enabled: Boolean) {
            view.isEnabled = enabled
        }

        /**
         * A class the Kotlin-to-Java map knows, for example kotlin.String, uses its Java internal
         * name with slashes, java/lang/String. Any other class gets a name computed from its
         * descriptor. localName is appended after a dot, so kotlin.String with length gives
         * java/lang/String.length.
         */
        @JvmStatic
        fun getClassInternalName(classDescriptor: ClassDescriptor, localName: String): String {
            val name: String
            val classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(DescriptorUtils.getFqNameSafe(classDescriptor).toUnsafe())
            if (classId != null) {
                name = JvmClassName.byClassId(classId).internalName
            } else {
                name = DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE)
            }
            return name + '.' + localName
        }

        /**
         * result must be of the type matching glideRequestType, or the cast throws
         * ClassCastException. A request type other than the three handled here throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun <T : GlideRequestType> toImageBitmap(result: Any?, glideRequestType: T): ImageBitmap{
            if (glideRequestType == GlideRequestType.DRAWABLE)
                return (result as Drawable).toBitmap().asImageBitmap()
            if (glideRequestType == GlideRequestType.BITMAP)
                return (result as Bitmap).asImageBitmap()
            if (glideRequestType == GlideRequestType.GIF)
                // The GIF is started before its bitmap is taken, so the image shows whichever
                // frame it is on at that moment.
                return (result as GifDrawable).run{
                    start()
                    toBitmap()
                }.asImageBitmap()
            throw NoWhenBranchMatchedException()
        }

        /**
         * Decodes one sRGB channel in 0..1 to linear light: values up to 0.04045 use the straight
         * segment a / 12.92, and larger ones use the power curve with exponent 2.4.
         */
        @JvmStatic
        fun srgbToLinear(a: Float): Float {
            return if (a <= 0.04045f) a / 12.92f else Math.pow(((a + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat();
        }

        /**
         * Linear to sRGB space conversion.
         *
         * @param a value to convert.
         * @return converted value.
         */
        @JvmStatic
        fun linearToSrgb(a: Float): Float {
            return if (a <= 0.0031308f) a * 12.92f else (1.055f * Math.pow(a.toDouble(), (1.0f / 2.4f).toDouble()) - 0.055f).toFloat();
        }

        /**
         * Here n is a count: the n elements from fromIndex must equal other's elements in order,
         * using equals. A differing size returns false before any element is read.
         */
        @JvmStatic
        fun rangeEquals(elements: Array<Any?>, fromIndex: Int, n: Int, other: List<Any?>): Boolean {
            var idx = 0
            if (n != other.size) return false
            while (idx < n) {
                if (elements[fromIndex + idx] != other[idx])
                    return false
                ++idx
            }
            return true
        }
        /**
         * Returns a string representation of array elements starting from fromIndex to fromIndex + n excluded
         */
        @JvmStatic
        fun rangeToString(elements: Array<Any?>, fromIndex: Int, n: Int, collection: Collection<*>): String {
            // Capacity is a guess of three characters per element plus the brackets. Output grows
            // past it as needed, and n of zero yields "[]".
            val builder = StringBuilder(3 * n + 2)
            builder.append("[")
            var idx = 0
            while (idx < n) {
                if (idx > 0) {
                    builder.append(", ")
                }

                val element: Any? = elements[fromIndex + idx]
                // An element that is the collection itself is printed as a marker and not through
                // its toString, which would otherwise recurse back here without end.
                if (element === collection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
                ++idx
            }

            builder.append("]")
            return builder.toString()
        }

        /**
         * A given prefix function decides the whole text for value. Without it a Char is appended
         * as a character and other non-text values go through their string form. Text and null are
         * appended as they are, where null appears as "null".
         */
        @JvmStatic
        fun appendValue(buffer: StringBuilder, value: Any?, prefix: ((Any?) -> CharSequence)?) {
            if (prefix != null) {
                buffer.append(prefix.invoke(value) as CharSequence)
            } else if (value != null && value !is CharSequence) {
                if (value is Char) {
                    buffer.append(value.toChar())
                } else {
                    buffer.append("" + value)
                }
            } else {
                buffer.append(value as CharSequence?)
            }

        }

        /**
         * Blurs bitmap in place: the pixels are copied into a script allocation, blurred by the
         * intrinsic into a second allocation of the same type, and copied back. Element U8_4 means
         * four 8-bit channels per pixel, as in an ARGB_8888 bitmap.
         */
        @JvmStatic
        fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int) {
            var renderScript: RenderScript? = null
            var inputAllocation: Allocation? = null
            var outputAllocation: Allocation? = null
            var script: ScriptIntrinsicBlur? = null
            try {
                renderScript = RenderScript.create(context)
                renderScript.setMessageHandler(RenderScript.RSMessageHandler())
                inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                // The output takes the input's type, so both allocations have the same size and
                // format and the result can be copied straight back into bitmap.
                outputAllocation = Allocation.createTyped(renderScript, inputAllocation!!.type)
                script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                script.setInput(inputAllocation)
                script.setRadius(radius.toFloat())
                script.forEach(outputAllocation)
                outputAllocation!!.copyTo(bitmap)
            } finally {
                // Runs on success and on failure. Contexts are released only if one was created,
                // and each allocation and the script are destroyed only if they were made before
                // any throw.
                if (renderScript != null) {
                    RenderScript.releaseAllContexts()
                }
                inputAllocation?.destroy()
                outputAllocation?.destroy()
                script?.destroy()
            }
        }

        /**
         * The message is formatted only when condition is false, so a passing check does no string
         * work. args fill the format specifiers in errorMessage.
         */
        @JvmStatic
        fun checkState(condition: Boolean, errorMessage: String, vararg args: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(errorMessage, *args))
            }
        }

        /**
         * Moves from startValue along a great circle on a sphere by distanceMeters, with bearing
         * in degrees clockwise from north, and returns the end point in degrees.
         */
        @JvmStatic
        fun computeDestination(startValue: LatLng, distanceMeters: Double, bearing: Double): LatLng {
            // The distance divided by this radius is the angle at the sphere's centre in radians.
            // For example, a distance of pi/2 times the radius from (0, 0) at bearing 90 ends at
            // (0, 90).
            val distRatio = distanceMeters / 6371009.0
            val bearingRad = Math.toRadians(bearing)
            val startLatRad = Math.toRadians(startValue.latitude)
            val startLongRad = Math.toRadians(startValue.longitude)
            val distRatioCosine = cos(distRatio)
            val distRatioSine = sin(distRatio)
            val startLatSin = sin(startLatRad)
            val scaledLatCos = distRatioSine * cos(startLatRad)

            // This is the sine of the end latitude. In the example above it is 0 * 1 + 0 * 0 = 0,
            // so the latitude stays 0.
            val endLatSin = cos(bearingRad) * scaledLatCos + distRatioCosine * startLatSin
            // atan2 keeps the longitude change in the right quadrant. In the example it is
            // atan2(1, 0), which is pi/2 or 90 degrees, and it is added to the start longitude
            // with no wrapping here.
            val longDelta = atan2(sin(bearingRad) * scaledLatCos, distRatioCosine - startLatSin * endLatSin)

            return LatLng(Math.toDegrees(asin(endLatSin)), Math.toDegrees(startLongRad + longDelta))
        }

        /**
         * Only the upper bound is checked, and toIndex equal to size passes as an exclusive end.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        @JvmStatic
        fun readKotlinMetadata(klass: Class<*>): KotlinClassHeader? {
            // The library's factory reads the class's @Metadata (and older per-kind annotations)
            // into a header. Without a kind or a version array, or with a compatible version but
            // no data where the kind needs it, there is no header and the result is null.
            return KotlinClassHeader::Factory.get().create(klass)
        }

        @JvmStatic
        fun buildClassifierType(type: ClassifierRef, arguments: List<TypeArgument>, isNullable: Boolean, annotations: List<Annotation>): KType {
            // The argument count must match the classifier's declared type parameters exactly, and
            // only the library's own classifiers are supported. Otherwise this throws.
            return type.createType(arguments, isNullable, annotations)
        }

        /**
         * Mixes two ARGB colours: alpha is interpolated directly, while red, green and blue are
         * decoded to linear light, mixed, and encoded back. For example, half-way from opaque
         * black to opaque white, linear 0.5 encodes to about 0.735, which becomes 188, giving
         * 0xFFBCBCBC instead of the 0xFF808080 a plain sRGB mix would give.
         */
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colours and fractions at or outside 0..1 return an endpoint unchanged, so the
            // blend below only ever sees a fraction strictly between 0 and 1.
            if (startColor == endColor) return startColor
            if (fraction <= 0f) return startColor
            if (fraction >= 1f) return endColor

            val startA = ((startColor shr 24) and 0xff) / 255.0f
            var startR = ((startColor shr 16) and 0xff) / 255.0f
            var startG = ((startColor shr 8) and 0xff) / 255.0f
            var startB = (startColor and 0xff) / 255.0f

            val endA = ((endColor shr 24) and 0xff) / 255.0f
            var endR = ((endColor shr 16) and 0xff) / 255.0f
            var endG = ((endColor shr 8) and 0xff) / 255.0f
            var endB = (endColor and 0xff) / 255.0f

            // convert from sRGB to linear
            startR = srgbToLinear(startR)
            startG = srgbToLinear(startG)
            startB = srgbToLinear(startB)

            endR = srgbToLinear(endR)
            endG = srgbToLinear(endG)
            endB = srgbToLinear(endB)

            // compute the interpolated color in linear space
            var a = startA + fraction * (endA - startA)
            var r = startR + fraction * (endR - startR)
            var g = startG + fraction * (endG - startG)
            var b = startB + fraction * (endB - startB)

            // convert back to sRGB in the [0..255] range
            a = a * 255.0f
            r = linearToSrgb(r) * 255.0f
            g = linearToSrgb(g) * 255.0f
            b = linearToSrgb(b) * 255.0f

            // Each channel is rounded back to 0..255 and shifted into place. An alpha of 255
            // shifted left by 24 makes the Int negative, which is the normal form of an opaque
            // ARGB value.
            return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
        }

        /**
         * Returns the first field-validation error whose invalidFieldId equals field, or null if
         * none matches or the list is empty.
         */
        @JvmStatic
        fun findFieldError(field: String, errors: List<PeldarexError>): PeldarexError? {
            return errors.firstOrNull { error -> error.type == ErrorDisplayMode.FieldValidation && error.invalidFieldId == field }
        }

        /**
         * Gives the number of parameter types the caller reports.
         */
        @JvmStatic
        fun countItems(caller: Caller<*>): Int = caller.parameterTypes.size

        /**
         * Reads a dimension resource through the view's context and returns it as whole pixels.
         */
        @JvmStatic
        fun getDimensionPixelSize2(view: View, resourceId: Int): Int {
            return view.context.resources.getDimensionPixelSize(resourceId)
        }

        /**
         * Returns the first filter whose key equals key, or null if none does.
         */
        @JvmStatic
        fun findFilterByKey(key: String, filters: ArrayList<PeldarexFilter>): PeldarexFilter? {
            return filters.firstOrNull { it.key == key }
        }

        /**
         * A match is wrapped in an immutable one-element list. No match gives null, never an empty
         * list.
         */
        @JvmStatic
        fun findFilterListByKey(key: String, filters: ArrayList<PeldarexFilter>): List<PeldarexFilter>? {
            return filters.find { key == it.key }?.let { ListUtils.singletonList(it) }
        }

        /**
         * Computes the fraction saved, rounded half-up to two decimals, then times 100, so the
         * value is always a whole number and the exact conversion succeeds. Previous 100 and price
         * 75 give 25, and previous 3 and price 2 give 0.33, then 33. A previousPrice of zero makes
         * the divide throw ArithmeticException, and a price above previousPrice gives a negative
         * result.
         */
        @JvmStatic
        fun calculateDiscountPercent(price: BigDecimal, previousPrice: BigDecimal): BigInteger {
            return previousPrice.subtract(price).divide(previousPrice, 2, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100)).toBigIntegerExact()
        }

        /**
         * Only the cause is checked, not error itself. The first error it carries is returned, and
         * when there is no such cause or its list is empty, a new error holding the localized
         * unknown-error message is returned.
         */
        @JvmStatic
        fun toUserError(context: Context, error: Throwable): PeldarexError {
            return (error.cause as? PeldarexErrorException)?.errors?.firstOrNull()
                ?: PeldarexError(message = context.getString(StringResourceIds.unknown_error))
        }

        /**
         * error itself is checked first and then its cause. Null, or neither being a
         * PeldarexErrorException, gives an empty list.
         */
        @JvmStatic
        fun getErrors(error: Throwable?): List<PeldarexError> {
            if (error is PeldarexErrorException) return error.errors
            return (error?.cause as? PeldarexErrorException)?.errors ?: emptyList()
        }

        /** Shows text in a long snackbar on [anchor], or on the activity's content view when it is null. */
        @JvmStatic
        fun showSnackBarView(activity: Activity, text: String, anchor: View?) {
            val view = anchor ?: activity.findViewById<View>(android.R.id.content)
            com.google.android.material.snackbar.Snackbar.make(view, text, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        }

        /**
         * Only errors with retryable equal to false are handled. Those with an invalid field are
         * shown as a toast and marked retryable, so a later call skips them. The rest go to the
         * handler registered for their code and are left unmarked, so calling again hands them
         * over again.
         */
        @JvmStatic
        fun showToastErrors(activity: Activity, errors: List<PeldarexError>, errorHandlerFactory: HandlerRegistry) {
            errors
                .filter { error -> error.retryable == false }
                .forEach { error ->
                    if (error.hasInvalidField()) {
                        activity.showToast(error.getDisplayMessage(activity))
                        error.retryable = true
                    } else {
                        errorHandlerFactory.getHandler(error.code).handle(error, activity)
                    }
                }
        }

        /**
         * This and the fragment variant both delegate to handleMessageErrors and differ only in
         * the host passed on to the handlers.
         */
        @JvmStatic
        fun handleActivityErrors(activity: Activity, errors: List<PeldarexError>, errorHandlerFactory: HandlerRegistry) =
            handleMessageErrors(activity, errors, errorHandlerFactory)

        @JvmStatic
        fun handleFragmentErrors(fragment: Fragment, errors: List<PeldarexError>, errorHandlerFactory: HandlerRegistry) =
            handleMessageErrors(fragment, errors, errorHandlerFactory)

        /**
         * Handles each error that is not retryable and whose type is Message through the handler
         * for its code. The host is passed on untyped, so it can be an activity or a fragment.
         */
        @JvmStatic
        fun handleMessageErrors(host: Any, errors: List<PeldarexError>, errorHandlerFactory: HandlerRegistry) {
            errors
                .filterNot { it.retryable }
                .filter { it.type == ErrorDisplayMode.Message }
                .forEach { error ->
                    errorHandlerFactory.getHandler(error.code).handle(error, host)
                    // Marking the error after handling changes the caller's list objects, so the
                    // same list passed again skips errors already shown.
                    error.retryable = true
                }
        }
    }

    /**
     * Each subclass supplies its own text.
     */
    abstract fun describe(): String
}
