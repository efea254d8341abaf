package com.peldarex.elisa.core.error

import parcel.ParcelCreators
import app.error.ui.ErrorKind
import app.error.ui.ErrorDisplayMode as ErrorSeverity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

/**
 * Equality and hash cover the constructor fields only; the reported flag is left out, so an error
 * counts as equal before and after it is reported.
 */
class PeldarexError(

    /** The internal error code of the [PeldarexError]. */
    var code              : Int             = 0,

    /** Indicates the severity or type or effect of the error to the user, see [ErrorSeverity]. */
    var type              : ErrorSeverity      = ErrorSeverity.Silent,

    /** Indicates the reason of the error, see [ErrorKind]. */
    var reason            : ErrorKind        = ErrorKind.Unknown,

    /** The title of the error. */
    var title             : String          = "",

    /** The message of the error. */
    var message           : String          = "",

    /** The message/res id of the error. */
    val messageResId      : Int             = 0,

    /** The id of the invalid field of a field validation error. */
    var invalidFieldId    : String?         = null,

    /** Additional data for the error. */
    val data              : PeldarexErrorData? = null

) : Parcelable {

    /** Indicates if the error has already been reported. */
    var reported          : Boolean         = false

    /** The invalid field's id, and the reported flag, under the names that field-error handlers use. */
    val field: String?
        get() = invalidFieldId

    var handled: Boolean
        get() = reported
        set(value) {
            reported = value
        }

    /** The message to show, resolved as [resolveMessage] does. */
    fun localizedMessage(context: Context?): String = resolveMessage(context)

    /**
     * True only for FieldValidation errors with a non-blank field id; an id of "" or "  " gives
     * false.
     */
    fun hasInvalidField(): Boolean = type == ErrorSeverity.FieldValidation && !invalidFieldId.isNullOrBlank()

    /** The message to show: the message resource when the error has one, else the server's message. */
    fun getMessage(context: Context): String = if (messageResId != 0) context.getString(messageResId) else message

    /**
     * The reported flag is ignored so that equality does not change once an error is reported.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexError) return false

        if (code != other.code) return false
        if (type != other.type) return false
        if (reason != other.reason) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (messageResId != other.messageResId) return false
        if (invalidFieldId != other.invalidFieldId) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Uses the same fields as equals, with a null field counting as 0, so equal errors always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + type.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + messageResId
        result = 31 * result + (invalidFieldId?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    /**
     * Any non-empty message wins, even whitespace. Otherwise the result is "Unknown error", unless
     * a context is given and messageResId resolves.
     */
    fun resolveMessage(context: Context?): String {

        var resolvedMessage: String = ""

        // Return non empty message
        if (message.isNotEmpty()) {
            resolvedMessage = message
        } else {
            // Assume there is no message set in first place
            resolvedMessage = "Unknown error"

            // If we have a context
            if (context != null) {
                // getString throws for an id with no resource, including the default 0; catching
                // it keeps the "Unknown error" fallback.
                try {
                    // Try to resolve message from resource
                    val message = context.getString(messageResId)
                    // If resource found
                    if (message != null) {
                        // Make sure resolved message is resource message
                        resolvedMessage = message
                    }
                } catch (e: Exception) {
                    // Message has not been resolved from resources.
                }
            }
        }

        // Return resolved message
        return resolvedMessage
    }

    /**
     * JVM name changed because the message property setter already has the signature
     * setMessage(String). A null message is stored as "".
     */
    @JvmName("setMessageOrEmpty")
    fun setMessage(message: String?) {
        this.message = message ?: ""
    }

    /**
     * Renamed for the same clash with the type property setter; null falls back to Silent.
     */
    @JvmName("setTypeOrDefault")
    fun setType(type: ErrorSeverity?) {
        this.type = type ?: ErrorSeverity.Silent
    }

    /**
     * Renamed for the same clash with the reason property setter; null falls back to Unknown.
     */
    @JvmName("setReasonOrDefault")
    fun setReason(reason: ErrorKind?) {
        this.reason = reason ?: ErrorKind.Unknown
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR must read fields in this exact order. Enums go by name, so renaming a constant
     * breaks reading. The reported flag is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(type.name)
        out.writeString(reason.name)
        out.writeString(title)
        out.writeString(message)
        out.writeInt(messageResId)
        out.writeString(invalidFieldId)

        // A 0/1 marker goes first so the reader knows whether the four data strings follow.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexError> = ParcelCreators(15)
    }

    override fun toString(): String {
        return "PeldarexError(code=$code, type=$type, reason=$reason, title=$title, message=$message, messageResId=$messageResId, invalidFieldId=$invalidFieldId, data=$data)"
    }
}
