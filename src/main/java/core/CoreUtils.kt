/*
 * Collects standalone helpers used across the app; they are grouped by concern and share no state.
 * Kotlin-reflect descriptor helpers build ClassIds in fixed standard packages, filter or flatten
 * member scopes and walk type-parameter bounds. Numeric helpers clamp values to ranges, build or
 * reshape int progressions and convert dp to pixels. Coroutine helpers turn Play Services tasks
 * and channel closing into suspending calls. Mapping helpers turn remote action stacks and error
 * results into app entities.
 */
package core

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorData
import com.peldarex.android.core.network.entity.RemotePeldarexActionStack
import java.util.Collections
import kotlin.reflect.jvm.internal.ReflectProperties
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.tasks.await
import logging.TaggedLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

// Returns null as soon as one element has no names
fun <B> Iterable<MemberScope>.flattenToSet(): HashSet<B>? {
  // Duplicate names across scopes collapse into one entry; an empty receiver yields an empty set,
  // not null.
  val set = HashSet<B>()
  for (content in this) {
    // The names are cast unchecked to B, so B must match the element type the scopes return.
    val names = content.getClassifierNames() as Iterable<B>? ?: return null
    set.addAll(names)
  }
  return set
}

/**
 * Resolves entry i of this resolver into a ClassId through the deserialization utility.
 */
fun NameResolver.getAmountAt(i: Int) = NameResolverUtilKt.getClassId(this, i)

/**
 * Reads string i and turns it into a Name, whose kind is chosen from its first character.
 */
fun NameResolver.getCodeAt(i: Int) = Name.guessByFirstCharacter(this.getString(i))

/**
 * Yields the check's description only when the function fails the check, and null when it passes.
 */
fun failureDescription(check: Check, function: FunctionDescriptor): String? =
        if (!check.check(function)) check.description else null

// The block does not run until the iterator is first asked for an element.
fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

/**
 * Hands both arguments straight to ReflectProperties.lazySoft and returns its holder unchanged.
 */
fun softLazy(
        initialValue: ClassifierDescriptor?,
        initializer: () -> ClassifierDescriptor
): ReflectProperties.LazySoftVal<ClassifierDescriptor> = ReflectProperties.lazySoft(initialValue, initializer)

/**
 * Keeps non-null scopes in list order and drops the shared MemberScope.Empty instance by identity;
 * an empty input gives an empty SmartList.
 */
fun nonEmptyScopes(list: ArrayList<MemberScope?>): SmartList<MemberScope> {
  val result = SmartList<MemberScope>()
  for (content in list) {
    if (content != null && content !== MemberScope.Empty.INSTANCE) {
      result.add(content)
    }
  }
  return result
}

/**
 * Every whitespace character anywhere is dropped, so " 12 34\n" becomes "1234"; null passes
 * through as null.
 */
fun removeWhitespace(value: String?): String? =
        if (value != null) Regex("\\s").replace(value, "") else null

fun KotlinType.isNestedInClassChain(): Boolean {
  val descriptor = this.constructor.declarationDescriptor
  // The test fails, and the method returns true, only for a non-null descriptor that is an inline
  // value class other than Result, or when the type needs multi-field value class flattening;
  // every other case falls to the type-parameter branch.
  if (descriptor == null ||
                  (!InlineClassesUtilsKt.isInlineClass(descriptor) ||
                          !InlineClassesUtilsKt.isValueClass(descriptor) ||
                          DescriptorUtilsKt.getFqNameSafe(descriptor) == StandardNames.RESULT_FQ_NAME) &&
                          !InlineClassesUtilsKt.needsMfvcFlattening(this)) {
    // A type whose descriptor is not a type parameter ends the chain with false.
    val typeParameter = this.constructor.declarationDescriptor as? TypeParameterDescriptor
    // This recurses through each type parameter's upper bound until a qualifying descriptor or a
    // type that is no type parameter ends the chain.
    return typeParameter != null && TypeUtilsKt.getRepresentativeUpperBound(typeParameter).isNestedInClassChain()
  }
  return true
}

/**
 * Reverses direction while keeping the same elements: 1..10 step 3 (1, 4, 7, 10) becomes 10 down
 * to 1 step 3.
 */
