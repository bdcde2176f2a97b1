/*
 * Reads the buffer up to its limit in a fixed order, two strings, two longs and then the remaining
 * bytes, and wraps them as a single event message entry.
 */
package app.metadata;

import android.support.v4.media.session.b;

import app.decode.InputBuffer;
import app.util.ByteHolder;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Decodes an emsg payload into a single {@code EventMessage} entry.
 */
public final class EventMessageDecoder extends b {

    @Override
    public Metadata p(InputBuffer inputBuffer, ByteBuffer buffer) {
        // buffer.array() works only on an array-backed buffer and throws otherwise.
        byte[] data = buffer.array();
        int size = buffer.limit();
        ByteHolder emsg = new ByteHolder(data, size);
        // Both strings are required; if either read returns null, requireNonNull throws and the
        // whole decode fails.
        String schemeIdUri = Objects.requireNonNull(emsg.readString());
        String value = Objects.requireNonNull(emsg.readString());
        long timescale = emsg.readLong();
        long presentationTimeDeltaUs = emsg.readLong();
        // Every byte from the current read position up to the limit becomes the message data,
        // copied into a new array.
        byte[] messageData = Arrays.copyOfRange((byte[]) emsg.data, emsg.position, emsg.limit);

        Metadata.Entry[] eventMessages =
                {new EventMessage(schemeIdUri, value, timescale, presentationTimeDeltaUs, messageData)};
        return new Metadata(eventMessages);
    }
}
