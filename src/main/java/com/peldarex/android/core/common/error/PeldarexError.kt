package com.peldarex.android.core.common.error

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import app.error.ui.ErrorKind
import app.error.ui.ErrorDisplayMode as ErrorType
import kotlinx.parcelize.Parcelize

/**
 * Error with code, type, reason and the texts used to display it.
 */
@Parcelize
data class PeldarexError(

    var code: Int = 0,

    var type: ErrorType = ErrorType.Silent,

    var reason: ErrorKind = ErrorKind.Unknown,

    @JvmField var title: String = "",

    @JvmField var message: String = "",

    @StringRes
    val messageResId: Int = 0,

    var invalidFieldId: String? = null,

    val data: PeldarexErrorData? = null

) : Parcelable {

    /**
     * Declared outside the constructor, so parceling, equals, hashCode and copy all ignore it; it
     * comes back false.
     */
    @JvmField var retryable: Boolean = false

    /**
     * A non-empty message wins; a null context or a failed lookup, such as id 0, gives the fixed
     * text.
     */
    fun getDisplayMessage(context: Context?): String = message.ifEmpty {
        (if (context != null) try { context.getString(messageResId) } catch (e: Exception) { null } else null)
            ?: "Unknown error"
    }

    fun hasInvalidField(): Boolean = type == ErrorType.FieldValidation && !invalidFieldId.isNullOrBlank()

    /**
     * Null resets to the default rather than keeping the old reason. The JVM name keeps clear of
     * the reason property's setter.
     */
    @JvmName("updateReason")
    fun setReason(reason: ErrorKind?) {
        this.reason = reason ?: ErrorKind.Unknown
    }

    @JvmName("updateType")
    fun setType(type: ErrorType?) {
        this.type = type ?: ErrorType.Silent
    }

    /**
     * The same value as type, under the name that most callers use.
     */
    var displayMode: ErrorType
        get() = type
        set(value) {
            type = value
        }

    /**
     * The same value as reason, under the name that most callers use.
     */
    var kind: ErrorKind
        get() = reason
        set(value) {
            reason = value
        }

    @JvmName("updateDisplayMode")
    fun setDisplayMode(displayMode: ErrorType) {
        type = displayMode
    }

    @JvmName("updateKind")
    fun setKind(kind: ErrorKind) {
        reason = kind
    }

    fun withDisplayMode(displayMode: ErrorType): PeldarexError = apply { type = displayMode }

    fun withKind(kind: ErrorKind): PeldarexError = apply { reason = kind }

    /**
     * The retryable flag under the names that callers use once an error has been shown.
     */
    var isRetryable: Boolean
        get() = retryable
        @JvmName("updateRetryable")
        set(value) {
            retryable = value
        }

    var handled: Boolean
        get() = retryable
        set(value) {
            retryable = value
        }
}
