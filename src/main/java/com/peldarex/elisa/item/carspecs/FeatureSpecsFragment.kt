/*
 * Draws feature sections as stacked cards in a vertically scrolling column. Each card has a top
 * shadow, a white box with the section title and one comma-joined line of feature values, and a
 * bottom shadow. onCreateView builds the scroll view and inner container and then calls
 * fillSections. fillSections does nothing while the container is null, so sections must be set
 * before the view is created, or fillSections must be called again afterwards. Each call appends
 * cards without removing earlier ones.
 */
package com.peldarex.elisa.item.carspecs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldarex.elisa.core.entity.item.FeatureSection
import app.compat.dpToPx as pxToDp
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources9.ColorResources as ProfileColorIds

class FeatureSpecsFragment : Fragment() {
    /**
     * Read only by fillSections. The empty default draws no cards.
     */
    var sections = emptyList<FeatureSection>()

    /**
     * Null until onCreateView runs. It holds one child per drawn section.
     */
    var container: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scrollViewContainer = LinearLayout(requireActivity())
        scrollViewContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollViewContainer.orientation = LinearLayout.VERTICAL

        val scrollView = ScrollView(context)
        // this. is needed because the onCreateView parameter named container hides the property.
        this.container = LinearLayout(scrollView.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(ProfileColorIds.dark_green_5)
        }

        fillSections()
        scrollView.addView(this.container)
        scrollViewContainer.addView(scrollView)
        return scrollViewContainer
    }

    fun fillSections() {
        container?.let { container ->
            sections.forEach { section ->
                val sectionContainer = LinearLayout(context)
                sectionContainer.orientation = LinearLayout.VERTICAL

                val topBoxShadow = layoutInflater.inflate(IapLayoutResIds.top_shadow_view, sectionContainer, false)
                val topShadowLayoutParams = LinearLayout.LayoutParams(topBoxShadow.width, topBoxShadow.height)
                // Adds a top margin of pxToDp(16) to each card so that cards are spaced apart.
                topShadowLayoutParams.topMargin = topBoxShadow.pxToDp(16)
                topBoxShadow.layoutParams = topShadowLayoutParams
                sectionContainer.addView(topBoxShadow)

                val sectionLayout = LinearLayout(context)
                sectionLayout.orientation = LinearLayout.VERTICAL
                sectionLayout.setBackgroundResource(ProfileColorIds.white)

                val title = layoutInflater.inflate(IapLayoutResIds.view_car_specs_section_title, sectionLayout, false)
                title.findViewById<TextView>(BillboardViewIds.title).text = section.title

                // Joins the values with ", " after every item except the last. For example,
                // ["ABS","GPS"] becomes "ABS, GPS" and a single item has no separator. An empty
                // list gives an empty string, because the range 0..-1 is empty.
                val sectionItems = StringBuilder()
                (0..section.items.size - 1).forEach { index ->
                    val value = section.items[index]
                    if (index < section.items.size - 1) {
                        sectionItems.append("$value, ")
                    } else {
                        sectionItems.append(value)
                    }
                }

                val feature = layoutInflater.inflate(IapLayoutResIds.view_car_feature_item, sectionLayout, false)
                // All of a section's features share this single TextView.
                feature.findViewById<TextView>(BillboardViewIds.labels).text = sectionItems

                // The title is added before the feature line so that it appears above it.
                sectionLayout.addView(title)
                sectionLayout.addView(feature)
                sectionContainer.addView(sectionLayout)

                val bottomBoxShadow = layoutInflater.inflate(IapLayoutResIds.bottom_shadow_view, sectionContainer, false)
                sectionContainer.addView(bottomBoxShadow)
                // Cards are appended in the order of sections. Calling fillSections again would
                // add a second set.
                container.addView(sectionContainer)
            }
        }
    }
}
