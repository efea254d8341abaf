/*
 * Fragment that shows a location error screen from resource ids held in its arguments: a header
 * image, a title, a description, an optional manual-location text and one action button.
 * newInstance packs the values into a bundle. readArguments unpacks them from the arguments or
 * from saved state into fields, and updateViews draws those fields into the views bound in
 * onCreateView. The host activity calls readArguments and then updateViews to switch screens in
 * place. The action type decides whether the button asks for location permissions or opens
 * location settings, and a host that implements Listener is told after each click.
 */
package com.peldarex.android.location.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.R
import locationui.LocationPermissionState as LocationActionType
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton
import app.compat.fromHtml
import databinding.FragmentNoLocationWithManualButtonBinding
import app.compat.ViewUtils2 as DeviceUtils
import di.AppComponent
import injection.Injectors
import permissions.PermissionHelper
import android.os.Build

class ShpErrorLocationFragment : Hilt_ShpErrorLocationFragment() {

  private var binding: FragmentNoLocationWithManualButtonBinding? = null
  private var source: String? = null
  private var headerImageResId: Int = 0
  private var titleResId: Int = 0
  private var descriptionResId: Int = 0
  private var bottomTextResId: Int = 0
  private var actionType: LocationActionType? = null
  private var listener: Listener? = null
  /**
   * Cached permission state; once it is true it is never checked again.
   */
  private var locationGranted: Boolean = false
  /**
   * When false, the action button does not open the location settings screen.
   */
  private var visible: Boolean = true

  object Factory {
    const val ARG_HEADER_IMAGES_RES_ID = "arg_header_images_res_id"
    const val ARG_TITLE_RES_ID = "arg_title_res_id"
    const val ARG_DESCRIPTION_RES_ID = "arg_description_res_id"
    const val ARG_BOTTOM_TEXT_RES_ID = "arg_bottom_text_res_id"
    const val ARG_BUTTON_ACTION = "arg_button_action"
    const val ARG_SOURCE = "arg_source"
    const val ARG_VISIBLE = "arg_visible"

