/*
 * Treats a chain of segments, each holding data bounded by pos and limit and linked through next,
 * as one byte stream. rangeEquals compares bytes that may cross segment boundaries. readUtf8Line
 * takes one line up to a known newline index and removes its terminator. selectPrefix walks an
 * int-array trie from options against the source bytes to pick a matching option, and it treats
 * reaching head again through next as the end of buffered data.
 */
package app.bytes

import buffer.AvatarMapper
import buffer.CarPropertiesBinding
import buffer.ShopWindowItemMapper

object BufferUtils {

    /**
     * Lowercase hex digit characters as UTF-8 bytes, indexed by nibble value 0 to 15.
     */
    val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Reads from segment starting at pos and moves to next and its pos whenever segmentLimit is
     * reached. next!! throws if the chain ends before bytesLimit is reached, so callers need that
     * many bytes available. A bytesLimit of 0 or 1 returns true without reading.
     */
    fun rangeEquals(segment: ShopWindowItemMapper, pos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        var segment = segment
        var segmentPos = pos
        var segmentLimit = segment.limit
        var data = segment.data
        // Compares bytes[1 until bytesLimit]; the first byte is not compared.
        var i = 1
        while(i < bytesLimit) {
            if (segmentPos == segmentLimit) {
                segment = segment.next!!

                data = segment.data
                segmentPos = segment.pos
                segmentLimit = segment.limit
            }
            if (data[segmentPos] != bytes[i]) {
                return false
            }
            segmentPos++
            i++

        }
        return true
    }

    /**
     * newline is the index of a '\n' byte in source. For "ab\r\n" and newline 3, byte 2 is '\r',
     * so the 2 bytes "ab" are read and 2 are skipped. For "ab\n" and newline 2, the result is also
     * "ab" and 1 byte is skipped.
     */
    fun readUtf8Line(source: CarPropertiesBinding, newline: Long): String {


        // The newline > 0 check keeps getByte from reading index -1 when the line is empty.
        if (newline > 0 && source.getByte(newline - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = source.readString(newline - 1, Charsets.UTF_8)
            source.skip(2)
            return result

        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = source.readString(newline, Charsets.UTF_8)
            source.skip(1)
            return result
        }
    }

    /**
     * Returns the matched option index, or -1 when nothing matched. It returns -2 when
     * selectTruncated is set and the data ran out before the trie could decide, meaning more bytes
     * might change the answer. Bytes are only read here, never skipped or consumed.
     */
    fun selectPrefix(source: CarPropertiesBinding, options: AvatarMapper, selectTruncated: Boolean): Int {
        val head = source.head ?: return if (selectTruncated) -2 else -1

        var segment: ShopWindowItemMapper? = head
        var pos = head.pos
        var limit = head.limit
        var data = head.data

        // Each trie node starts with scanByte and then selectChoice. A negative scanByte means
        // that many literal bytes follow and all must match. A non-negative scanByte means that
        // many candidate bytes follow, then the same count of next steps. A next step of 0 or more
        // is a final option index; a negative one is the negated index of the next node.
        var scanOrSelect = options.trie
        var result = -1
        var scanOrSelectIndex = 0
        loop@ while (true) {
            val scanByte = scanOrSelect[scanOrSelectIndex++]
            val selectChoice = scanOrSelect[scanOrSelectIndex++]
            if (selectChoice != -1) {
                // Remember the option matched so far.
                result = selectChoice
            }

            // The buffer is exhausted. Return any outstanding result.
            if (segment == null) break

            if (scanByte < 0) {
                // Scan through the buffer to find prefixes to consume.
                val scanByteCount = -1 * scanByte
                val scanLimit = scanOrSelectIndex + scanByteCount

                while (true) {
                    val sourceByte = data[pos].toInt() and 0xff
                    pos++

                    val expectedByte = scanOrSelect[scanOrSelectIndex++]
                    // On the first mismatch, the last remembered option is the answer.
                    if (sourceByte != expectedByte) return result

                    val reachedLimit = scanOrSelectIndex == scanLimit
                    if (pos == limit) {
                        segment = segment!!.next!!
                        pos = segment.pos
                        data = segment.data
                        limit = segment.limit

                        // Coming back around to head means every segment has been read.
                        if (segment === head) {
                            // The buffer ran out before the scan completed.
                            if (!reachedLimit) break@loop
                            segment = null // We've exhausted the buffer!
                        }
                    }

                    if (reachedLimit) {
                        val nextStep = scanOrSelect[scanOrSelectIndex]
                        if (nextStep >= 0) return nextStep
                        scanOrSelectIndex = -nextStep
                        continue@loop
                    }
                }

            } else {
                // Scan through the buffer to get to the next options.
                val sourceByte = data[pos].toInt() and 0xff
                pos++

                val limitSelectIndex = scanOrSelectIndex + scanByte
                while (true) {
                    // No candidate equals the byte, so the best option remembered so far is
                    // returned.
                    if (scanOrSelectIndex == limitSelectIndex) return result
                    // Example: for node [2, -1, 97, 98, -10, 3], source byte 98 matches the second
                    // candidate, reads nextStep 3 two slots later and returns option 3. Source
                    // byte 97 reads -10 and continues at the node starting at index 10.
                    if (sourceByte == scanOrSelect[scanOrSelectIndex]) {
                        val nextStep = scanOrSelect[scanOrSelectIndex + scanByte]
                        if (pos == limit) {
                            segment = segment!!.next!!
                            pos = segment.pos
                            data = segment.data
                            limit = segment.limit

                            if (segment === head) {
                                segment = null // We've exhausted the buffer!
                            }
                        }
                        if (nextStep >= 0) return nextStep
                        scanOrSelectIndex = -nextStep
                        continue@loop
                    }
                    scanOrSelectIndex++
                }
            }
        }

        // Reached only after the data ran out, either mid-scan or after stepping into a node with
        // no bytes left to read.
        if (selectTruncated) {
            return -2
        }

        return result
    }
}
