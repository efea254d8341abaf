/*
 * Handles callbacks from several unrelated sources in one class, choosing behaviour by which
 * method is called: feed paging results and errors for a HomeFeedPresenter, billing log events
 * sent through a Transport, cache resources recycled or posted to a Handler, ping dispatch, and
 * login success from a LoginOrRegisterActivity. Every method casts the untyped target to the class
 * it needs, so a handler must be built with the target matching the method that will be called, or
 * that call throws ClassCastException. The resetFirst flag is shared by all roles but means
 * something different in each.
 */
package app.handlers

import android.os.Handler
import android.os.Looper
import androidx.credentials.CreatePasswordRequest
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.billing.ProductDetailsRequest
import app.core.handlers.DispatchingCallback
import kotlinx.coroutines.launch
import app.discover2.HomeFeedPresenter
import app.discover2.ListItemPoster
import com.bumptech.glide.load.engine.Resource as CacheResource
import app.engine.MessageHandlerCallback
import app.login.AccountUpdateCoroutine
import app.login.CreatePasswordCredentialJob
import app.login.LoginOrRegisterTask
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles responses
 */
class ResponseHandler : ResponseListener<Any>, Consumer<Any> {

    /**
     * Read only by the first constructor to pick a default target and by toString, where 3 enables
     * the FALL_THROUGH form.
     */
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    /**
     * Meaning depends on the caller: clear feed state before applying a result, skip billing
     * logging, guard against nested recycling, print FALL_THROUGH, or skip saving the login
     * credential.
     */
    @JvmField
    var resetFirst: Boolean = false

    /**
     * Type 4 leaves target null, type 6 creates a main-looper Handler with
     * MessageHandlerCallback(0), and every other value creates an empty ArrayList with capacity 2;
     * resetFirst stays false in all cases.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            4
            -> return
            6
            -> target = Handler(Looper.getMainLooper(), MessageHandlerCallback(0))
            else -> target = ArrayList<Any>(2)
        }
    }

    constructor(type: Int, target: Any?, resetFirst: Boolean) {
        this.type = type
        this.target = target
        this.resetFirst = resetFirst
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 5 and sets resetFirst true for a StringBuilder target.
     */
    constructor(builder: StringBuilder) {
        this.type = 5
        this.target = builder
        this.resetFirst = true
    }

    /**
     * A result that is not a DiscoverItemList throws ClassCastException here.
     */
    override fun onResponse(res: Any?) {
        handleItemList(res as DiscoverItemList<DiscoverItem>)
    }

    /**
     * Hands a server envelope on (CallbackDispatcher2 kind 17): a successful one's result to
     * onResponse, else an error labelled by the first error's title and message to onError.
     */
    fun handle(response: PeldarexResponse<*>) {
        if (response.isSuccess) {
            onResponse(response.result)
            return
        }
        val errors = response.getErrors()
        // firstOrNull means an empty error list gives an empty title and message instead of
        // throwing, while the full list still goes into the ShpServerException.
        val first = errors.firstOrNull()
        onError(PeldarexErrorResponse(first?.title ?: "", first?.message ?: "", false,
            ShpServerException("", null, errors), ErrorData()))
    }

    /**
     * With resetFirst, paging restarts: offset is reset to 0 and stored items cleared. For
     * example, a non-component page gets usedOffset 0 and leaves offset at 30; without the reset
     * and at offset 60 it would get usedOffset 60 and leave 90.
     */
    fun handleItemList(res: DiscoverItemList<DiscoverItem>) {
        val homeFeedPresenter2 = target as HomeFeedPresenter
        if (resetFirst) {
            homeFeedPresenter2.hasMore = true
            homeFeedPresenter2.offset = 0
            homeFeedPresenter2.itemsStorage?.clear()
        }
        // Component lists do not touch query or offset, so they never advance paging.
        if (!res.isComponent) {
            homeFeedPresenter2.query = res.opaqueData
            res.usedOffset = homeFeedPresenter2.offset
            homeFeedPresenter2.offset += 30
        }
        // A new thread is started for every response to hand the list to the presenter.
        Thread(ListItemPoster(homeFeedPresenter2, res, 0)).start()
    }

    override fun onError(error: PeldarexErrorResponse) {
        val homeFeedPresenter = target as HomeFeedPresenter
        // A failed reset load sets hasMore false after clearing items, so the feed stays empty and
        // stops paging.
        if (resetFirst) {
            homeFeedPresenter.hasMore = false
            homeFeedPresenter.offset = 0
            homeFeedPresenter.itemsStorage?.clear()
        }
        homeFeedPresenter.onError(error.throwable)
    }

    fun logBillingEvent(log: zzlk) {
        if (resetFirst) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any Throwable from send is caught and logged, so logging failures never reach the
        // caller.
        try {
            (target as Transport<zzlk>).send(Event.ofData(log))
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }

    /**
     * Synchronized on this and reentrant, so a nested call made by set.recycle() on the same
     * thread sees resetFirst true and posts message 1 to the Handler instead of recycling
     * recursively. force always takes the posting path.
     */
    @Synchronized
    fun recycleOrPost(set: CacheResource<*>, force: Boolean) {
        if (resetFirst || force) {
            (target as Handler).obtainMessage(1, set).sendToTarget()
        } else {
            resetFirst = true
            set.recycle()
            resetFirst = false
        }
    }

    fun sendPing(pingData: PingData, callback: (() -> Unit)?) {
        // This handler is passed both as the callback owner and as the invoke argument.
        DispatchingCallback(this, 1, pingData, callback).invoke(this)
    }

    override fun toString(): String {
        if (this.type == 3) {
            // When resetFirst is false, a null target prints as "null".
            return if (resetFirst) {
                "FALL_THROUGH"
            } else target.toString()
        }
        return super.toString()
    }

    override fun accept(value: Any) {
        val account = value as Account
        val loginOrRegisterActivity = this.target as LoginOrRegisterActivity
        // If updating the account or starting the login task throws, the failure is logged and the
        // method returns before saving the credential or fetching stores.
        try {
            val viewModel = loginOrRegisterActivity.viewModelLazy.value
            viewModel.viewModelScope.launch(block = AccountUpdateCoroutine(viewModel, account))
            Thread(LoginOrRegisterTask(loginOrRegisterActivity, 0)).start()
        } catch (e: Exception) {
            ProductDetailsRequest.logSafely("handle login success exception")
            return
        }
        try {
            // fetchStores still runs when resetFirst skips the credential save; an exception from
            // either is only logged.
            if (!resetFirst) {
                val savedCredential = loginOrRegisterActivity.savedCredential
                if (savedCredential != null) {
                    // A null id or password becomes an empty string in the save request.
                    val username = savedCredential.id ?: ""
                    val password = loginOrRegisterActivity.savedCredential?.password ?: ""
                    val savePasswordRequest = CreatePasswordRequest(username, password)
                    loginOrRegisterActivity.lifecycleScope.launch(block = CreatePasswordCredentialJob(
                            loginOrRegisterActivity, savePasswordRequest
                        ))
                }
            }
            loginOrRegisterActivity.iapController.fetchStores()
        } catch (e: Exception) {
            ProductDetailsRequest.logSafely("handle login success exception")
        }
    }
}