    /**
     * Every screen value goes into the arguments bundle, so the system can rebuild the fragment
     * from it.
     */
    fun newInstance(@DrawableRes headerImagesResId: Int,
                    @StringRes titleResId: Int,
                    @StringRes descriptionResId: Int,
                    @StringRes bottomTextResId: Int,
                    actionType: LocationActionType,
                    source: String,
                    visible: Boolean) =
            ShpErrorLocationFragment().apply {
              arguments = bundleOf(
                      ARG_HEADER_IMAGES_RES_ID to headerImagesResId,
                      ARG_TITLE_RES_ID to titleResId,
                      ARG_DESCRIPTION_RES_ID to descriptionResId,
                      ARG_BOTTOM_TEXT_RES_ID to bottomTextResId,
                      ARG_BUTTON_ACTION to actionType,
                      ARG_SOURCE to source,
                      ARG_VISIBLE to visible)
            }
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host becomes the listener only if it implements Listener; otherwise clicks notify no
    // one.
    if (context is Listener) {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Saved state takes priority over the arguments, so values pushed in later through
    // readArguments survive recreation; onSaveInstanceState writes the same keys.
    if (savedInstanceState != null) {
      readArguments(savedInstanceState)
    } else {
      if (arguments == null) {
        throw IllegalArgumentException("Arguments are null. " +
        "Please use the newInstance(...) methods to create new instances of this fragment.")
      }
      readArguments(arguments)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val rootView = layoutInflater.inflate(R.layout.fragment_no_location_with_manual_button, container, false)
    // id of the view being looked up, reported if it is missing
    var viewId = R.id.btn_no_location
    // Views are looked up one at a time, and each lookup sets viewId first, so the error below
    // names the first view that is missing.
    val buttonNoLocation = ViewBindings.findChildViewById<ShparkleButton>(rootView, viewId)
    if (buttonNoLocation != null) {
      viewId = R.id.noLocationHeaderImage
      val noLocationHeaderImage = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
      if (noLocationHeaderImage != null) {
        viewId = R.id.tv_description_manual_location
        val tvDescriptionManualLocation = ViewBindings.findChildViewById<TextView>(rootView, viewId)
        if (tvDescriptionManualLocation != null) {
          viewId = R.id.tv_description_no_location
          val tvDescriptionNoLocation = ViewBindings.findChildViewById<TextView>(rootView, viewId)
          if (tvDescriptionNoLocation != null) {
            viewId = R.id.tv_title_no_location
            val tvTitleNoLocation = ViewBindings.findChildViewById<TextView>(rootView, viewId)
            if (tvTitleNoLocation != null) {
              val root = rootView as RelativeLayout
              binding = FragmentNoLocationWithManualButtonBinding(root, buttonNoLocation, noLocationHeaderImage,
                      tvDescriptionManualLocation, tvDescriptionNoLocation, tvTitleNoLocation)
              return root
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null.
    val resourceName = rootView.resources.getResourceName(viewId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putInt(Factory.ARG_HEADER_IMAGES_RES_ID, headerImageResId)
    outState.putInt(Factory.ARG_TITLE_RES_ID, titleResId)
    outState.putInt(Factory.ARG_DESCRIPTION_RES_ID, descriptionResId)
    outState.putInt(Factory.ARG_BOTTOM_TEXT_RES_ID, bottomTextResId)
    outState.putSerializable(Factory.ARG_BUTTON_ACTION, actionType)
    outState.putString(Factory.ARG_SOURCE, source)
    outState.putBoolean(Factory.ARG_VISIBLE, visible)
  }

  override fun onStart() {
    super.onStart()

    // Checked only until permission has been seen as granted once.
    if (!locationGranted) {
      this.locationGranted = PermissionHelper.hasLocationPermission(requireActivity())
    }
  }

  fun readArguments(arguments: Bundle?) {
    if (arguments != null) {
      // Missing keys fall back to the default no-location image and texts, the DEVICE_SETTINGS
      // action, no bottom text (0) and visible = true.
      headerImageResId = arguments.getInt(Factory.ARG_HEADER_IMAGES_RES_ID, R.drawable.no_location_header_image)
      titleResId = arguments.getInt(Factory.ARG_TITLE_RES_ID, R.string.nolocation_title)
      descriptionResId = arguments.getInt(Factory.ARG_DESCRIPTION_RES_ID, R.string.nolocation_message)
      actionType = arguments.getSerializable(Factory.ARG_BUTTON_ACTION) as LocationActionType? ?: LocationActionType.DEVICE_SETTINGS
      bottomTextResId = arguments.getInt(Factory.ARG_BOTTOM_TEXT_RES_ID, 0)
      source = arguments.getString(Factory.ARG_SOURCE)
      visible = arguments.getBoolean(Factory.ARG_VISIBLE, true)
    }
  }

  fun updateViews() {
    // Does nothing before onCreateView has bound the views, so values set earlier stay in the
    // fields until onViewCreated draws them.
    if (binding != null) {

      binding!!.noLocationHeaderImage.setImageResource(headerImageResId)

      val isDeviceATablet = DeviceUtils.isTablet(requireContext())
      val titleTextView = binding!!.tvTitleNoLocation
      if (isDeviceATablet) {
        // On tablets the title gets 100dp of top padding converted to pixels, for example 300px at
        // density 3.
        val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics).toInt()
        titleTextView.setPadding(0, topMargin, 0, 0)
      }
      titleTextView.text = getText(titleResId)
      val messageForLocation = getFormattedText(descriptionResId)
      binding!!.tvDescriptionNoLocation.text = messageForLocation

      // The manual-location text shows only when a bottom-text id is set and the combined settings
      // allow manual location; a null settings object counts as not allowed. INVISIBLE keeps the
      // view's space in the layout.
      if (bottomTextResId != 0) {
        val settings = (Injectors.appComponent(requireContext()) as AppComponent).settingsManagerProvider.get().settingsProvider.combinedSettings
        if (settings?.allowManualLocation == true) {
          binding!!.tvDescriptionManualLocation.visibility = View.VISIBLE
          val bottomText = getFormattedText(bottomTextResId)
          binding!!.tvDescriptionManualLocation.text = bottomText
        } else {
          binding!!.tvDescriptionManualLocation.visibility = View.INVISIBLE
        }
      } else {
        binding!!.tvDescriptionManualLocation.visibility = View.INVISIBLE
      }

      val button = binding!!.buttonNoLocation

      // Only APP_SETTINGS gets the allow-permission label; null, PERMISSION_REQUEST and every
      // other type show the turn-on-location label.
      when (actionType) {
        null, LocationActionType.PERMISSION_REQUEST -> button.setText(getString(R.string.turn_on_location))
        LocationActionType.APP_SETTINGS -> button.setText(getString(R.string.allow_permission))
        else -> button.setText(getString(R.string.turn_on_location))
      }
    }
  }

  /**
   * Parses the string resource as HTML, using the compat helper on API 24 and above and the older
   * platform call below that.
   */
  fun getFormattedText(resId: Int): Spanned {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return fromHtml(getString(resId))
    } else {
      @Suppress("DEPRECATION")
      return Html.fromHtml(getString(resId))
    }
  }

  interface Listener {
    fun onLocationActionClicked()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    updateViews()
    if (binding != null) {
      binding!!.buttonNoLocation.setOnClickListener {
        // Checks permission again on click, since it may have been granted after onStart.
        if (!locationGranted) {
          locationGranted = PermissionHelper.hasLocationPermission(requireActivity())
        }
        // APP_SETTINGS without permission asks for coarse and fine location again; with
        // permission, APP_SETTINGS acts like DEVICE_SETTINGS and opens location settings, gated by
        // visible.
        if (actionType == LocationActionType.APP_SETTINGS && !locationGranted) {
          this@ShpErrorLocationFragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                  Manifest.permission.ACCESS_FINE_LOCATION), Codes.REQUEST_CODE_ENABLE_LOCATION)
        } else if (actionType == LocationActionType.APP_SETTINGS
                || actionType == LocationActionType.DEVICE_SETTINGS) {
          if (visible) {
            startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
          }
        } else if (actionType == LocationActionType.PERMISSION_REQUEST) {
          this@ShpErrorLocationFragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                  Manifest.permission.ACCESS_FINE_LOCATION), Codes.REQUEST_CODE_ENABLE_LOCATION)
        }

        // The listener is told after every click, whichever branch ran, including when nothing was
        // started.
        if (listener != null) {
          listener!!.onLocationActionClicked()
        }
      }

      // Tapping anywhere on the root opens location settings regardless of the action type or
      // visible, and does so only while an activity is attached.
      binding!!.root.setOnClickListener {
        val locationSettingsIntent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (this@ShpErrorLocationFragment.activity != null) {
          this@ShpErrorLocationFragment.startActivity(locationSettingsIntent)

          if (listener != null) {
            listener!!.onLocationActionClicked()
          }
        }
      }

      // Started from the host activity, so the result arrives in the activity's onActivityResult,
      // which rechecks the location state.
      binding!!.tvDescriptionManualLocation.setOnClickListener {
        activity?.startActivityForResult(Intent("android.intent.action.MANUAL_LOCATION_FROM_ERROR"),
                Codes.REQUEST_CODE_SET_MANUAL_LOCATION)
      }
    }
  }

}
