/*
 * A single final class whose `kind` value picks one of several unrelated roles, with `payload`,
 * `extra` and `count` reinterpreted for each role. The roles are: a complex colour built from an
 * XML resource (a gradient `Shader` or a `ColorStateList`); a packet-by-packet timestamp search
 * over a peeked byte buffer; an identity-keyed sorted map held in parallel arrays; a time-keyed
 * `SparseArray` lookup with a moving cursor; an HTTP status line; countdown state; a list of
 * name/value pairs; and a typed preference read. Most methods cast the fields without consulting
 * `kind`, so each must be called only on instances made by the matching constructor or factory.
 */
package app.resources;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import app.core.ByteArrays;
import app.core.ByteBuffer2;
import app.core.TimestampAdjuster;
import app.dispatch3.Failures;
import app.vector.compose.ComposeVectorUtils;

import com.google.ads.interactivemedia.v3.internal.gc_2;
import com.google.ads.interactivemedia.v3.internal.lc_2;
import com.google.android.libraries.play.games.internal.h3;
import com.google.android.libraries.play.games.internal.oc_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2;

import compat.ColorStateListInflater;
import compat.TypedArrays;

import coroutines.CoroutineScope;

import countdown.CountdownState;

import flow.Flow;
import flow.LazyStateValue;
import flow.SignalChannel;
import flow.StartPolicy;
import flow.StateScopeLauncher;

import gradient.ColorStops;

import http.Protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.collections.u_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import qualifiers.Qualifier;

import seeker.SearchResult;
import seeker.SeekInput;
import seeker.TimestampSeeker;

import styleable.Styleables;

import views.ViewTarget;

/**
 * Multi-purpose holder whose behaviour depends on {@link #kind}.
 */
public final class DataHolder implements TimestampSeeker, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2 {
    /**
     * Chosen once at construction and used by `toString` and `valueForKey` to pick a branch; the
     * other methods assume it without checking.
     */
    public final int kind;

    /**
     * Main object of the role: a `Shader`, `CountdownState`, `TimestampAdjuster`, key array,
     * `SparseArray`, `Protocol`, pair array or preference key, depending on the constructor.
     */
    public Object payload;
    /**
     * Secondary object of the role, such as the `ColorStateList`, byte buffer, value array, status
     * message or default preference value.
     */
    public Object extra;
    /**
     * Integer whose meaning varies by role: entry count, cursor index (-1 before first use),
     * status code, timeout, default colour, or the number handed to `readPesTimestamp`.
     */
    public int count;


    /**
     * Kind 4: keeps `value` in `count` so `reset` can reuse it, and stores in `extra` the result
     * of `launchState` applied to the countdown's flow. When `value` is 0, a fixed object is
     * passed instead of one built from the value.
     */
    public DataHolder(int value, CoroutineScope coroutineScope) {
        this.kind = 4;
        this.count = value;
        CountdownState countdownState = new CountdownState(value, coroutineScope);
        payload = countdownState;
        Flow flow = (Flow) countdownState.flow;
        extra = StateScopeLauncher.launchState(
            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2(flow, 1),
            coroutineScope, new StartPolicy(Long.MAX_VALUE),
            value == 0 ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a
                : new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2(value));
    }

    /**
     * Only the root tag decides the result: `gradient` gives a kind-8 holder whose `payload` is a
     * `Shader`, and `selector` gives a kind-8 holder whose `extra` is the state list and whose
     * `count` is its default colour. Any other tag throws, and the parser is closed on every path
     * by the `finally` block.
     */
    public static app.resources.DataHolder fromXml(Resources res, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        final XmlResourceParser parser = res.getXml(resId);
        try {
            final AttributeSet attrs = Xml.asAttributeSet(parser);

            // Skips processing instructions, text and comments until the first start tag; reaching
            // the end of the document first means the resource has no root element.
            int type;
            //noinspection StatementWithEmptyBody
            while (((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT)) ;

            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            final String name = parser.getName();
            switch (name) {
                case "gradient":
                    return inflateGradient(res, parser, attrs, theme);
                case "selector":
                    ColorStateList allStates = ColorStateListInflater.inflate(res, parser, attrs, theme);
                    return new app.resources.DataHolder(null, allStates, allStates.getDefaultColor(), 8);
                default:
                    throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + name);
            }
        } finally {
            // Runs on success and on every thrown exception alike.
            parser.close();
        }
    }

