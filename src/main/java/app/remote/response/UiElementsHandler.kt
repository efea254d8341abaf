/*
 * Copies style values for the make-offer payment row from the response's UI layout into a
 * UiElementsDict. It stores that dict on the UiElementsStore and persists it as JSON in the
 * store's preferences. Each of the six entries is added only when its whole chain of fields is
 * non-null. When the ui or layout block is missing, nothing changes. When the layout is present
 * but every chain is incomplete, an empty dict still replaces the stored one in memory and on
 * disk.
 */
package app.remote.response

import app.resources5.UiElementsStore
import app.network.ResponseCallback
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.UiElementProperties
import com.peldarex.android.core.common.entity.UiElementsDict
import com.peldarex.android.core.network.entity.PeldarexResponse

class UiElementsHandler(val uiElementsPropertiesStorage: UiElementsStore) : ResponseCallback {
    override fun onResponse(response: PeldarexResponse<*>) {
        val ui = response.ui
        if (ui != null) {
            val layout = ui.layout
            if (layout != null) {
                // Starts empty; each block below adds at most one key, so the dict holds between
                // zero and six entries.
                val dict = UiElementsDict()
                val paypalPayRow = layout.paypalPayRow
                if (paypalPayRow != null) {
                    val background = paypalPayRow.background
                    if (background != null) {
                        val uiElementProperties = UiElementProperties()
                        // Only the background entry carries a gradient (angle plus from and to
                        // colours); every other entry sets just a fill colour.
                        uiElementProperties.angle = background.angle
                        uiElementProperties.fromColor = background.from
                        uiElementProperties.toColor = background.to
                        dict.set("item.dialog.makeoffer.paypal.background", uiElementProperties)
                    }
                }
                val paypalPayRowHeadline = layout.paypalPayRowHeadline
                if (paypalPayRowHeadline != null) {
                    // The headline text fill goes under the ".text" key.
                    val text = paypalPayRowHeadline.text
                    if (text != null) {
                        val headlineFill = text.fill
                        if (headlineFill != null) {
                            val headlineProperties = UiElementProperties()
                            headlineProperties.fillColor = headlineFill
                            dict.set("item.dialog.makeoffer.paypal.text", headlineProperties)
                        }
                    }
                }
                val paypalPayRowDetail = layout.paypalPayRowDetail
                if (paypalPayRowDetail != null) {
                    // The detail text fill goes under the ".nofees" key.
                    val detailText = paypalPayRowDetail.text
                    if (detailText != null) {
                        val detailFill = detailText.fill
                        if (detailFill != null) {
                            val detailProperties = UiElementProperties()
                            detailProperties.fillColor = detailFill
                            dict.set("item.dialog.makeoffer.paypal.nofees", detailProperties)
                        }
                    }
                }
                val paypalCheckbox = layout.paypalCheckbox
                if (paypalCheckbox != null) {
                    val outline = paypalCheckbox.outline
                    if (outline != null) {
                        val fill = outline.fill
                        if (fill != null) {
                            val outlineProperties = UiElementProperties()
                            outlineProperties.fillColor = fill
                            dict.set(
                                "item.dialog.makeoffer.paypal.checkbox.outline",
                                outlineProperties
                            )
                        }
                    }
                }
                // The checkbox is read a second time for the checkmark; outline and checkmark are
                // independent, so either can be stored without the other.
                val paypalCheckbox2 = layout.paypalCheckbox
                if (paypalCheckbox2 != null) {
                    val check = paypalCheckbox2.check
                    if (check != null) {
                        val checkFill = check.fill
                        if (checkFill != null) {
                            val checkmarkProperties = UiElementProperties()
                            checkmarkProperties.fillColor = checkFill
                            dict.set(
                                "item.dialog.makeoffer.paypal.checkbox.checkmark",
                                checkmarkProperties
                            )
                        }
                    }
                }
                val paypalPayRow2 = layout.paypalPayRow
                if (paypalPayRow2 != null) {
                    val image = paypalPayRow2.image
                    if (image != null) {
                        val src = image.src
                        if (src != null) {
                            val logoProperties = UiElementProperties()
                            // The image source is stored in the fillColor field of the ".logo"
                            // entry, not in a separate image field.
                            logoProperties.fillColor = src
                            dict.set("item.dialog.makeoffer.paypal.logo", logoProperties)
                        }
                    }
                }
                val uiElementsStorage = uiElementsPropertiesStorage
                // The in-memory dict is replaced before persisting, so readers of the store see
                // the new values even before the preference write completes.
                uiElementsStorage.elementsDict = dict
                val sharedPreferences = uiElementsStorage.preferences
                val edit = sharedPreferences.edit()
                // The whole dict is serialised with Gson and replaces any earlier string under
                // "ui_elements_json". apply writes asynchronously and reports no failure.
                edit.putString("ui_elements_json", Gson().toJson(dict)).apply()
            }
        }
    }
}
