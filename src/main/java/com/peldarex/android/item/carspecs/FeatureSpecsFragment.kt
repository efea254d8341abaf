/*
 * Builds its view in code: a vertical layout holding a ScrollView with an inner container, then
 * one block per FeatureSection appended to that container. Each block is a top shadow, then a
 * white card with the section title and its items joined by commas, then a bottom shadow.
 * addSectionViews runs inside onCreateView, so sections must be set before the view is created to
 * appear. Later calls append without clearing the container.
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
import com.peldarex.android.core.common.entity.item.FeatureSection
import app.compat.dpToPx
import resources.R

class FeatureSpecsFragment : Fragment() {

    /**
     * Holds the inner container; it is null until onCreateView runs.
     */
    var container: LinearLayout? = null

    /**
     * With the default empty list, no section blocks are added.
     */
    var sections: List<FeatureSection> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // requireActivity throws if the fragment is not attached to an activity.
        return with(LinearLayout(requireActivity())) {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(this@FeatureSpecsFragment.context).apply {
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL

                    // The dark background shows in the gaps around the white section cards.
                    setBackgroundResource(R.color.dark_green_5)

                    // The container is assigned before addSectionViews runs, because
                    // addSectionViews does nothing while it is null.
                    this@FeatureSpecsFragment.container = this
                    addSectionViews()
                })
            })
            this
        }

    }

    fun addSectionViews() {
        // With no container, run is skipped and nothing is added.
        container?.run {
            sections.forEach { featuresSection ->
                LinearLayout(this@FeatureSpecsFragment.context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                        .let { featureContainerLayout ->

                            layoutInflater.inflate(R.layout.top_shadow_view, featureContainerLayout, false)
                                    .let { shadowView ->
                                        shadowView.layoutParams = LinearLayout.LayoutParams(shadowView.width, shadowView.height).apply {
                                            // The top margin is 16 dp, converted to pixels through
                                            // dpToPx.
                                            topMargin = shadowView.dpToPx(16)
                                        }
                                        featureContainerLayout.addView(shadowView)
                                    }
                            LinearLayout(this@FeatureSpecsFragment.context).apply {
                                orientation = LinearLayout.VERTICAL
                                setBackgroundResource(R.color.white)
                            }.let {

                                val headLineLayout = layoutInflater.inflate(R.layout.view_car_specs_section_title, it, false).apply {
                                    // The !! throws if the title layout has no view with ID title.
                                    findViewById<TextView>(R.id.title)!!.setText(featuresSection.title)
                                }

                                //also add all item to show
                                val text = StringBuilder()
                                // Joins items with ", " except after the last one: ["ABS", "GPS",
                                // "Sunroof"] gives "ABS, GPS, Sunroof". One item gets no
                                // separator, and an empty list gives "".
                                featuresSection.items.forEachIndexed { indice, item ->
                                    if (indice < featuresSection.items.size - 1) {
                                        text.append(item + ", ")
                                    } else {
                                        text.append(item)
                                    }
                                }

                                val itemsLayout = layoutInflater.inflate(R.layout.view_car_feature_item, it, false).apply {
                                    findViewById<TextView>(R.id.labels)!!.setText(text)

                                }

                                // Inside the card, the title comes first, then the items; the card
                                // sits between the two shadows.
                                it.addView(headLineLayout)
                                it.addView(itemsLayout)
                                featureContainerLayout.addView(it)
                            }

                            featureContainerLayout.addView(layoutInflater.inflate(R.layout.bottom_shadow_view, featureContainerLayout, false))

                            // Each block is appended, so calling addSectionViews again duplicates
                            // every section.
                            addView(featureContainerLayout)
                        }

            }
        }

    }
}