fun IntProgression.negateProgression() = IntProgression.fromClosedRange(last, first, -step)

/**
 * When start throws IllegalThreadStateException, as for a thread already started, or
 * InterruptedException, the error is logged under a fixed tag and onError runs; other exceptions
 * propagate.
 */
fun startThreadSafely(thread: Thread, message: String, logger: TaggedLogger, onError: () -> Unit) {
  try {
    thread.start()
  } catch (e: IllegalThreadStateException) {
    logger.logError("CashAppPay", message, e)
    onError()
  } catch (e: InterruptedException) {
    logger.logError("CashAppPay", message, e)
    onError()
  }
}

/**
 * Returns an immutable one-element set from java.util.Collections.
 */
fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

/**
 * Keeps the bounds and direction but swaps in s as the step size, so (10 downTo 1).withStep(2)
 * gives 10, 8, 6, 4, 2, with the last element recomputed from the new step.
 */
fun IntProgression.withStep(s: Int): IntProgression {
  require(s > 0) { "Step must be positive, was: $s." }
  return IntProgression.fromClosedRange(first, last, if (step > 0) s else -s)
}

fun createIntRange(rangeStart: Int, rangeEndExclusive: Int): IntRange {
  // An exclusive end at Int.MIN_VALUE has no value below it, and subtracting one would wrap, so
  // that case returns EMPTY; otherwise createIntRange(0, 3) gives 0..2.
  return if (rangeEndExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(
          rangeStart,
          rangeEndExclusive - 1
  )
}

/**
 * Builds a ClassId in the base Kotlin package, so "Int".ofPrimary() is kotlin.Int.
 */
fun String.ofPrimary(): ClassId = ClassId(StandardClassIds.INSTANCE.getBASE_KOTLIN_PACKAGE(), Name.identifier(this))

/**
 * Same construction in the kotlin.reflect package.
 */
fun String.ofSecondary(): ClassId = ClassId(StandardClassIds.INSTANCE.getBASE_REFLECT_PACKAGE(), Name.identifier(this))

/**
 * Values become keys. When two keys share a value, the later key wins and the value keeps its
 * first insertion position. Capacity is sized so the default 0.75 load factor holds all entries
 * without resizing, with a floor of 16.
 */
fun <K, V> LinkedHashMap<K, V>.invertMap(): LinkedHashMap<V, K> = LinkedHashMap<V, K>(
        (entries.size / 0.75f + 1).toInt().coerceAtLeast(16)
).apply { this@invertMap.forEach { (k, v) -> this[v] = k } }

/**
 * Appends Array's short name and places the result in Array's package, so the Name Int gives
 * kotlin.IntArray.
 */
fun Name.ofDerived(): ClassId = with(StandardClassIds.INSTANCE.getArray()) {
  ClassId(packageFqName, Name.identifier(this@ofDerived.asString() + shortClassName.asString()))
}

/**
 * Same construction in the kotlin.collections package.
 */
fun String.ofTertiary(): ClassId = ClassId(StandardClassIds.INSTANCE.getBASE_COLLECTIONS_PACKAGE(), Name.identifier(this))

/**
 * Prefixes U to the short name in the base Kotlin package, so kotlin.Int maps to kotlin.UInt; the
 * receiver's own package is ignored.
 */
fun ClassId.ofUnmanaged(): ClassId = ClassId(
        StandardClassIds.INSTANCE.getBASE_KOTLIN_PACKAGE(),
        Name.identifier("U" + shortClassName.asString())
)

/**
 * Replaces the top byte with the low 8 bits of i: 0xFF336699.toInt().withAlpha(0x80) yields
 * 0x80336699, and bits of i above the eighth shift out.
 */
inline fun Int.withAlpha(i: Int) = this.and(0x00FFFFFF) or (i shl 24)

/**
 * Pending tasks are awaited through the kotlinx-coroutines Task.await extension, which suspends
 * until completion.
 */
suspend fun <T> awaitTask(task: Task<T>): T {
  return when {
    // An already finished task is unwrapped without suspending. Its exception is thrown first,
    // then cancellation becomes a CancellationException, and otherwise the result is returned.
    task.isComplete -> {
      val e = task.exception
      when {
        e != null -> throw e
        task.isCanceled -> {
          val c = CancellationException("Task $task was cancelled normally.")
          throw c
        }
        else -> task.result
      }
    }
    else -> task.await()
  }
}

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
  // Must run directly in the producer's own coroutine, whose Job is this scope; calling it from a
  // child coroutine fails the check with IllegalStateException.
  check(kotlin.coroutines.coroutineContext[Job] === this) {
    "awaitClose() can only be invoked from the producer context"
  }
  try {
    // Suspends until the channel closes, because the close handler resumes the continuation.
    suspendCancellableCoroutine<Unit> { cont ->
      invokeOnClose { cont.resume(Unit) }
    }
  } catch (e: Throwable) {
    // Cancellation or any other failure while suspended still runs block before rethrowing, so
    // block runs once on every path.
    block()
    throw e
  }
  block()
}