    /**
     * Builds a `Shader` from a `<gradient>` element. If `<item>` children exist they define the
     * colours and offsets; otherwise the start, optional center and end colour attributes are
     * used.
     */
    private static app.resources.DataHolder inflateGradient(
        Resources r, XmlPullParser parser, AttributeSet attrs,
        Resources.Theme theme)
        throws IOException, XmlPullParserException {
        final String name = parser.getName();
        if (!name.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                + ": invalid gradient color tag " + name);
        }

        final TypedArray a = TypedArrays.obtainAttributes(r, theme, attrs, Styleables.GRADIENT_COLOR);

        // Each attribute is only read when it is present in the XML itself.
        final float startX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
            ? a.getFloat(8, 0) : 0;
        final float startY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
            ? a.getFloat(9, 0) : 0;
        final float endX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
            ? a.getFloat(10, 0) : 0;
        final float endY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
            ? a.getFloat(11, 0) : 0;
        final float centerX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
            ? a.getFloat(3, 0) : 0;
        final float centerY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
            ? a.getFloat(4, 0) : 0;
        final int type = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
            ? a.getInt(2, 0) : 0;
        final int startColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
            ? a.getColor(0, 0) : 0;
        // Kept as a separate flag because a present `centerColor` switches the fallback from two
        // colours to three.
        final boolean hasCenterColor =
            (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null);
        final int centerColor = hasCenterColor ? a.getColor(7, 0) : 0;
        final int endColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
            ? a.getColor(1, 0) : 0;
        final int tileMode = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
            ? a.getInt(6, 0) : 0;
        final float gradientRadius = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
            ? a.getFloat(5, 0) : 0;

        // The typed array must be released only after every attribute above has been read.
        a.recycle();

