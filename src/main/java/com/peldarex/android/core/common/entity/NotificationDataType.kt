/*
 * Pairs each notification kind with the exact string held in type. Several strings contain spaces
 * or mixed separators, such as "co_dc others", so they cannot be derived from the constant names.
 */
package com.peldarex.android.core.common.entity

enum class NotificationDataType(
    val type: String
) {
    SILENT("silent"),
    CO_DC_OTHERS("co_dc others"),
    MO("mo"),
    ANS_WQ("answq"),
    ANSWQ_TO_YOU("answq to you"),
    DC_INITIATED("dc initiated"),
    POKE_USER("poke_user"),

    CA_DC_BIDDER("ca_dc bidder"),
    CA_DC_SELLER("ca_dc seller"),
    CA_AG_SELLER("ca_ag seller"),

    REMQ("remq"),
    ASKQ("askq"),
    MO_TO_YOU("mo to you"),
    CO_DC_SELLER("co_dc seller"),
    CHLOC("chloc"),
    CH("ch"),
    FCH("fch"),
    LI("li"),
    PM("pm"),
    RS_OTHER("rs others"),
    PRIVATE_MESSAGE_TO_YOU("pm to you");
}
