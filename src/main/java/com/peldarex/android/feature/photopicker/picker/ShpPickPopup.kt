/*
 * Builds a horizontal popup strip by inflating its binding into this layout and wiring clicks on
 * the root view and three buttons. Every constructor inflates first and then calls initViews,
 * because the click wiring reads views from the binding. Each click stream is throttled and handed
 * to a listener object that receives the view, this popup and an index. Each subscription is tied
 * to the view's context when that context is a lifecycle owner. The listener, request type and
 * permission callback are held as state for other code to read or set.
 */
package com.peldarex.android.feature.photopicker.picker

import pickpopupbinding.ShpPickPopupBinding
import popuplisteners.PermissionRequestListener
import popuplisteners.PopupButtonClickListener
import popuplisteners.PopupListener
import popuplisteners.PopupScrollClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import db.LifecycleDisposables

/**
 * The class represents the view holder for the popup including the recyclerView
 * that holds the newly taken picture, the purchase button, the discard button
 * and the edit button.
 */
class ShpPickPopup : LinearLayout {
    private val binding: ShpPickPopupBinding
    var listener: PopupListener? = null
    /**
     * Starts null and is set only through setCallback.
     */
    private var callback: PermissionRequestListener? = null

    /**
     * Stays -1 until a caller assigns a request type.
     */
    var popupRequestType = -1

    constructor(context: Context): super(context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpPickPopupBinding.inflate(inflater, this)
        // Must come after the inflate call, because initViews reads the binding's views.
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpPickPopupBinding.inflate(inflater, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpPickPopupBinding.inflate(inflater, this)
        initViews()
    }

    /**
     * Sets the listeners for the views of the layout that the binding inflated.
     * Sets up the layout manager to the recyclerView.
     */
    fun initViews() {
        // Clicks are throttled to one per two seconds and disposed with the view's lifecycle owner
        val root = binding.root
        val unit = TimeUnit.MILLISECONDS
        // The as? cast gives null instead of throwing when the context is not a LifecycleOwner,
        // and disposeWith then receives that null.
        val rootOwner = root.context as? LifecycleOwner
        // throttleFirst passes the first click and drops the rest for 2000 ms, so clicks at 0, 500
        // and 2100 ms deliver only those at 0 and 2100.
        val rootDisposable = root.clicks().throttleFirst(2000L, unit)
            .subscribe(PopupScrollClickListener(root, this, 0))
        LifecycleDisposables.disposeWith(rootDisposable, rootOwner)
        // Root and discard go to PopupScrollClickListener, while purchase and edit go to
        // PopupButtonClickListener, and within each pair the index 0 or 1 tells the two views
        // apart.
        val purchaseBtn = binding.purchaseBtn
        val purchaseOwner = purchaseBtn.context as? LifecycleOwner
        val purchaseDisposable = purchaseBtn.clicks().throttleFirst(2000L, unit)
            .subscribe(PopupButtonClickListener(purchaseBtn, this, 0))
        LifecycleDisposables.disposeWith(purchaseDisposable, purchaseOwner)
        val discardBtn = binding.discardBtn
        val discardOwner = discardBtn.context as? LifecycleOwner
        val discardDisposable = discardBtn.clicks().throttleFirst(2000L, unit)
            .subscribe(PopupScrollClickListener(discardBtn, this, 1))
        LifecycleDisposables.disposeWith(discardDisposable, discardOwner)
        val editBtn = binding.editBtn
        val editOwner = editBtn.context as? LifecycleOwner
        val editDisposable = editBtn.clicks().throttleFirst(2000L, unit)
            .subscribe(PopupButtonClickListener(editBtn, this, 1))
        LifecycleDisposables.disposeWith(editDisposable, editOwner)
        // Horizontal and not reversed, so items lay out from start to end in adapter order.
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
    }

    fun setCallback(callback: PermissionRequestListener) {
        this.callback = callback
    }
}
