/*
 * Parses a GIF byte stream held in a ByteBuffer into a GifHeader. It reads the screen descriptor
 * and global color table, then builds one GifFrame per image descriptor with its offset, size,
 * palette, timing and the start of its compressed data; pixels are never decoded. parseHeader
 * walks the blocks, using read, readBlock, readColorTable and skip to consume bytes. Any read
 * failure or unexpected byte sets header.status to 1, which hasError reports and which stops
 * further parsing, and the header is returned either way.
 */
package gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {

    /**
     * Must be assigned, and header must be non-null, before parseHeader runs; parsing advances
     * this buffer's position.
     */
    public ByteBuffer rawData;

    public GifHeader header;

    /**
     * Holds one data sub-block. A sub-block length byte is at most 255, so the data always fits in
     * 256 bytes.
     */
    public final byte[] block = new byte[256];

    /**
     * Length of the last sub-block read; 0 marks the block terminator.
     */
    public int blockSize = 0;

    public final boolean hasError() {
        return this.header.status != 0;
    }

    public final GifHeader parseHeader() {
        if (this.rawData == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (!hasError()) {
            StringBuilder id = new StringBuilder();
            // Reads the six-byte signature and version. Only the GIF prefix is checked, so any
            // version is accepted.
            for (int i = 0; i < 6; i++) {
                id.append((char) read());
            }
            if (!id.toString().startsWith("GIF")) {
                this.header.status = 1;
            } else {
                this.header.width = this.rawData.getShort();
                this.header.height = this.rawData.getShort();
                int packed = read();
                GifHeader gifHeader = this.header;
                gifHeader.hasGlobalColorTable = (packed & 128) != 0;
                // The low three bits give a table size of 2^(n+1): 0 gives 2 entries and 7 gives
                // 256.
                gifHeader.globalColorTableSize = (int) Math.pow(2.0d, (packed & 7) + 1);
                this.header.backgroundIndex = read();
                // Pixel aspect ratio is read and discarded.
                read();
                GifHeader gifHeader2 = this.header;
                if (gifHeader2.hasGlobalColorTable && !hasError()) {
                    GifHeader gifHeader3 = this.header;
                    gifHeader3.globalColorTable = readColorTable(gifHeader3.globalColorTableSize);
                    GifHeader gifHeader4 = this.header;
                    if (gifHeader4.globalColorTable != null) {
                        // readColorTable allocates 256 slots, so any backgroundIndex from 0 to 255
                        // is in range.
                        gifHeader4.backgroundColor = gifHeader4.globalColorTable[gifHeader4.backgroundIndex];
                    }
                }
            }
        }
        if (!hasError()) {
            int done = 0;
            while (done == 0 && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                int code = read();
                // 33 introduces an extension. Its label selects the kind: 249 is graphic control
                // and 255 is an application block, while 1 and every other label are skipped.
                if (code == 33) {
                    int label = read();
                    if (label != 1) {
                        if (label == 249) {
                            this.header.currentFrame = new GifFrame();
                            read();
                            int packed = read();
                            GifFrame gifFrame = this.header.currentFrame;
                            // Disposal is held in bits 2 to 4, and a value of 0 is stored as 1.
                            int disposal = (packed & 28) >> 2;
                            gifFrame.disposal = disposal;
                            if (disposal == 0) {
                                gifFrame.disposal = 1;
                            }
                            gifFrame.transparent = (packed & 1) != 0;
                            short delay = this.rawData.getShort();
                            // The delay is given in hundredths of a second. Values below 2 become
                            // 10, and the result is stored in milliseconds: 0 becomes 100 ms, and
                            // 5 becomes 50 ms.
                            if (delay < 2) {
                                delay = 10;
                            }
                            GifFrame gifFrame2 = this.header.currentFrame;
                            gifFrame2.delay = delay * 10;
                            gifFrame2.transparentIndex = read();
                            read();
                        } else if (label != 254 && label == 255) {
                            // The first sub-block of an application extension holds the 11-byte
                            // identifier compared below.
                            readBlock();
                            StringBuilder app = new StringBuilder();
                            for (int i = 0; i < 11; i++) {
                                app.append((char) this.block[i]);
                            }
                            // The sub-blocks of this block are read until a zero-length one
                            // appears or an error is set.
                            if (app.toString().equals("NETSCAPE2.0")) {
                                do {
                                    readBlock();
                                    byte[] data = this.block;
                                    if (data[0] == 1) {
                                        // Loop count is read but not stored.
                                        byte loopCountLow = data[1];
                                        byte loopCountHigh = data[2];
                                    }
                                } while (this.blockSize > 0 && !hasError());
                            } else {
                                skip();
                            }
                        } else {
                            skip();
                        }
                    } else {
                        skip();
                    }
                } else if (code != 44) {
                    // Reached for bytes other than 33 and 44: 59 is the trailer that ends the
                    // loop, and any other byte is a format error.
                    if (code != 59) {
                        this.header.status = 1;
                    } else {
                        done = 1;
                    }
                } else {
                    GifHeader gifHeader5 = this.header;
                    // 44 is an image descriptor. It reuses the frame begun by a preceding graphic
                    // control block; without one, a frame is created here.
                    if (gifHeader5.currentFrame == null) {
                        gifHeader5.currentFrame = new GifFrame();
                    }
                    this.header.currentFrame.x = this.rawData.getShort();
                    this.header.currentFrame.y = this.rawData.getShort();
                    this.header.currentFrame.width = this.rawData.getShort();
                    this.header.currentFrame.height = this.rawData.getShort();
                    int packed = read();
                    // Bit 7 flags a local color table and bit 6 flags interlacing; the low three
                    // bits give the table size, as in the header.
                    boolean hasLocalColorTable = (packed & 128) != 0;
                    int localColorTableSize = (int) Math.pow(2.0d, (packed & 7) + 1);
                    GifFrame gifFrame3 = this.header.currentFrame;
                    gifFrame3.interlaced = (packed & 64) != 0;
                    if (hasLocalColorTable) {
                        gifFrame3.localColorTable = readColorTable(localColorTableSize);
                    } else {
                        gifFrame3.localColorTable = null;
                    }
                    // Marks where the compressed data begins. The next read takes its leading
                    // byte, and skip passes over the data sub-blocks.
                    this.header.currentFrame.dataStart = this.rawData.position();
                    read();
                    skip();
                    // A frame is counted and stored only if skipping its data set no error.
                    if (!hasError()) {
                        this.header.frameCount++;
                        this.header.frames.add(this.header.currentFrame);
                    }
                }
            }
            GifHeader gifHeader6 = this.header;
            // A negative frame count marks the header as failed.
            if (gifHeader6.frameCount < 0) {
                gifHeader6.status = 1;
            }
        }
        return this.header;
    }

    /**
     * Returns the next byte as an unsigned value from 0 to 255. On any failure, such as reading
     * past the limit, it sets status to 1 and returns 0.
     */
    public final int read() {
        int value = 0;
        try {
            value = this.rawData.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
        }
        return value;
    }

    public final void readBlock() {
        int size = read();
        this.blockSize = size;
        if (size <= 0) {
            return;
        }
        int n = 0;
        try {
            while (true) {
                int blockSize = this.blockSize;
                if (n >= blockSize) {
                    return;
                }
                // Asks for all remaining bytes in one get. If fewer remain, the buffer throws and
                // status is set to 1.
                int count = blockSize - n;
                this.rawData.get(this.block, n, count);
                n += count;
            }
        } catch (Exception e) {
            // Result unused.
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
    }

    public final int[] readColorTable(int count) {
        // Reads count RGB triples, three bytes each, into opaque ARGB ints; for example, the bytes
        // 0x12, 0x34, 0x56 become 0xFF123456, and unused slots stay 0.
        byte[] bytes = new byte[count * 3];
        int[] table = null;
        try {
            // If this bulk get underflows, table is still null, so null is returned with status
            // set to 1.
            this.rawData.get(bytes);
            table = new int[256];
            int pos = 0;
            for (int i = 0; i < count; i++) {
                int greenPos = pos + 1;
                int bluePos = greenPos + 1;
                int red = bytes[pos] & 255;
                pos = bluePos + 1;
                table[i] = ((bytes[greenPos] & 255) << 8) | (red << 16) | (-16777216) | (bytes[bluePos] & 255);
            }
        } catch (BufferUnderflowException e) {
            // Result unused.
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
        return table;
    }

    public final void skip() {
        while (true) {
            int size = read();
            Buffer buffer = this.rawData;
            // Each pass reads a sub-block length and jumps past that many bytes, clamped so the
            // position never exceeds the limit. A zero length, which read also returns on failure,
            // ends the skip.
            buffer.position(Math.min(buffer.position() + size, this.rawData.limit()));
            if (size <= 0) {
                return;
            }
        }
    }
}
