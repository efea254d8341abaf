/*
 * A LinearLayout that inflates the pick-popup binding into itself, then wires its root and three
 * buttons to debounced click streams. Each stream feeds a PopupAction built with the clicked view,
 * this popup and a distinct integer. Each subscription goes to LifecycleDisposables along with the
 * view's context when that context is a LifecycleOwner. The popup also holds a PermissionListener
 * callback, a PopupListener and a request type that outside code sets after construction.
 */
package com.peldarex.android.photopicker.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import pickpopupbinding.ShpPickPopupBinding as KycTier1Binding
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import popup.PermissionListener
import popup.PopupAction
import popup.PopupListener
import com.jakewharton.rxbinding4.view.clicks

/**
 * Photo picker popup; clicks on its root and its purchase, discard and edit buttons are debounced.
 */

class ShpPickPopup : LinearLayout {

    /**
     * Written by both this public field and the explicit setter; it stays null until a caller sets
     * it.
     */
    @JvmField
    var callback: PermissionListener? = null
    private val binding: KycTier1Binding
    var popupListener: PopupListener? = null

    /**
     * Every constructor resets this to DEFAULT_POPUP_TYPE, so callers change it with
     * setPopupRequestType after building the view.
     */
    @JvmField
    var popupRequestType = DEFAULT_POPUP_TYPE

    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KycTier1Binding.inflate(inflater, this)
        popupRequestType = DEFAULT_POPUP_TYPE
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KycTier1Binding.inflate(inflater, this)
        popupRequestType = DEFAULT_POPUP_TYPE
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KycTier1Binding.inflate(inflater, this)
        popupRequestType = DEFAULT_POPUP_TYPE
        initViews()
    }

    /**
     * Initialize the views of the layout that the binding inflated
     */
    private fun initViews() {
        binding.root.let {
            // Null when the context is not a LifecycleOwner; that null is passed on to autoDispose
            // as is.
            val owner = it.context as? LifecycleOwner
            // Debounce emits a click only after 2000 ms pass with no further click, so three taps
            // 500 ms apart yield one event 2000 ms after the third; RxJava times this on its
            // computation scheduler, so PopupAction gets the event off the main thread.
            val disposable: Disposable = it.clicks().debounce(2000L, TimeUnit.MILLISECONDS)
                .subscribe(PopupAction(it, this, 0))
            LifecycleDisposables.autoDispose(disposable, owner)
        }

        binding.purchaseBtn.let {
            val owner = it.context as? LifecycleOwner
            val disposable: Disposable = it.clicks().debounce(2000L, TimeUnit.MILLISECONDS)
                .subscribe(PopupAction(it, this, 1))
            LifecycleDisposables.autoDispose(disposable, owner)
        }

        binding.discardBtn.let {
            val owner = it.context as? LifecycleOwner
            val disposable: Disposable = it.clicks().debounce(2000L, TimeUnit.MILLISECONDS)
                .subscribe(PopupAction(it, this, 2))
            LifecycleDisposables.autoDispose(disposable, owner)
        }

        binding.editBtn.let {
            val owner = it.context as? LifecycleOwner
            val disposable: Disposable = it.clicks().debounce(2000L, TimeUnit.MILLISECONDS)
                .subscribe(PopupAction(it, this, 3))
            LifecycleDisposables.autoDispose(disposable, owner)
        }

        // Horizontal and not reversed, so recycler items line up side by side from the layout's
        // start edge.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setCallback(callback: PermissionListener) {
        this.callback = callback
    }

    fun setPopupRequestType(popupRequestType: Int) {
        this.popupRequestType = popupRequestType
    }

    companion object {
        private const val DEFAULT_POPUP_TYPE = -1
    }
}
