package com.adyen.threeds2.internal

import android.content.Context
import android.content.res.AssetManager
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.persistence.PersistenceManager
import com.adyen.threeds2.internal.util.StringObfuscator
import java.io.InputStream
import java.util.UUID
import protection.stream.DecryptingInputStream
import protection.stream.GuardedInputStream
import protection.stream.IndexHolder

internal class SdkIdentifier(context: Context, private val persistenceManager: PersistenceManager) {
    /**
     * Holds the application context rather than the caller's, so storage and asset access do not
     * keep a shorter-lived context alive.
     */
    private val appContext: Context = context.applicationContext

    fun getSdkAppId(): String {
        // Counters stay in 0..127 because of the % 128; with flowState at 1 this gives 4.
        flowCounter = (flowState + 3) % 128
        val keyLength = Process.getGidForName("") + 32
        val keyOffset = TextUtils.getOffsetBefore("", 0)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The timeout is never negative, so compareTo gives 0 or 1 and the seed is 11890 or 11889.
        val keySeed = (11890 - zoomControlsTimeout.compareTo(0L)).toChar()
        val keyName = arrayOfNulls<Any>(1)
        decodeChars(keyLength, keyOffset, keySeed, keyName)
        // A null result means nothing is stored yet, so a new identifier is generated and
        // persisted.
        var sdkAppId: String? = persistenceManager.getValue(appContext, (keyName[0] as String).intern())
        if (sdkAppId == null) {
            flowCounter = (flowState + 13) % 128
            sdkAppId = generateSdkAppId()
        }

        return StringObfuscator.deobfuscate(sdkAppId)
    }