        ArrayList<Float> stopsList = null;
        ArrayList<Integer> colorsList = null;
        int x;
        // Direct children of `<gradient>` sit one level deeper than it; deeper descendants fail
        // the depth test below and are ignored.
        final int innerDepth = parser.getDepth() + 1;
        // Stops at the end of the document or at an end tag shallower than the child level, which
        // is the closing `</gradient>` itself.
        while ((x = parser.next()) != XmlPullParser.END_DOCUMENT
            && ((parser.getDepth() >= innerDepth || x != XmlPullParser.END_TAG))) {
            if (x == XmlPullParser.START_TAG && parser.getDepth() <= innerDepth) {
                if (!parser.getName().equals("item")) {
                    continue;
                }
                // Uses the same `attrs` view, which reflects whichever tag the parser currently
                // sits on, so here it reads this `<item>`.
                final TypedArray itemAttrs = TypedArrays.obtainAttributes(r, theme, attrs, Styleables.GRADIENT_COLOR_ITEM);

                final boolean hasColor = itemAttrs.hasValue(0);
                final boolean hasOffset = itemAttrs.hasValue(1);

                // Both values are required; an item with only a colour or only an offset aborts
                // the whole inflation.
                if (!(hasColor && hasOffset)) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                        + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }

                final int color = itemAttrs.getColor(0, 0);
                final float offset = itemAttrs.getFloat(1, 0);
                itemAttrs.recycle();

                if (stopsList == null) {
                    stopsList = new ArrayList<>();
                }
                if (colorsList == null) {
                    colorsList = new ArrayList<>();
                }
                // The colour and offset lists grow together, so index n in one matches index n in
                // the other.
                colorsList.add(color);
                stopsList.add(offset);
            }
        }

        ColorStops colors = null;
        // `<item>` children take precedence over the start, center and end colour attributes
        // whenever at least one item was read.
        if (colorsList != null && colorsList.size() > 0) {
            colors = new ColorStops(colorsList, stopsList);
        }

        if (colors == null) {
            // Example: `startColor` red, `centerColor` green and `endColor` blue with no items
            // gives three evenly placed stops; without `centerColor` only red and blue are used.
            if (hasCenterColor) {
                colors = new ColorStops(startColor, centerColor, endColor);
            } else {
                colors = new ColorStops(startColor, endColor);
            }
        }

        final Shader shader;

        // Type 1 is radial, type 2 is sweep, and any other value, including the default 0, is
        // linear.
        switch (type) {
            case 1:
                // A radial gradient with a missing or non-positive radius is rejected rather than
                // built.
                if (gradientRadius > 0) {
                    shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colors.colors, (float[]) colors.offsets,
                        tileMode == 1 ? Shader.TileMode.REPEAT
                            : tileMode == 2 ? Shader.TileMode.MIRROR : Shader.TileMode.CLAMP);
                } else {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' "
                        + "attribute with radial type");
                }
                break;
            case 2:
                shader = new SweepGradient(centerX, centerY, (int[]) colors.colors, (float[]) colors.offsets);
                break;
            default:
                shader = new LinearGradient(startX, startY, endX, endY, (int[]) colors.colors, (float[]) colors.offsets,
                    tileMode == 1 ? Shader.TileMode.REPEAT
                        : tileMode == 2 ? Shader.TileMode.MIRROR : Shader.TileMode.CLAMP);
                break;
        }

        // Leaves `extra` null, so `hasStatefulColor` reports false for gradients.
        return new app.resources.DataHolder(shader, null, 0, 8);
    }

    public static app.resources.DataHolder ofString(String x) {
        // Kind 2 holder with the string in `payload`, `Boolean.FALSE` in `extra` and `count` 1.
        return new app.resources.DataHolder(x, Boolean.FALSE, 1, 2);
    }

    @Override
    public void clearBuffer() {
        // Kind 0 only: points the packet buffer at the shared empty array so earlier data is no
        // longer held.
        ByteBuffer2 buffer = (ByteBuffer2) this.extra;
        byte[] bArr = ByteArrays.EMPTY;
        buffer.reset(bArr, bArr.length);
    }

    @Override
    public SearchResult findSeekPosition(SeekInput inputView, long fromEpochMs) {
        // Reads with `peekFully` and returns positions relative to this starting point, so the
        // caller decides where to continue.
        long initialInputPosition = inputView.getPosition();
        // Reads at most 112800 bytes, or fewer when less remains in the input.
        int bytesToRead = (int) Math.min(112800, inputView.getLength() - initialInputPosition);
        ByteBuffer2 packetBuffer = (ByteBuffer2) this.extra;
        packetBuffer.reset(bytesToRead);
        inputView.peekFully(packetBuffer.data, 0, bytesToRead);
        // The buffer's limit marks the end of the data that was read.
        int limit = packetBuffer.limit;

        // This value serves as the marker for "no timestamp yet" and for a timestamp that could
        // not be read.
        long nextTimestampUs = -9223372036854775807L;
        long lastFoundPosition = -1;
        long lastFoundTimestampUs = -1;
        // Each packet spans 188 bytes from its sync byte, so a tail shorter than that is never
        // examined.
        while (packetBuffer.bytesLeft() >= 188) {
            byte[] data = packetBuffer.data;
            int nextSyncBytePosition;
            // Scan forward to the next sync byte (0x47).
            for (nextSyncBytePosition = packetBuffer.position;
                nextSyncBytePosition < limit && data[nextSyncBytePosition] != 71;
                nextSyncBytePosition++) {}
            int nextPacketEndPosition = nextSyncBytePosition + 188;
            // A packet that would run past the data read ends the scan instead of being read
            // partially.
            if (nextPacketEndPosition > limit) {
                break;
            }
            // `count` is passed through to the timestamp reader unchanged for every packet.
            long timestampUs = ComposeVectorUtils.readPesTimestamp(packetBuffer, nextSyncBytePosition, this.count);
            if (timestampUs != -9223372036854775807L) {
                long timestampTimeUs = ((TimestampAdjuster) payload).adjust(timestampUs);
                // The first usable timestamp already beyond the target returns result -1 at the
                // start position; a later one returns result 0 pointing back to the previous
                // timestamped packet.
                if (timestampTimeUs > fromEpochMs) {
                    if (nextTimestampUs == -9223372036854775807L) {
                        return new SearchResult(-1, timestampTimeUs, initialInputPosition);
                    }
                    return new SearchResult(0, -9223372036854775807L, initialInputPosition + lastFoundPosition);
                } else if (100000 + timestampTimeUs > fromEpochMs) {
                    return new SearchResult(0, -9223372036854775807L, initialInputPosition + nextSyncBytePosition);
                }
                lastFoundPosition = nextSyncBytePosition;
                nextTimestampUs = timestampTimeUs;
            }

            packetBuffer.setPosition(nextPacketEndPosition);
            // Despite its name, this holds the byte offset just past the last packet scanned and
            // is used as the position in the -2 result.
            lastFoundTimestampUs = nextPacketEndPosition;
        }

        // Every timestamp seen was at or before the target and outside the 100000 window, so the
        // search reports result -2, meaning the target lies further on.
        if (nextTimestampUs != -9223372036854775807L) {
            return new SearchResult(-2, nextTimestampUs, initialInputPosition + lastFoundTimestampUs);
        } else {
            return SearchResult.NO_RESULT;
        }
    }

    /**
     * Binary search over the first `count` keys in `payload`, which must be sorted by
     * `System.identityHashCode`. It returns the index of the same object, or -(insertion point +
     * 1) when absent.
     */
    public int indexOfIdentity(Object obj) {
        int hash = System.identityHashCode(obj);
        int lo = 0;
        int hi = count - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            Object midVal = ((Object[]) payload)[mid];
            int midHash = System.identityHashCode(midVal);
            if (midHash < hash) {
                lo = mid + 1;
            } else if (midHash > hash) {
                hi = mid - 1;
            } else {
                // Matching only the hash is not enough; objects are compared by reference.
                if (obj == midVal) {
                    return mid;
                }

                // Different objects can share an identity hash, so the run of equal hashes is
                // scanned in both directions around `mid`.
                for (int i = mid - 1; -1 < i; i--) {
                    Object cur = ((Object[]) payload)[i];
                    if (cur == obj) return i;
                    if (System.identityHashCode(cur) != hash) break;
                }

                int j = mid + 1;
                int lim = count;
                while (j < lim) {
                    Object cur = ((Object[]) payload)[j];
                    if (cur == obj) return j;
                    if (System.identityHashCode(cur) != hash) break;
                    j++;
                }

                // Not in the run: the insertion point is just past the run's end. Example: a run
                // at indexes 3..4 with no match gives j = 5 and returns -6.
                return -(j + 1);
            }
        }
        // Example: an empty map (`count` 0) gives `hi` = -1, skips the loop and returns -1,
        // meaning insert at 0.
        return -(lo + 1);
    }

    /**
     * Returns the value whose key is the largest one not above `time`, or the first value when
     * `time` precedes every key. The cursor in `count` persists between calls, so nearby or
     * increasing times move it only a few steps.
     */
    public Object valueForKey(int time) {
        switch (this.kind) {
            case 6:
                SparseArray sparseArray6 = (SparseArray) payload;

                if (count == -1) {
                    count = 0;
                }

                // Example: keys 0, 100, 250 with the cursor at 2 and time 180. The cursor moves
                // back to 1 because 180 < 250, then stays because 180 < 250, so the value for key
                // 100 is returned.
                while (count > 0 && time < sparseArray6.keyAt(count)) {
                    count--;
                }

                while (count < sparseArray6.size() - 1 && time >= sparseArray6.keyAt(count + 1)) {
                    count++;
                }

                return sparseArray6.valueAt(count);

            default :
                SparseArray sparseArray7 = (SparseArray) payload;

                if (count == -1) {
                    count = 0;
                }

                while (count > 0 && time < sparseArray7.keyAt(count)) {
                    count--;
                }

                while (count < sparseArray7.size() - 1 && time >= sparseArray7.keyAt(count + 1)) {
                    count++;
                }

                return sparseArray7.valueAt(count);
        }
    }

    @Override
    public void reset() {
        // Kind 4 only: `count` holds the value given to the constructor and is used here as the
        // timeout.
        CountdownState vast = (CountdownState) payload;
        int requestTimeoutMs = count;
        SignalChannel signalChannel = (SignalChannel) vast.state;
        Flow success = n0_2.b(
            requestTimeoutMs, (CoroutineScope) vast.scope,
            null);
        // `null` is passed as the expected value, so the new flow replaces only an empty slot and
        // a repeated reset leaves an earlier one in place.
        signalChannel.compareAndSet(null, success);
    }

    public int getTypeFlags() {
        int type = count;
        // `count` 2 gives 2048, 3 gives 512, and every other value gives 0.
        return type != 2 ? type != 3 ? 0 : 512 : 2048;
    }

    @Override
    public LazyStateValue l() {
        throw null;
    }

    /**
     * Only a colour with no shader can be stateful, and then only when its state list exists and
     * reports itself stateful.
     */
    public boolean hasStatefulColor() {
        Shader shader = (Shader) payload;
        if (shader == null) {
            ColorStateList colors = (ColorStateList) extra;
            return colors != null && colors.isStateful();
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 7 :
                StringBuilder q = new StringBuilder();

                // Any protocol other than `HTTP_1_0` is written as HTTP/1.1. Example: `HTTP_1_0`,
                // 404, "Not Found" gives "HTTP/1.0 404 Not Found".
                if ((Protocol) payload == Protocol.HTTP_1_0) {
                    q.append("HTTP/1.0");
                } else {
                    q.append("HTTP/1.1");
                }

                q.append(' ');
                q.append(count);
                q.append(' ');
                q.append((String)extra);

                return q.toString();

            default :
                return super.toString();
        }
    }

    /**
     * General constructor used by the factories, which supply all four fields and the kind
     * directly.
     */
    public DataHolder(Object payload, Object extra, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.count = count;
    }

    public DataHolder(Protocol protocol, int code, String message) {
        this.kind = 7;
        this.payload = protocol;
        this.count = code;
        this.extra = message;
    }

    /**
     * Kind 0: the adjuster converts raw timestamps in `findSeekPosition`, and the buffer in
     * `extra` receives the peeked bytes.
     */
    public DataHolder(int count, TimestampAdjuster timestampAdjuster) {
        this.kind = 0;
        this.count = count;
        payload = timestampAdjuster;
        extra = new ByteBuffer2();
    }

    public DataHolder(int index, String label, int count, ArrayList list, byte[] data) {
        this.kind = 1;
        this.count = count;
        // A null list becomes the shared empty list; otherwise callers get a read-only view of the
        // given list.
        payload = list == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(list);
        extra = data;
    }

    /**
     * Kinds 6 and 9 start with an empty `SparseArray` and cursor -1, which `valueForKey` treats as
     * index 0 on first use.
     */
    public DataHolder(ViewTarget view) {
        this.kind = 6;
        payload = new SparseArray<>();
        extra = view;
        count = -1;
    }

    public DataHolder(Qualifier qualifier) {
        this.kind = 9;
        payload = new SparseArray<>();
        extra = qualifier;
        count = -1;
    }

    /**
     * Only kind 5 gets arrays here: 16 key slots and 16 value slots for `put`. Other kinds leave
     * `payload` and `extra` null.
     */
    public DataHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5 :
                this.payload = new Object[16];
                this.extra = new Object[16];
                break;
        }
    }

    /**
     * Keys live in `payload` and values in `extra` at the same index, ordered by identity hash as
     * `indexOfIdentity` requires.
     */
    public <K, V> void put(K k, V v) {
        final int index = indexOfIdentity(k);

        if (index >= 0) {
            ((Object[]) extra)[index] = v;
            return;
        }

        // Example: `indexOfIdentity` returning -3 gives insertion slot 2.
        final int i = -(index + 1);
        final int size = count;
        final Object[] oldKeys = (Object[]) payload;
        final Object[] keys;
        // When every slot is in use, both arrays are replaced by ones twice as large, for example
        // 16 to 32.
        final boolean expanded = size == oldKeys.length;

        if (expanded) {
            keys = new Object[size * 2];
        } else {
            keys = oldKeys;
        }

        u_2.e(
            oldKeys, i + 1, keys, i, size
        );

        if (expanded) {
            u_2.g(
                (Object[]) payload, 0, keys, i, 6
            );
        }

        keys[i] = k;
        payload = keys;

        final Object[] oldValues = (Object[]) extra;
        final Object[] values;
        if (expanded) {
            // Sized from `count`, which still equals the old size at this point, so the key and
            // value arrays stay the same length.
            values = new Object[count * 2];
        } else {
            values = oldValues;
        }

        u_2.e(
            oldValues, i + 1, values, i, count
        );

        if (expanded) {
            u_2.g((Object[]) extra, 0, values, i, 6);
        }

        values[i] = v;
        extra = values;
        // Incremented only after both key and value are stored, keeping `count` valid for the next
        // search.
        count++;
    }

    /**
     * `count` is the number of pairs already held, and the array needs two slots per pair.
     */
    public void add(String str, oc_2 entry) {
        int i = count + 1;
        Object[] objArr = (Object[])payload;
        int length = objArr.length;
        int i2 = i + i;
        
        // Grows only when the next pair would not fit; the new length comes from `h3.h`.
        if (i2 > length) payload = Arrays.copyOf(objArr, h3.h(length, i2));
        
        // Entries are stored as consecutive (name, value) pairs.
        Object[] objArr2 = (Object[])payload;
        int i3 = count;
        // Example: with 3 pairs stored, the new name goes to slot 6 and the entry to slot 7, which
        // needs a length of at least 8.
        int i5 = i3 + i3;
        objArr2[i5] = str;
        objArr2[i5 + 1] = entry;
        count++;
    }

    /**
     * `payload` is the preference key and `extra` the default value. `count` equal to 1 reads a
     * boolean, and any other value reads a long.
     */
    public Object readPreference() {
        Object defaultValue = extra;
        
        gc_2 sharedPrefs = (gc_2)lc_2.a.get();
        
        int all = count - 1;
        Object value = payload;
        
        // With nothing in the first holder, the default is returned if the second holder is also
        // empty; otherwise the failure is reported and null is returned.
        if (sharedPrefs == null) {
            if (lc_2.b.get() == null) return defaultValue;
            Failures.onPreferencesUnavailable();
            return null;
        }
        
        SharedPreferences rawPrefs = sharedPrefs.a;
    
        long defaultLong;
        boolean defaultBool;
  
        if (all != 0) {
            defaultLong = (Long)defaultValue;
  
            try {
                value = Long.valueOf(rawPrefs.getLong((String)payload, defaultLong));
            } catch (ClassCastException e) {
                value = Long.valueOf((long)rawPrefs.getInt((String)payload, (int)defaultLong));
            }
        } else {
            defaultBool = (Boolean)defaultValue;

            try {
                value = Boolean.valueOf(rawPrefs.getBoolean((String)payload, defaultBool));
            } catch (ClassCastException e2) {
                // A value stored as a string is parsed by `Boolean.valueOf`, so "TRUE" or "true"
                // gives true and any other text gives false.
                value = Boolean.valueOf(rawPrefs.getString((String)payload, String.valueOf(defaultBool)));
            }
        }

        return value;
    }
}
