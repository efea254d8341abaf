package encryption

import java.security.KeyFactory
import org.json.JSONObject

/**
 * What card field encryption needs beside the public key: the RSA key factory that reads it, and
 * the header that names the key wrapping (RSA-OAEP with SHA-256) and the content cipher (AES-256
 * in GCM mode).
 */
class CipherContext {
    val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")

    companion object {
        @JvmField
        val header: JSONObject = JSONObject().put("alg", "RSA-OAEP-256").put("enc", "A256GCM")
    }
}
