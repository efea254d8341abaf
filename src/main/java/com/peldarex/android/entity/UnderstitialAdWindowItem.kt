/*
 * Discover item whose getType always reports the fixed type code 7.
 */
package com.peldarex.android.entity

class UnderstitialAdWindowItem : PeldarexDiscoverItem() {
    override fun getType(): Int {
        return 7
    }
}
