/*
 * Holds a size and position pair. It is read from eight peeked bytes as a signed int followed by
 * an unsigned int, so the input is not advanced. parseDecimal also reuses it to return a parsed
 * number with its end index.
 */
package app.media.extractor;

import app.core.ByteBuffer2;

import buffers.ByteHolder;

import extraction.Lifecycle;

import input.PeekableInput;

public final class ChunkHeader {

    public final int size;
    public final long position;

    public ChunkHeader(int size, long position) {
        this.size = size;
        this.position = position;
    }

    /**
     * Example: "ab123x" from 2 to 6 gives value 123 and index 5. Returns null for an empty range,
     * for no leading digit, or for a value above Integer.MAX_VALUE.
     */
    public static ChunkHeader parseDecimal(int start, int end, String str) {
        if (start < end) {
            long value = 0;
            int index = start;
            while (index < end) {
                char charAt = str.charAt(index);
                if (charAt < '0' || charAt > '9') {
                    break;
                }
                value = (value * 10) + (charAt - '0');
                if (value > 2147483647L) {
                    return null;
                }
                index++;
            }
            return index == start ? null : new ChunkHeader(value, index);
        }
        return null;
    }

    public static ChunkHeader peekHeader(Lifecycle extractorInput, ByteBuffer2 parsableByteArray) {
        extractorInput.peekFully(parsableByteArray.data, 0, 8);
        // Rewinds the buffer so the two reads start at the peeked bytes.
        parsableByteArray.setPosition(0);
        return new ChunkHeader(parsableByteArray.readInt(), parsableByteArray.readUnsignedInt());
    }

    public static ChunkHeader peekHeaderBytes(PeekableInput extractorInput, ByteHolder holder) {
        extractorInput.peekFully((byte[]) holder.data, 0, 8);
        holder.setPosition(0);
        return new ChunkHeader(holder.readInt(), holder.readUnsignedInt());
    }

    // Used by parseDecimal: position holds the parsed value, size the index after the last digit.
    public ChunkHeader(long position, int size) {
        this.position = position;
        this.size = size;
    }
}
