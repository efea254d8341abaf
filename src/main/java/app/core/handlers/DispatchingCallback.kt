/*
 * Packs four unrelated callbacks into one function object: invoke casts first, second and third to
 * the types the chosen kind needs and reads its single argument differently in each branch. Kind 0
 * starts a Room replacement as a suspend call on the continuation it is given. Kind 1 stores ping
 * data in shared preferences, and kind 2 opens a report screen after an activity result. Any other
 * kind loads a drawable into an image view with Glide. A kind paired with slots of the wrong types
 * fails with a ClassCastException only when invoked.
 */
package app.core.handlers

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.handlers.ResponseHandler
import app.compat.StringCodec
import app.report.ReportIntents
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.inbox.list.InboxItemViewHolder
import app.resources10.DrawableResources
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.inbox.ItemMediaStyle
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Shared callback whose behaviour is selected by [kind]. */
class DispatchingCallback(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : (Any?) -> Any? {

    /**
     * value means something different for each kind: a Continuation for 0, nothing for 1, an
     * ActivityResult for 2 and a Drawable otherwise. Kinds 1, 2 and the default return Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val replacer = first as RoomReplacer
                // first must be the RoomReplacer, second the id and third the list. Wrapping the
                // call in a suspend lambda lets it be started directly, and invoke returns
                // COROUTINE_SUSPENDED if replaceEntries suspends, otherwise its result.
                val replace: suspend () -> Unit = { replacer.replaceEntries(second as String, third as ArrayList<*>) }
                // Runs the replacement on the caller's continuation.
                replace.startCoroutineUninterceptedOrReturn(value as Continuation<Unit>)
            }
            1 -> {
                val handler = first as ResponseHandler
                // handler.target must hold the SharedPreferences instance, and a new editor is
                // taken on every call.
                val editor = (handler.target as SharedPreferences).edit()
                // A new Gson serialises the ping data, and the JSON is passed through
                // StringCodec.encode before it is stored under pref_ping.
                val json = Gson().toJson(second as PingData)
                // apply() writes asynchronously, so resetFirst is cleared and onSaved runs before
                // the value is necessarily on disk.
                editor.putString("pref_ping", StringCodec.encode(json)).apply()
                handler.resetFirst = false
                // third is optional, and a null callback is simply skipped.
                val onSaved = third as Function0<*>?
                onSaved?.invoke()
                Unit
            }
            2 -> {
                val result = value as ActivityResult
                // Only result code 1201 leads anywhere; any other code, or a null activity, does
                // nothing.
                if (result.resultCode == 1201) {
                    val activity = first as Activity?
                    if (activity != null) {
                        // The report gets whatever the two MutableState holders contain at this
                        // moment, either of which may be null, with null as its third argument.
                        activity.startActivity(
                            ReportIntents.create(
                                activity,
                                (second as MutableState<*>).value as DealCard?,
                                null,
                                (third as MutableState<*>).value as FlagDTO?
                            )
                        )
                    }
                }
                Unit
            }
            else -> {
                val drawable = value as Drawable
                val holder = first as InboxItemViewHolder
                val view = second as ImageView
                // The drawable is loaded with automatic disk caching and the default notification
                // icon on error. The holder's options for the media style in third are applied
                // after the others.
                val builder: RequestBuilder<Drawable> = Glide.with(view).`as`(Drawable::class.java).load(drawable)
                val policy = DiskCacheStrategy.AUTOMATIC
                builder.apply(RequestOptions().diskCacheStrategy(policy)).error(DrawableResources.ic_notification_default)
                    .apply(holder.buildRequestOptions(third as ItemMediaStyle))
                    .into(view)
                Unit
            }
        }
    }
}
