/*
 * Keeps a per-device identity: on construction it saves a random UUID and the platform Android ID
 * to preferences when no ID is stored yet, and it RSA-encrypts strings with a public key fetched
 * on first use. getAndroidId caches the stored ID in memory, so the init block and later callers
 * share one value.
 */
package device.identity

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import logging.TaggedLogger
import com.peldarex.android.network.fingerprint.PublicKeyGenerator
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher

class DeviceIdentity(
    context: Context,
    val prefs: SharedPreferences,
    private val androidIdPrefs: SharedPreferences
) {

    /**
     * Null until the first getAndroidId call; after that it holds the stored ID, or an empty
     * string when none was saved.
     */
    private var androidId: String? = null
    var generatedKey: String? = null
    private var publicKey: String? = null
    // Tag is "shp_" plus the class name, cut short for long names
    private val logger = TaggedLogger(
        DeviceIdentity::class.java.simpleName.let { if (it.length > 26) "shp_" + it.substring(0, 25) else "shp_$it" }
    )
    var cachedSignature: String? = null
    var cachedAlias: String? = null

    init {
        // Both checks read the same cached value, so on a first run with nothing stored both
        // branches run, and once an ID is saved neither does.
        if (getAndroidId()?.isEmpty() == true) {
            generatedKey = UUID.randomUUID().toString()
            prefs.edit()
                .putString("pref_generated_key", generatedKey ?: prefs.getString("pref_generated_key", ""))
                .apply()
        }

        if (getAndroidId()?.isEmpty() == true) {
            androidId = Settings.Secure.getString(context.contentResolver, "android_id")

            androidIdPrefs.edit().putString("pref_android_id", getAndroidId()).apply()

            BackupManager.dataChanged("com.peldarex.android")
        }
    }

    fun getAndroidId(): String? {
        if (this.androidId == null) {
            this.androidId = this.androidIdPrefs.getString("pref_android_id", "")
        }

        return this.androidId
    }

    fun encryptWithPublicKey(str: String?): String {
        try {
            if (this.publicKey == null) {
                this.publicKey = PublicKeyGenerator().dgdr()
            }

            val x509EncodedKeySpec = X509EncodedKeySpec(Base64.decode(this.publicKey, 0))
            val instance = KeyFactory.getInstance("RSA")
            val generatePublic = instance.generatePublic(x509EncodedKeySpec)
            val instance2 = Cipher.getInstance("RSA/NONE/PKCS1Padding")
            // Mode 1 is Cipher.ENCRYPT_MODE; the result is Base64-encoded with flag 2 (NO_WRAP),
            // which gives a single line.
            instance2.init(1, generatePublic)

            return String(Base64.encode(instance2.doFinal(str?.toByteArray()), 2))
        } catch (e: Exception) {
            // Any failure in key parsing or encryption yields an empty string instead of an
            // exception.
            this.logger.logFailure()
            return ""
        }

    }
}
