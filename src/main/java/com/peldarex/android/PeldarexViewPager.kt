package com.peldarex.android

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The item gallery's pager, as the item image layout names it. */
class PeldarexViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs)