fun <T> Set<T>.nonEmptyOrEmpty(): Set<T> = run {
  // An empty set is swapped for the shared emptySet(), so empties compare by identity.
  if (size > 0) this else emptySet()
}

/**
 * False when item is null or the seller id equals user.id ignoring case. Otherwise true only if
 * asking questions is allowed and the second test passes: the seller id or user.component1() is
 * empty, or the two differ exactly.
 */
fun canAskQuestion(user: User, item: Item?): Boolean {
  val sellerId = item?.userSeller?.id
  if (!sellerId.equals(user.id, ignoreCase = true) && item != null) {
    val userId = user.component1()
    if ((TextUtils.isEmpty(item.userSeller?.id) ||
                    TextUtils.isEmpty(userId) ||
                    item.userSeller?.id != userId) &&
            item.allowedActivities.isAskQuestionAllowed()) {
      return true
    }
  }
  return false
}

/**
 * Clamps to a single lower bound; a NaN value fails the comparison and is returned unchanged.
 */
fun coerceAtLeast(value: Float, minimumValue: Float): Float = if (value < minimumValue) minimumValue else value

/**
 * Clamps to a single upper bound; a NaN value is returned unchanged, as above.
 */
fun coerceAtMost(value: Float, maximumValue: Float): Float = if (value > maximumValue) maximumValue else value

/**
 * Throws when the bounds are inverted, even for an in-range value; equal bounds pin every value to
 * that bound.
 */
fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
  }
  if (value < minimumValue) return minimumValue
  if (value > maximumValue) return maximumValue
  return value
}

/**
 * Same clamping for Float; a NaN value is returned as is, since both comparisons fail.
 */
fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
  }
  if (value < minimumValue) return minimumValue
  if (value > maximumValue) return maximumValue
  return value
}

/**
 * Same clamping for Int, so coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0.
 */
fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
  }
  if (value < minimumValue) return minimumValue
  if (value > maximumValue) return maximumValue
  return value
}

/**
 * Same clamping for Long.
 */
fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
  }
  if (value < minimumValue) return minimumValue
  if (value > maximumValue) return maximumValue
  return value
}

fun coerceIn(value: Long, range: ClosedRange<Long>): Long {
  // A floating-point range is routed to the generic overload, which compares through the range's
  // own ordering.
  if (range is ClosedFloatingPointRange<*>) {
    return coerceIn<Long>(value, range as ClosedFloatingPointRange<Long>)
  }
  // An empty range, such as 5..3, throws instead of clamping.
  if (range.isEmpty()) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
  }
  return when {
    value < range.start -> range.start
    value > range.endInclusive -> range.endInclusive
    else -> value
  }
}

fun <T : Comparable<T>> coerceIn(value: T, range: ClosedFloatingPointRange<T>): T {
  if (range.isEmpty()) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
  }
  return when {
    // lessThanOrEquals holding one way but not the other means strictly below the start in the
    // range's ordering; the next case tests strictly above the end the same way.
    range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value) -> range.start
    range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive) -> range.endInclusive
    else -> value
  }
}

/**
 * Bounds are optional: when both are present they must be ordered, and otherwise either one clamps
 * alone, so coerceIn(15, null, 10) gives 10 and coerceIn(5, null, null) gives 5.
 */
fun coerceIn(value: Int, minimumValue: Int?, maximumValue: Int?): Int {
  if (minimumValue != null && maximumValue != null) {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
  } else {
    if (minimumValue != null && value < minimumValue) return minimumValue
    if (maximumValue != null && value > maximumValue) return maximumValue
  }
  return value
}

