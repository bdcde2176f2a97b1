/*
 * Turns an ICY metadata block into one Metadata holding a single IcyInfo entry. The bytes are
 * decoded as UTF-8, with ISO-8859-1 tried when UTF-8 fails, and the text is scanned for
 * key='value'; pairs, keeping the StreamTitle and StreamUrl values. The raw bytes always go into
 * the entry, so text that neither charset decodes still yields an IcyInfo, with null title and
 * URL.
 */
package icy;

import android.support.v4.media.session.b;

import charset.CharsetConstants;

import decoder.MetadataInput;

import java.nio.ByteBuffer;

import text.TextCase;

public final class IcyDecoder extends b {

    /**
     * Flag 32 is Pattern.DOTALL, so names and values may span line breaks. The reluctant groups
     * make "StreamTitle='A';StreamUrl='b';" match twice, giving (StreamTitle, A) and then
     * (StreamUrl, b).
     */
    public static final java.util.regex.Pattern STREAM_TITLE_PATTERN = java.util.regex.Pattern.compile("(.+?)='(.*?)';", 32);
    public final java.nio.charset.CharsetDecoder utf8Decoder = CharsetConstants.UTF_8.newDecoder();
    public final java.nio.charset.CharsetDecoder latin1Decoder = CharsetConstants.ISO_8859_1.newDecoder();

    @Override
    public final com.google.android.exoplayer2.metadata.Metadata p(MetadataInput inputBuffer, ByteBuffer buffer) {
        String stringTitle = null;
        Object title = null;
        String str = null;

        try {
            str = utf8Decoder.decode(buffer).toString();
        } catch (java.nio.charset.CharacterCodingException e) {
            // Resetting the decoder and rewinding lets the Latin-1 attempt read the same bytes
            // from position 0.
            utf8Decoder.reset();
            buffer.rewind();
            try {
                str = latin1Decoder.decode(buffer).toString();
            } catch (java.nio.charset.CharacterCodingException ee) {
                str = null;
            } finally {
                latin1Decoder.reset();
                buffer.rewind();
            }
        } finally {
            // Runs on every path, so the buffer is back at position 0 before its bytes are copied
            // below.
            utf8Decoder.reset();
            buffer.rewind();
        }

        // Copies every byte up to the limit, whether or not decoding succeeded.
        byte[] rawBytes = new byte[buffer.limit()];
        buffer.get(rawBytes);
        com.google.android.exoplayer2.metadata.icy.IcyInfo icyInfo = null;

        if (str == null) {
            icyInfo = new com.google.android.exoplayer2.metadata.icy.IcyInfo(rawBytes, (String) title, stringTitle);
            com.google.android.exoplayer2.metadata.Metadata.Entry[] entries = new com.google.android.exoplayer2.metadata.Metadata.Entry[]{icyInfo};
            return new com.google.android.exoplayer2.metadata.Metadata(entries);
        }

        title = null;
        java.util.regex.Pattern pattern = STREAM_TITLE_PATTERN;
        java.util.regex.Matcher matcher = pattern.matcher(str);
        int lastStart = 0;

        while (matcher.find(lastStart)) {
            String name = matcher.group(1);
            String value = matcher.group(2);
            if (name != null) {
                // Keys are compared lowercased, so StreamTitle and STREAMTITLE both match. A
                // repeated key keeps its last value, and other keys are ignored.
                String normalizedName = TextCase.toLowerCase(name);

                switch (normalizedName) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        stringTitle = value;
                        break;
                    default:
                        break;
                }
            }
            lastStart = matcher.end();
        }

        icyInfo = new com.google.android.exoplayer2.metadata.icy.IcyInfo(rawBytes, (String) title, stringTitle);
        com.google.android.exoplayer2.metadata.Metadata.Entry[] entriesDefault = new com.google.android.exoplayer2.metadata.Metadata.Entry[]{icyInfo};
        return new com.google.android.exoplayer2.metadata.Metadata(entriesDefault);
    }
}
