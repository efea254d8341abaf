/*
 * Shows a bottom sheet whose tabs each page through a group of selectable items. onAttach
 * registers an attach listener on the child fragment manager, onCreateView builds the binding, and
 * onViewCreated fills the pager from the shared view model's items. Once the view exists, each new
 * item list replaces every page. A pick from any page reaches onSelected, which stores a
 * SelectedItemContent keyed by the current content and closes the sheet.
 */
package com.peldarex.android.core.customviews.groupedinputbottomsheet

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.obritor.ColorResources
import app.obritor.ObriTorAttachListener
import app.obritor.ObriTorPagerAdapter
import app.obritor.ObriTorState
import app.obritor.ObriTorViewModelFactoryLambda
import app.obritor.ObriTorViewModelProviderLambda
import app.obritor.GroupContent
import app.obritor.SelectedItemContent
import app.ui.binding3.LayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.core.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import ui.helpers.expandBottomSheetOnShow

@AndroidEntryPoint
class ObriTorTypeBottomSheet : Hilt_ObriTorTypeBottomSheet(), ColorResources {

  /**
   * Created in onViewCreated; onSelected and the items observer rely on that having happened.
   */
  internal lateinit var viewPagerAdapter: ObriTorPagerAdapter
  /**
   * Holds the views only between onCreateView and onDestroyView, and is null outside that span.
   */
  internal var binding: LayoutBinding? = null

  // Shared with the activity that opens the sheet, which writes the content.
  @Suppress("UNCHECKED_CAST")
  val viewModel: ObriTorState by ViewModelLazy(
      ObriTorState::class,
      ObriTorViewModelProviderLambda(this, 0) as () -> ViewModelStore,
      ObriTorViewModelFactoryLambda(this) as () -> ViewModelProvider.Factory,
      ObriTorViewModelProviderLambda(this, 1) as () -> CreationExtras,
  )

  /** The picked item is stored under the shown property's key, then the sheet closes. */
  override fun onSelected(content: Any) {
    // If contentLive has no value, the selection is set to null. A non-null content has to be a
    // SingleItemContent, because the cast fails on any other type.
    viewModel.selectionLive.value =
        viewModel.contentLive.value?.let { SelectedItemContent(it.key, content as SingleItemContent) }
    dismiss()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Registered before the child page fragments are created, so the listener is called for each
    // one as it attaches.
    childFragmentManager.addFragmentOnAttachListener(ObriTorAttachListener(this))
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // Requests that the sheet open fully expanded when it is shown.
    expandBottomSheetOnShow()
    val view = inflater.inflate(R.layout.grouped_input_bottom_sheet, container, false)
    // Looks up every required child view; the id of the first missing one is reported below
    var id = R.id.contentLayout
    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
    if (contentLayout != null) {
      id = R.id.contentLayout2
      val contentLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, id)
      if (contentLayout2 != null) {
        id = R.id.dragHandle
        if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
          id = R.id.selectLabel
          val selectLabel = ViewBindings.findChildViewById<TextView>(view, id)
          if (selectLabel != null) {
            id = R.id.tabLayoutSegmentControl
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
              id = R.id.viewPagerSegmentedControl
              val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
              if (viewPager != null) {
                // Built only when all six lookups succeed; any failure falls through to the
                // exception below.
                binding = LayoutBinding(
                    view as CoordinatorLayout,
                    contentLayout,
                    contentLayout2,
                    selectLabel as View,
                    tabLayout,
                    viewPager,
                    4,
                )
                val params = contentLayout.layoutParams as CoordinatorLayout.LayoutParams
                // Sets the content height to 90% of the full screen height in pixels; for example,
                // 2400 px gives 2160 px.
                params.height = Resources.getSystem().displayMetrics.heightPixels.times(0.9).roundToInt()
                (binding!!.firstView as ConstraintLayout).layoutParams = params
                return binding!!.root
              }
            }
          }
        }
      }
    }
    // id still holds the first view that could not be found, so the message names that view's
    // resource.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the views so the fragment holds none of them after its view is destroyed.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The pager starts with no pages, and the observer below supplies them.
    viewPagerAdapter = ObriTorPagerAdapter(this)
    viewPagerAdapter.items = emptyList<GroupContent>()
    (binding!!.fifthView as ViewPager2).adapter = viewPagerAdapter
    viewModel.items.observe(
        viewLifecycleOwner,
        Observer<List<GroupContent>> {
          // Each emission replaces the adapter's pages, so pages from earlier emissions are
          // dropped.
          viewPagerAdapter.items = emptyList<GroupContent>()
          val iterator = it.iterator()
          while (iterator.hasNext()) {
            viewPagerAdapter.add(iterator.next())
          }
          // A full refresh, because any number of pages may have changed.
          viewPagerAdapter.notifyDataSetChanged()
        })
  }
}

/**
 * Bundle key under which SingleInputFragment reads the tab index.
 */
internal const val GROUPED_INPUT_SELECTED_TAB_ARG = "grouped_input_selected_tab_arg"
/**
 * Bundle key under which SingleInputFragment reads its list of SingleItemContent.
 */
internal const val MP_LIST_ARG: String = "modelList"
