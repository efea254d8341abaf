/*
 * Maps component type strings to enum entries.
 */
package com.peldarex.android.core.common.entity.component

enum class ComponentType(val type: String) {
    DIVIDER_COMPONENT_TYPE("divider"),
    CAROUSEL_COMPONENT_TYPE("carousel"),
    ITEM_SLIDE_COMPONENT_TYPE("item_slide"),
    BANNER_COMPONENT_TYPE("banner"),
    HEADER_COMPONENT_TYPE("header"),
    AD_COMPONENT_TYPE("ad"),
    HARDCODED_COMPONENT_TYPE("hardcoded_content"),
    ACTION_CARD_COMPONENT_TYPE("action_card"),
    PAGINATION_COMPONENT_TYPE("pagination"),
    SELECT_LIST("select"),
    NONE("");

    companion object {
        /**
         * Scans the entries for an exact, case-sensitive match, so "select" gives SELECT_LIST
         * while "Divider" or any unknown string falls back to NONE instead of throwing.
         */
        fun fromValue(value: String): ComponentType = entries.find { it.type == value } ?: NONE
    }
}
