package app.billing2

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a Play purchase against the app's billing public key: the purchase JSON must carry a
 * SHA1withRSA signature made with the matching private key. A key or signature that can't be
 * read fails the check.
 */
object IapConstants {

    @JvmStatic
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String?): Boolean {
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isNullOrEmpty()) return false
        return try {
            val keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(publicKey)
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            false
        }
    }
}
