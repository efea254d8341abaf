/*
 * Builds a scrolling, dark-green-backed column of spec sections from the `sections` list, with
 * each section rendered as a white card framed by top and bottom shadow views. `onCreateView`
 * creates the container and fills it straight away. For that reason, `sections` must be assigned
 * before the view is created. Assigning it later has no effect unless `populateSections` is called
 * again.
 */
package com.peldarex.android.item.carspecs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldarex.android.core.common.entity.item.SpecSection
import app.resources10.ColorResources
import app.resources10.Layout2
import app.resources10.ViewIds
import app.compat.ViewUtils2
import java.text.DecimalFormat

class SpecsFragment : Fragment() {
    /**
     * Null until `onCreateView` runs, so `populateSections` does nothing before the view exists.
     */
    private var container: LinearLayout? = null
    var sections = emptyList<SpecSection>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LinearLayout(requireActivity()).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(
                ScrollView(this@SpecsFragment.context).apply {
                    // The ScrollView holds this single column, which is what makes a long list of
                    // sections scroll.
                    this@SpecsFragment.container = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        setBackgroundResource(ColorResources.dark_green_5)
                    }
                    populateSections()
                    addView(this@SpecsFragment.container)
                }
            )
        }
    }

    /**
     * Appends one card per section, in list order, to the column. It removes nothing already
     * there, so each call adds a further copy of every section.
     */
    fun populateSections() {
        container?.apply {
            for (section in sections) {
                val sectionContainer = LinearLayout(this@SpecsFragment.context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                sectionContainer.addView(
                    layoutInflater.inflate(
                        Layout2.top_shadow_view,
                        sectionContainer,
                        false
                    ).apply {
                        val shadowView = this
                        layoutParams = LinearLayout.LayoutParams(
                            width,
                            height
                        ).apply {
                            // The shadow sits 16 dp below the previous card, converted to pixels
                            // for this view's display.
                            topMargin = ViewUtils2.dpToPxInt(shadowView, 16)
                        }
                    }
                )

                val sectionItemsContainer = LinearLayout(this@SpecsFragment.context).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundResource(ColorResources.white)
                }

                val sectionTitleView =
                    layoutInflater.inflate(
                        Layout2.view_car_specs_section_title,
                        sectionItemsContainer,
                        false
                    ).apply {
                        // The layout must contain these ids, or the `!!` throws.
                        findViewById<TextView>(ViewIds.title)!!.text = section.title
                    }
                section.items.forEach {
                    // The type match is case-sensitive. For a "double" item, "3.14159" formats as
                    // "3.14" and "2.0" as "2". A value that fails to parse falls back to null, so
                    // the raw string is shown.
                    val value = if (it.type == "double") {
                        try {
                            DecimalFormat("#.##").format((it.value.toFloat()))
                        } catch (exception: Exception) {
                            null
                        }
                    } else null

                    sectionItemsContainer.addView(
                        layoutInflater.inflate(
                            Layout2.view_car_specs_item,
                            sectionItemsContainer,
                            false
                        ).apply {
                            findViewById<TextView>(ViewIds.label)!!.text = it.key
                            findViewById<TextView>(ViewIds.value)!!.text = value ?: it.value
                        }
                    )
                }
                // Index 0 places the title above the items added in the loop.
                sectionItemsContainer.addView(sectionTitleView, 0)
                sectionContainer.addView(sectionItemsContainer)
                sectionContainer.addView(
                    layoutInflater.inflate(
                        Layout2.bottom_shadow_view,
                        sectionContainer,
                        false
                    )
                )
                addView(sectionContainer)
            }
        }
    }
}
