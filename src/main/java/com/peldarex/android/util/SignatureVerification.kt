/*
 * Looks up the app's own signing certificates through PackageManager, using the signing info on
 * API 28 and later or the older signatures field before that, and hashes each certificate.
 * getValidSignature returns the first hash that equals a fixed expected value, or an empty string
 * when none matches or any lookup throws.
 */
package com.peldarex.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import compat.SdkVersions
import app.compat.isTrue
import java.security.MessageDigest

class SignatureVerification(private val context: Context) {

    @SuppressLint("InlinedApi")
    private fun getPackageInfo(): PackageInfo? {
        return if (SdkVersions.isAtLeastP) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        }
    }

    @SuppressLint("InlinedApi")
    private fun getSignatures(packageInfo: PackageInfo): Array<Signature>? {
        return when {
            // With several signers the current APK signers are checked; with one signer its
            // certificate history is checked, which includes rotated-out certificates.
            SdkVersions.isAtLeastP && packageInfo.signingInfo?.hasMultipleSigners().isTrue -> {
                packageInfo.signingInfo?.apkContentsSigners
            }
            SdkVersions.isAtLeastP -> {
                packageInfo.signingInfo?.signingCertificateHistory
            }
            else -> {
                packageInfo.signatures
            }
        }
    }

    fun getValidSignature(): String {
        try {
            val packageInfo = getPackageInfo() ?: return ""
            val signatures = getSignatures(packageInfo) ?: emptyArray()

            for (signature in signatures) {
                // "SHA" names SHA-1 in the standard providers, and Base64.DEFAULT appends a
                // newline, which is why the compared value ends with one.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT)

                if (currentSignature == "Pq9+dKNNdHts7I9JVUT9RcWhM+I=\n") return currentSignature
            }
        } catch (e: Exception) {
            // no-op
        }

        return ""
    }
}