    fun refreshSdkAppId() {
        val first = flowState + 1
        flowCounter = first % 128
        if (first % 2 != 0) {
            generateSdkAppId()
            throw NullPointerException()
        }
        // Overwrites the stored identifier, so the next getSdkAppId returns the new value.
        generateSdkAppId()
        val second = flowState + 107
        flowCounter = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun getSdkReferenceNumber(): String {
        flowCounter = (flowState + 61) % 128
        val assets: AssetManager = appContext.assets
        val table = encodedBytes!!
        val fileNameSeed = table[10]
        val fileNameLength = (byteTableOffset or 0x15).toByte()
        val fileNameResult = arrayOfNulls<Any>(1)
        decodeBytes(fileNameSeed, (fileNameSeed.toInt() or 0x27).toByte().toShort(), fileNameLength.toShort(), fileNameResult)
        val fileName = fileNameResult[0] as String
        val stream: InputStream
        try {
            val args = arrayOf<Any?>(fileName)
            val classNameSeed = table[10]
            val classNameResult = arrayOfNulls<Any>(1)
            decodeBytes(classNameSeed, (classNameSeed.toInt() or 0x1f).toByte().toShort(), classNameSeed.toShort(), classNameResult)
            val assetsClass = Class.forName(classNameResult[0] as String)
            val methodNameSeed = table[33]
            val methodNameStart = table[10]
            val methodNameResult = arrayOfNulls<Any>(1)
            decodeBytes(methodNameSeed, methodNameStart.toShort(), (methodNameStart.toInt() or 0x1c).toByte().toShort(), methodNameResult)
            // The method is looked up by name and invoked on the AssetManager with the decoded
            // file name, and its result is cast to InputStream.
            stream = assetsClass.getMethod(methodNameResult[0] as String, String::class.java).invoke(assets, *args) as InputStream
        } catch (e: Throwable) {
            // Unwrap reflection failures to their original cause
            val cause = e.cause
            // Reflective invoke wraps errors in InvocationTargetException, whose cause is the real
            // exception; if there is no cause, the caught throwable itself is rethrown.
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // Elapsed time since boot is positive, so the seed is normally 2001799573, and
        // normalizeMetaState(0) is 0, so the mode is 16.
        val decrypted = decryptStream(
            stream,
            elapsedRealtimeNanos.compareTo(0L) + 2001799572,
            (KeyEvent.normalizeMetaState(0) + 16).toShort(),
        )
        // Reads the whole decrypted stream as UTF-8 text, and use closes it even if reading fails.
        val referenceNumber = decrypted.bufferedReader().use { it.readText() }
        flowState = (flowCounter + 1) % 128
        return referenceNumber
    }

    // Wraps the asset stream in a decrypting stream keyed by streamKey and the given seed
    private fun decryptStream(stream: InputStream, seed: Int, mode: Short): InputStream {
        val key = IntArray(2)
        val streamKey = SdkIdentifier.streamKey
        // The high and low 32 bits of streamKey are each XORed with the same seed to form the two
        // key words.
        key[0] = (streamKey ushr 32).toInt() xor seed
        key[1] = seed xor streamKey.toInt()
        val decrypted = GuardedInputStream(
            DecryptingInputStream(stream, key, streamOffset, streamTable, mode, streamRounds),
        )
        flowState = (flowCounter + 21) % 128
        return decrypted
    }

    private fun generateSdkAppId(): String {
        flowState = (flowCounter + 65) % 128
        // A new random UUID is made on every call, so each call replaces any earlier identifier.
        val sdkAppId = StringObfuscator.obfuscate(UUID.randomUUID().toString())
        val keyLength = (Process.myPid() shr 22) + 31
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // compareTo gives 0 or 1 here, so the offset is -1 or 0.
        val keyOffset = zoomControlsTimeout.compareTo(0L) - 1
        val keySeed = (ExpandableListView.getPackedPositionGroup(0L) + 11889).toChar()
        val keyName = arrayOfNulls<Any>(1)
        decodeChars(keyLength, keyOffset, keySeed, keyName)
        // setValue writes under the decoded key name, replacing any earlier value.
        persistenceManager.setValue(appContext, (keyName[0] as String).intern(), sdkAppId)
        flowCounter = (flowState + 125) % 128

        return sdkAppId
    }

    companion object {
        // Counters used while decoding the char table
        private var charLoopCounter = 0
        private var charLoopState = 1
        /**
         * Assigned in initCharKey; decodeChars would throw UninitializedPropertyAccessException if
         * it ran before that.
         */
        private lateinit var encodedChars: CharArray
        private var streamKey = 0L
        private var byteTableOffset = 0
        private var charKey = 0L

        // Control-flow counters
        private var flowCounter = 0
        private var streamRounds = 0
        private var streamOffset = 0
        private var encodedBytes: ByteArray? = null
        private val streamTable: ByteArray? = null
        private var flowState = 1

        /**
         * Runs once, when the class is first used, so the tables and keys are set before any
         * instance method decodes. Traced: initStreamKey sets flowCounter to (1 + 5) % 128 = 6 and
         * flowState to 113, then next = 6 + 121 = 127, which is odd, so the branch below is not
         * taken on first load.
         */
        init {
            initByteTable()
            initCharKey()
            initStreamKey()
            SystemClock.elapsedRealtimeNanos()
            ViewConfiguration.getLongPressTimeout()
            ViewConfiguration.getMinimumFlingVelocity()
            System.loadLibrary("")
            val next = flowCounter + 121
            flowState = next % 128
            if (next % 2 == 0) {
                // Always throws ArithmeticException
                68 / 0
            }
        }

        @JvmStatic
        fun initCharKey() {
            charKey = -7420888623911490277L
            encodedChars = charArrayOf()
        }

        @JvmStatic
        fun initStreamKey() {
            val counter = (flowState + 5) % 128
            flowCounter = counter
            streamOffset = 0
            streamRounds = 2
            streamKey = -4368967152073319864L
            flowState = (counter + 107) % 128
        }

        @JvmStatic
        fun initByteTable() {
            encodedBytes = byteArrayOf()
            byteTableOffset = 2
        }

        // Decodes a string from the encoded byte table into result[0]
        private fun decodeBytes(first: Byte, start: Short, lengthBias: Short, result: Array<Any?>) {
            // Reading starts at table index 43 - start and moves forward one entry per output
            // byte.
            var index = 43 - start
            // The first byte is first * 14 + 97, truncated to a byte, and each later byte is the
            // previous value plus the next table entry minus 1.
            var value = first * 14 + 97
            val table = encodedBytes
            // The output has 32 - lengthBias bytes; for example, a lengthBias of 31 gives one
            // byte, so the loop writes once and returns before reading the table.
            val bytes = ByteArray(32 - lengthBias)
            val last = 31 - lengthBias
            var position: Int
            if (table == null) {
                val previous = index
                position = -1
                index++
                value = value + previous - 1
            } else {
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Maps every byte to the char of the same value
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val next = table!![index]
                index++
                value = value + next - 1
            }
        }

        // Decodes a string from the encoded char table into result[0]
        private fun decodeChars(length: Int, offset: Int, seed: Char, result: Array<Any?>) {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            charLoopState = (charLoopCounter + 125) % 128
            // This loop ends only once holder.index reaches length, so it depends on advance
            // moving the index forward. A length of 0 yields an empty string.
            while (true) {
                val index = holder.index
                if (index >= length) {
                    break
                }
                values[index] = GetInstallerPackageName.Companion.decodeChar(
                    NoEntryChallengeInput.boxChar(encodedChars[offset + index]),
                    holder.index,
                    charKey,
                    seed,
                )
                CancelledChallengeInput.advance(holder, holder)
                charLoopCounter = (charLoopState + 99) % 128
            }
            val chars = CharArray(length)
            holder.index = 0
            while (true) {
                val index = holder.index
                if (index >= length) {
                    break
                }
                charLoopCounter = (charLoopState + 111) % 128
                // Only the low 16 bits of each decoded Long survive the conversion to Char.
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advance(holder, holder)
            }
            result[0] = String(chars)
        }

        external fun q(source: Any?, start: Int, count: Int, extra: Any?): Any?
    }
}
