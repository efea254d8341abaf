/*
 * Empty open base class shared by the ad, banner and carousel components.
 */
package com.peldarex.android.core.network.entity.component

open class RemoteComponent