// Adds all elements into a LinkedHashSet, reusing the target when it already is one
fun <T> mergeCollections(target: Collection<T>?, collection: Collection<T>): Collection<T>? {
  // An empty addition returns target unchanged, even when it is null.
  if (collection.isEmpty()) {
    return target
  }
  if (target == null) {
    // A null target yields collection itself rather than a copy.
    return collection
  }
  // A LinkedHashSet target is mutated in place and returned. Any other collection is copied into a
  // new LinkedHashSet, which keeps first-seen order and drops duplicates.
  if (target is LinkedHashSet<*>) {
    (target as LinkedHashSet<T>).addAll(collection)
    return target
  }
  val merged = LinkedHashSet<T>(target)
  merged.addAll(collection)
  return merged
}

/**
 * Builds one action per id in the stack, returning an empty list for a null stack or null action
 * list. Each action takes its id, or the UNDEFINED id, and the stack's source, or "unknown". It
 * then reads its parameters from the params object under its own id.
 */
fun toPeldarexActions(stack: RemotePeldarexActionStack?): List<PeldarexAction> {
  if (stack == null) {
    return emptyList()
  }
  val actions = stack.actions ?: return emptyList()
  val result = ArrayList<PeldarexAction>(actions.size)
  for (actionId in actions) {
    val action = PeldarexAction()
    action.id = actionId ?: ActionId.UNDEFINED.id()
    action.source = stack.source ?: "unknown"
    val params = stack.params as? JsonObject
    val element = params?.get(action.id)
    if (element is JsonObject) {
      for (entry in element.entrySet()) {
        // A null key or value stops reading the rest of this action's parameters, not only the
        // current one.
        if (entry.key == null || entry.value == null) {
          break
        }
        // Primitives are stored by their string form, so 3 becomes "3".
        if (entry.value.isJsonPrimitive) {
          action.addParam(entry.key, entry.value.asString)
          continue
        }
        // A nested object adds each child as a child parameter, primitives as strings and others
        // as JSON text, and is also stored whole as JSON text under its key.
        if (entry.value.isJsonObject) {
          val childObject = entry.value.asJsonObject
          if (childObject != null) {
            for (child in childObject.entrySet().asSequence()) {
              val childValue = if (child.value.isJsonPrimitive) child.value.asString else child.value.toString()
              action.addActionTypeChildParam(child.key, childValue)
            }
          }
          action.addParam(entry.key, entry.value.toString())
          continue
        }
        // Arrays and JSON null fall through to here and are stored as their JSON text, such as
        // "[1,2]" or "null".
        action.addParam(entry.key, entry.value.toString())
      }
    }
    result.add(action)
  }
  return result
}

fun toPeldarexErrors(remoteErrors: List<ErrorResult>): ArrayList<PeldarexError> {
  val errors = ArrayList<PeldarexError>(remoteErrors.size)
  for (remoteError in remoteErrors) {
    // A validation type wins over the silent flag: type "validation" with silent true still gives
    // FieldValidation.
    val displayMode = if (remoteError.type == "validation") {
      ErrorDisplayMode.FieldValidation
    } else if (remoteError.silent) {
      ErrorDisplayMode.Silent
    } else {
      ErrorDisplayMode.Message
    }
    val data = PeldarexErrorData(
            remoteError.data.itemId,
            remoteError.data.user.id,
            remoteError.data.user.name,
            remoteError.data.email
    )
    // Every remote error is given ApiError as its kind, and its parameter becomes the invalid
    // field id.
    errors.add(
            PeldarexError(
                    remoteError.code,
                    displayMode,
                    ErrorKind.ApiError,
                    remoteError.title,
                    remoteError.message,
                    invalidFieldId = remoteError.parameter,
                    data = data
            )
    )
  }
  return errors
}

/**
 * Scales by the display density and truncates, so 3dp at density 1.5 is 4.5 and yields 4.
 */
fun dpToPx(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

/** dpToPx(context, value) as an extension on the context, for whole dp values. */
fun Context.dpToPx(value: Int): Int = dpToPx(this, value.toFloat())
