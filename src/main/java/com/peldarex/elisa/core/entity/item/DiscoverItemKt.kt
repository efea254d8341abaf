/*
 * Integer codes returned by `DiscoverItem.getType`. `JvmName` fixes the Java facade class name.
 */
@file:JvmName("DiscoverItemKt")

package com.peldarex.elisa.core.entity.item

const val TYPE_UNDEFINED = 1

const val TYPE_ITEM = 2

const val TYPE_ACTION = 3

const val TYPE_SELECTION = 4

const val TYPE_SHOP_WINDOW = 5

const val TYPE_PRO_SELLER_ITEM = 6

const val TYPE_UNDERSTITIAL_WINDOW = 7

const val TYPE_COMPONENT = 8
