/*
 * Holds pending messages in memory and decides which one to show next. add filters out null,
 * expired, already seen and already finished messages, then replaces or appends and broadcasts a
 * change; get picks the entry with the lowest showId. Finished ids live in default shared
 * preferences, written by addToPreferences and read back by isInPreferences, while
 * parsedMessagesIds remembers each id that was appended.
 */
package com.peldarex.android.core.common.entity

import android.content.Context
import androidx.preference.PreferenceManager
import app.resources5.MessageBroadcasts.broadcastMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PeldarexMessageQueue @Inject constructor(private val context: Context) {

    val peldarexMessages: MutableList<PeldarexMessage> = ArrayList()
    private val parsedMessagesIds = ArrayList<String?>()


    private var showId: Int = 0
    /**
     * A message counts as finished when its id key holds a nonblank string; read errors are
     * swallowed and report not finished.
     */
    private fun isInPreferences(peldarexMessage: PeldarexMessage): Boolean {
        try {
            val mId = peldarexMessage.id.orEmpty()
            val msgToShow = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    mId, "")
            return !msgToShow.isNullOrBlank()
        } catch (e: Exception) {
        }
        return false
    }

    fun add(peldarexMessage: PeldarexMessage?) {
        if (peldarexMessage == null) {
            return
        }
        // validUntil is in seconds and -1 means no expiry; with validUntil 100 and the clock at
        // 150 s, any queued copy is dropped and nothing is added.
        if (peldarexMessage.validUntil != -1L && peldarexMessage.validUntil < System.currentTimeMillis() / 1000) {
            remove(peldarexMessage.id)
            return
        }
        // Update messages skip this and the next check so they can replace a queued or finished
        // message.
        if (parsedMessagesIds.contains(peldarexMessage.id) && !peldarexMessage.update) {
            return
        }

        if (!peldarexMessage.update && isInPreferences(peldarexMessage)) {
            return
        }
        // Matching uses PeldarexMessage.equals, which compares only id. The replacement keeps the
        // old slot, so queue order is unchanged.
        if (peldarexMessages.contains(peldarexMessage)) {
            val index = peldarexMessages.indexOf(peldarexMessage)
            peldarexMessages.removeAt(index)
            peldarexMessages.add(index, peldarexMessage)
        } else {
            peldarexMessages.add(peldarexMessage)
            parsedMessagesIds.add(peldarexMessage.id)
        }
        broadcastMessage(context, "msg.queue.new.msgs")
    }

    fun addToPreferences(peldarexMessage: PeldarexMessage) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(peldarexMessage.id.orEmpty(), "1")
                    .apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Strict less-than keeps the first of equal showIds: for showIds 3, 1, 1 the first message
     * with 1 wins. An empty list gives null.
     */
    fun get(): PeldarexMessage? {
        var messageWithLowerShowId: PeldarexMessage? = null
        peldarexMessages.forEach {
            if (messageWithLowerShowId == null || it.showId < messageWithLowerShowId!!.showId) {
                messageWithLowerShowId = it
            }
        }
        return messageWithLowerShowId
    }

    fun getShowId(): Int {
        // Increase +1 before returning showId
        showId++
        return showId
    }

    /**
     * Drops every entry whose id equals the given one, through the iterator so removal during the
     * walk is allowed; errors are swallowed.
     */
    fun remove(id: String?) {
        try {
            val iterator = peldarexMessages.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                if (id == message.id) {
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun setShowId(showId: Int) {
        this.showId = showId
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("messages size: ").append(peldarexMessages.size)
        peldarexMessages.forEach {
            sb.append("mId: ")
                    .append(it.id)
                    .append(" , ")
        }
        return sb.toString()
    }

    companion object {
        const val MESSAGE_TYPE_MAINTENANCE = "maintenance"
    }
}
