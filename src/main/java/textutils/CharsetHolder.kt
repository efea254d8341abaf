package textutils

import java.nio.charset.Charset

/** Charsets of encrypted card data: the JSON payload is UTF-8, the authenticated header ASCII. */
object CharsetHolder {
    @JvmField
    val payloadCharset: Charset = Charsets.UTF_8

    @JvmField
    val aadCharset: Charset = Charsets.US_ASCII
}
