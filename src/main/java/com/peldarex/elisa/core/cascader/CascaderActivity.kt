/*
 * Hosts the cascader screens in one content frame. onCreate binds the layout and adds a root
 * cascader fragment under a fixed tag. addCascaderFragment stacks deeper levels on the back stack,
 * tagged by item key. Both paths go through beginTransactionForTag, which stops a fragment from
 * being added twice under the same tag. showRootFragment clears the whole back stack and puts a
 * fresh root back. Type, key and title are read lazily from the launching intent.
 */
package com.peldarex.elisa.core.cascader

import layouts.CheckoutBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

import clicks.ClickConsumer

import com.bumptech.glide.b
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType

import dagger.hilt.android.AndroidEntryPoint

import db.LifecycleDisposables

import java.util.concurrent.TimeUnit

import org.bouncycastle.asn1.cryptopro.a

import shared.R

import cascaderui.CascaderNavigator

import app.compat.ViewUtils2 as ActivityUtils

@AndroidEntryPoint
class CascaderActivity : Hilt_CascaderActivity(), CascaderNavigator {
  lateinit var binding: CheckoutBinding

  /**
   * The intent must carry a CascaderType under CASCADER_TYPE, or this cast throws on first read,
   * which happens in onCreate.
   */
  private val cascaderType by lazy { intent.getSerializableExtra(Key.CASCADER_TYPE.name) as CascaderType }

  private val pendingAction: String? by lazy { intent.getStringExtra(Key.PENDING_ACTION.name) }

  private val initialTitle: String? by lazy { intent.getStringExtra(Key.TITLE.name) }
  private val initialKey: String? by lazy { intent.getStringExtra(Key.KEY.name) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Each view lookup below must succeed before the next one runs; the first one that fails falls
    // through to the throw at the end.
    val view = layoutInflater.inflate(R.layout.activity_cascader, null, false)
    // Holds the id of the view being looked up, for the error message
    var id = R.id.clearButton
    val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
    if (clearButton != null) {
      id = R.id.contentFrameLayout
      val contentFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
      if (contentFrameLayout != null) {
        // Both children were found, so the binding is built and becomes the whole content view.
        binding = CheckoutBinding(13, view as ConstraintLayout, clearButton, contentFrameLayout)
        setContentView(binding.root)
        ActivityUtils.setUpWindow(this)

        // A null tag means the root tag; when a root fragment is already added, the chain gets
        // null and no second root is added.
        beginTransactionForTag(null)?.add(
            R.id.contentFrameLayout, LifecycleDisposables.createCascaderFragment(cascaderType, null, initialKey, initialTitle, false), TAG_CASCADER_ALL_KEY)?.commit()

        // True only for FilterableCategories with a non-empty initial key; for example,
        // FilterableCategories with a null or empty key gives false.
        b.Y(binding.clearButton, cascaderType == CascaderType.FilterableCategories && !initialKey.isNullOrEmpty())

        val button = binding.clearButton
        // The owner is null when the button's context is not a LifecycleOwner.
        val owner = button.context as? LifecycleOwner
        val disposable = a.c(button, 2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickConsumer(16, button, this))
        LifecycleDisposables.bindToLifecycle(disposable, owner)
        return
      }
    }
    // Reached only when a lookup returned null; id then names the missing view.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  /**
   * Returns a new transaction unless a fragment under the tag is found and added; a fragment that
   * is found but not added still gets a transaction.
   */
  fun beginTransactionForTag(tag: String?): FragmentTransaction? {
    val tag = tag ?: TAG_CASCADER_ALL_KEY
    return if (supportFragmentManager.findFragmentByTag(tag)?.isAdded != true) supportFragmentManager.beginTransaction() else null
  }

  /**
   * The enter animation slides in from the right and the pop-exit slides out to the right;
   * back-stacking lets back pop this level. An item with a null key uses the root tag, so nothing
   * is added while the root is present.
   */
  fun addCascaderFragment(cascaderItem: Cascader.Item, selectedKey: String?, title: String?, isNested: Boolean) {
    beginTransactionForTag(cascaderItem.key)?.setCustomAnimations(R.anim.slide_in_from_right_medium_speed, 0, 0, R.anim.slide_out_to_right_medium_speed)?.addToBackStack(null)
        ?.add(R.id.contentFrameLayout, LifecycleDisposables.createCascaderFragment(cascaderType, cascaderItem.key, selectedKey, title, isNested), cascaderItem.key ?: TAG_CASCADER_ALL_KEY)?.commit()
  }

  fun showRootFragment() {
    supportFragmentManager.also { fm ->
      if (fm.backStackEntryCount > 0) {
        // Popping inclusively up to the first entry empties the back stack, removing every nested
        // level.
        val first = fm.getBackStackEntryAt(0)
        fm.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      }

      // Unlike onCreate, the new root gets a null title rather than the intent's title.
      fm.beginTransaction()
          .replace(R.id.contentFrameLayout, LifecycleDisposables.createCascaderFragment(cascaderType, null, initialKey, null, false), TAG_CASCADER_ALL_KEY)
          .commit()
    }
  }

  companion object {
    private const val TAG_CASCADER_ALL_KEY = "TAG_CASCADER_ALL_KEY"
  }
}
