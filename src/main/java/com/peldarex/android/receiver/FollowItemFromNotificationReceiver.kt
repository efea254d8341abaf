package com.peldarex.android.receiver

import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import follow.FollowUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.resources10.StringResources

import app.resources5.showToast

@AndroidEntryPoint
class FollowItemFromNotificationReceiver : Hilt_FollowItemFromNotificationReceiver() {

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var followUseCase: FollowUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // get itemId from intent
        val itemId = intent.data?.pathSegments?.getOrNull(0) ?: ""

        // The id is the path of the data URI that the notification's Like action carries
        // (shpocknotificationaction://follow_item/abc gives "abc"). No URI or no path gives "" and only the toast.
        if (itemId.isEmpty()) {
            context.showToast(StringResources.unknown_error)
        } else {
            // Runs on the injected scope, so onReceive returns before followItem completes.
            coroutineScope.launch {
                withContext(dispatcher) { followUseCase.followItem(context, itemId) }
            }
        }
    }
}
