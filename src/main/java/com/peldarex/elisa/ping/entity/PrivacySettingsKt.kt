/*
 * Defines two consent-version string constants, exposed to Java as static fields of
 * PrivacySettingsKt.
 */
@file:JvmName("PrivacySettingsKt")

package com.peldarex.elisa.ping.entity

const val PELDAREX_CONSENT_VERSION = "peldarex"

const val TCFv2_CONSENT_VERSION = "tcfv2"
