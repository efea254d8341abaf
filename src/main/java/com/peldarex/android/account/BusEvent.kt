package com.peldarex.android.account

/** An app-wide event posted on [RxBus], named by [type] (see [Constants.Bus]). */
class BusEvent(val type: String)
