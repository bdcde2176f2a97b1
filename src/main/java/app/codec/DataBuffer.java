/*
 * Bundles several unrelated helpers into one mutable object. The kind field, fixed at
 * construction, decides what the untyped data field holds and what the int pos field means: a read
 * cursor over decoded bits, a stack depth, a write position in a char array, a put counter for a
 * bitmap cache, a duration in milliseconds, or a session id. Each method casts data to the type it
 * needs, so calling a method on an instance built for another kind fails with a
 * ClassCastException. The bit readers share pos and consume bits in call order, and the char
 * writers append at pos and grow the array through ensureCapacity.
 */
package app.codec;

import app.core.ByteBuffer2;

import android.graphics.Bitmap;
import android.view.View;

import actions.Sink;

import coil.memory.MemoryCache;

import com.google.ads.interactivemedia.v3.internal.jf_2;
import com.google.ads.interactivemedia.v3.internal.m1_2;
import com.google.ads.interactivemedia.v3.internal.wc_2;
import com.google.ads.interactivemedia.v3.internal.wd_2;
import com.google.ads.interactivemedia.v3.internal.xd_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.moloco.sdk.internal.gpp.d_2;
import com.moloco.sdk.internal.gpp.h_2;

import parser.ByteHolder;

import io.JsonEscapes;
import io.Writable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mathutil.IntIterator;
import mathutil.MathUtils;

import items.Item;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import app.oblanex.FileStorage;
import app.oblanex.SessionException;
import app.oblanex.SessionInfo;
import app.oblanex.SessionRecord;
import app.oblanex.SessionStore;
import app.oblanex.SessionIndex;

import extractor.ExtractorInput;

import animation.Animatable;
import animation.Curve;
import animation.Easings;
import animation.Swipeable;
import animation.Vector4;

import stream.StreamInput;

import vectorized.BezierEasing;
import app.telemetry.CrashTaskHandler;
import cache.CachedBitmap;

public final class DataBuffer implements Continuation, Writable, SessionStore, Sink, Animatable, Swipeable {
    /**
     * Chosen by the constructor; toString is the only method that branches on it, printing the
     * char contents for kind 6.
     */
    public final int kind;
    /**
     * Storage whose type depends on kind; ensureCapacity and pushInt replace the array rather than
     * resize it, so callers must re-read data after those calls.
     */
    public Object data;
    /**
     * Cursor, count or scalar parameter in the units of the kind: bit index, stack size, char
     * count, milliseconds or session id.
     */
    public int pos;

    /**
     * Kinds 5 and 9 get byte holders built with 8 for the variable-length integer readers, 7 an
     * int stack of 10, 8 an object stack of 256 slots, 10 an insertion-ordered map for the bitmap
     * cache, and 16 a one-element list holding null with pos 1; any other kind leaves data null
     * and pos 0.
     */
    public DataBuffer(int type) {
        kind = type;
        switch (type) {
            case 5: {
                data = new ByteHolder(8);
                return;
            }
            case 7: {
                data = new int[10];
                return;
            }
            case 8: {
                data = new Object[256];
                return;
            }
            case 9: {
                data = new ByteBuffer2(8);
                return;
            }
            case 10: {
                data = new LinkedHashMap();
                return;
            }
            case 16: {
                pos = 1;
                data = Collections.singletonList(null);
                return;
            }
        }
        pos = 0;
    }

    public DataBuffer(int durationMillis, Curve curve, int type) {
        kind = type;
        // Fails fast with a NullPointerException when curve is null.
        curve.getClass();
        switch (type) {
            // Kind 15 wraps a nested kind-14 buffer with the same duration and curve in a
            // BezierEasing, which evaluateStart and evaluateEnd delegate to; every other kind
            // stores the curve itself for interpolate.
            case 15: {
                pos = durationMillis;
                data = new BezierEasing(new DataBuffer(durationMillis, curve, 14));
                return;
            }
            default: {
                pos = durationMillis;
                data = curve;
                return;
            }
        }
    }

    public DataBuffer(int position, String text) {
        kind = 0;
        pos = position;
        data = text;
    }

    /**
     * Wraps an existing list as kind 16 with pos 0, unlike the int constructor's kind 16, which
     * starts at pos 1 with a single null element.
     */
    public DataBuffer(ArrayList list) {
        this.kind = 16;
        this.pos = 0;
        this.data = list;
    }

    /**
     * Sets only kind; data stays null, pos stays 0 and flag is ignored.
     */
    public DataBuffer(int type, boolean flag) {
        kind = type;
    }

    public DataBuffer(Object value, int position, int type) {
        this.kind = type;
        this.data = value;
        this.pos = position;
    }

    /** Decodes a base64url-style string into a flat array of bits, six per character. */
    public DataBuffer(String text) {
        this.kind = 3;
        int index = 0;
        // Throws NullPointerException on a null text before any array is allocated.
        text.getClass();
        // One boolean per bit, so pos can index bits directly; an empty text yields an empty
        // array.
        this.data = new boolean[text.length() * 6];
        int j = 0;
        while (index < text.length()) {
            char c;
            c = text.charAt(index);
            int k = j + 1;
            // Maps the character to its 6-bit value in base64 order: 'A'..'Z' give 0..25, 'a'..'z'
            // minus 'G' (71) give 26..51, digits plus 4 give 52..61, '-' or '+' give 62 ('>') and
            // '_' or '/' give 63 ('?'), so both the URL-safe and the standard symbols are
            // accepted.
            if (65 <= c && c < 91) {
                c -= 'A';
            } else if (97 <= c && c < 123) {
                c -= 'G';
            } else if (48 <= c && c < 58) {
                c += 4;
            } else if (c != '-' && c != '+') {
                if (c != '_' && c != '/') {
                    // Any other character, including the padding '=', goes to h_2.c and the
                    // constructor does not complete.
                    h_2.c("invalid character");
                    throw null;
                }
                c = '?';
            } else {
                c = '>';
            }
            // Writes the value most significant bit first: 'a' is 26, binary 011010, so bits j*6
            // to j*6+5 become false, true, true, false, true, false.
            for (int m = 0; m < 6; m++)
                ((boolean[]) data)[j * 6 + m] = ((c >> 5 - m & 0x01) == 1) ? true : false;
            index++;
            j = k;
        }
    }

    /**
     * Passes only when isValidLength accepts bitLength; otherwise the section number is put in the
     * message given to h_2.c.
     */
    public final void checkLength(int bitLength, int section) {
        if (!isValidLength(bitLength)) {
            IntRange range = h_2.a;
            h_2.c("section " + section + " is not the length its layout defines");
            throw null;
        }
    }

    public final synchronized void increment() {
        pos++;
    }

    /**
     * Returns null on an empty stack rather than throwing, and nulls the vacated slot so the stack
     * stops referencing the popped object.
     */
    public final Object popObject() {
        int j = pos;
        if (j > 0) {
            int n = --j;
            Object value = ((Object[]) data)[n];
            ((Object[]) data)[n] = null;
            pos = j;
            return value;
        }
        return null;
    }

    /**
     * Requires at least one pushed value, because pos is decremented before indexing.
     */
    public final int popInt() {
        return ((int[]) data)[--pos];
    }


    /**
     * Doubles the array when it is full: with pos 10 and the initial length 10, the array is
     * copied to length 20 before the value is stored at index 10.
     */
    public final void pushInt(int value) {
        int count = pos;
        if (count >= ((int[]) this.data).length) {
            this.data = Arrays.copyOf((int[]) this.data, 2 * count);
        }
        ((int[]) this.data)[(this.pos++)] = value;
    }

    /**
     * The object stack has the 256 slots set by the int constructor; once they are full, further
     * items are not stored and pos does not change.
     */
    public final void pushObject(Item item) {
        int i = this.pos;
        if (i < ((Object[]) this.data).length) {
            ((Object[]) this.data)[i] = item;
            this.pos += 1;
        }
    }

    /**
     * Keeps a list of weakly held bitmaps for each key, ordered from largest size to smallest, and
     * counts puts in pos so that trimCache runs periodically.
     */
    public final synchronized void putBitmap(MemoryCache.Key key, Bitmap bitmap, Map extras, int size)
    {
        LinkedHashMap cache = (LinkedHashMap) this.data;
        Object entry = cache.get(key);
        if (entry == null)
        {
            entry = new ArrayList();
            cache.put(key, entry);
        }
        ArrayList entries = (ArrayList) entry;
        // The identity hash together with the weak reference lets a later put recognise the same
        // bitmap object without holding it strongly.
        int identity = System.identityHashCode(bitmap);
        CachedBitmap cached = new CachedBitmap(identity, new WeakReference(bitmap), extras, size);
        int count = entries.size();
        int i = 0;
        // entries are kept ordered by size, largest first
        while (true) {
            if (i >= count) {
                entries.add(cached);
                break;
            }
            CachedBitmap existing = (CachedBitmap) entries.get(i);
            // Skips larger entries; the new entry goes before the first entry whose size is equal
            // or smaller, so sizes [300, 200, 100] with size 200 insert at index 1.
            if (size < existing.size) {
                i++;
                continue;
            }
            // If that entry already wraps the same bitmap, it is replaced in place, so putting a
            // bitmap again updates its size and extras instead of adding a second entry.
            if ((existing.identityHashCode == identity) && (existing.bitmap.get() == bitmap)) {
                entries.set(i, cached);
            } else {
                entries.add(i, cached);
            }
            break;
        }
        // pos counts puts since the last trim; the put that finds pos at 10, the eleventh after a
        // trim, calls trimCache, which resets pos to 0.
        if (this.pos++ >= 10)
        {
            trimCache();
        }
    }

    /**
     * Deletes the files of the session whose id is in pos, looked up in the SessionIndex held in
     * data. Statuses 4, 5 and 6 are accepted, and any other status raises SessionException
     * carrying the id. The primary file is removed for all three statuses, the secondary file only
     * for 5 and 6, and files that do not exist are skipped.
     */
    @Override
    public final Object deleteSession() {
        SessionIndex index = (SessionIndex) this.data;
        int requestedId = this.pos;
        SessionRecord record = index.getSession(requestedId);
        FileStorage fileStorage = index.fileStorage;
        int sessionId = record.index;

        SessionInfo info = record.info;
        int status = info.status;
        long generation = info.generation;
        String session = info.name;

        // Both file paths come from the same record index, generation and name, so the two lookups
        // locate files of the same session.
        if ((status == 5) || (status == 6) || (status == 4)) {
            File file = fileStorage.getPrimaryFile(sessionId, generation, session);
            if (file.exists()) {
                FileStorage.delete(fileStorage.getPrimaryFile(sessionId, generation, session));
            }
            status = info.status;
            if ((status == 5) || (status == 6)) {
                File secondaryFile = fileStorage.getSecondaryFile(sessionId, generation, session);
                if (secondaryFile.exists()) {
                    FileStorage.delete(fileStorage.getSecondaryFile(sessionId, generation, session));
                }
            }
        } else {
            String msg = String.format("Could not safely delete session %d because it is not in a terminal state.", new Object[] { requestedId });
            throw new SessionException(msg, requestedId);
        }
        return null;
    }

    /**
     * Grows the char array when its length does not exceed offset+count, to the larger of offset*2
     * and offset+count: offset 10, count 3 and length 12 give 20, while offset 0 and count 5 give
     * exactly 5.
     */
    public final void ensureCapacity(int offset, int count) {
        int required = offset + count;
        char[] buffer = (char[]) data;
        if (buffer.length <= required) {
            int j;
            j = offset * 2;
            if (required >= j) {
                j = required;
            }
            data = Arrays.copyOf(buffer, j);
        }
    }

    /**
     * Reserves one slot at pos before storing, then advances pos by one.
     */
    @Override
    public final void writeChar(char value)
    {
        int i = 0 + 1;
        ensureCapacity(this.pos, i);
        char[] chars = (char[])this.data;
        int j = this.pos;
        this.pos = (j + 1);
        chars[j] = value;
    }

    /**
     * Appends the decimal text of value without quotes, so -42 adds the three chars '-', '4', '2'.
     */
    @Override
    public final void writeLong(long value) {
        writeRaw(String.valueOf(value));
    }

    /**
     * Copies value verbatim with no quoting or escaping; an empty string returns before any
     * capacity check, and null throws NullPointerException.
     */
    @Override
    public final void writeRaw(String value) {
        value.getClass();
        int i = value.length();
        if (i == 0) {
            return;
        } else {
            ensureCapacity(this.pos, i);
            char[] chars = (char[])this.data;
            int j = this.pos;
            value.getChars(0, value.length(), chars, j);
            this.pos = (i + this.pos);
            return;
        }
    }

    /**
     * Appends value as a quoted JSON string. The fast path copies the whole string after the
     * opening quote and scans it in place; when no character needs escaping, a 3-char value at pos
     * 0 puts quotes at 0 and 4 and the text at 1 to 3, leaving pos at 5.
     */
    @Override
    public final void writeString(String value) {
        value.getClass();
        int length = value.length();
        int i = length + 2;
        ensureCapacity(this.pos, i);
        char[] chars = (char[]) this.data;
        int j = this.pos;
        int cursor = j + 1;
        chars[j] = '"';
        int k = value.length();
        value.getChars(0, k, chars, cursor);
        k += cursor;
        int m = cursor;
        while (m < k) {
            char c = chars[m];
            // Characters at or beyond the table length are never escaped; inside the table, a zero
            // marker means the character is copied unchanged.
            byte[] escapeTable = JsonEscapes.escapeMarkers;
            if (c < escapeTable.length) {
                byte marker = escapeTable[c];
                if (marker != 0) {
                    // an escape is needed: rewrite the rest of the string from this character on
                    length = value.length();
                    // Restarts from the source string at the same index, because escapes lengthen
                    // the output and would overwrite the characters already copied to their right;
                    // writing resumes at m, where the first escaped character sits.
                    for (int i1 = m - cursor; i1 < length; i1++) {
                        // Each step re-reads this.data, because ensureCapacity may replace the
                        // array and leave older local references stale.
                        ensureCapacity(m, 2);
                        char ch = value.charAt(i1);
                        byte[] tbl = JsonEscapes.escapeMarkers;
                        int writeCursor;
                        if (ch < tbl.length) {
                            int escape = tbl[ch];
                            if (escape != 0) {
                                // Marker 1 selects a whole replacement string from escapeStrings;
                                // any other nonzero marker is written as a backslash followed by
                                // the marker itself as a char.
                                if (escape == 1) {
                                    String replacement = JsonEscapes.escapeStrings[ch];
                                    replacement.getClass();
                                    ensureCapacity(m, replacement.length());
                                    char[] repArr = (char[]) this.data;
                                    replacement.getChars(0, replacement.length(), repArr, m);
                                    m = replacement.length() + m;
                                    this.pos = m;
                                    continue;
                                }

                                char[] strArr = (char[]) this.data;
                                strArr[m] = '\\';
                                strArr[(m + 1)] = ((char) escape);
                                m += 2;
                                this.pos = m;
                                continue;
                            } else {
                                char[] strArr = (char[]) this.data;
                                strArr[m] = ((char) ch);
                                writeCursor = m + 1;
                            }
                        } else {
                            char[] strArr = (char[]) this.data;
                            strArr[m] = ((char) ch);
                            writeCursor = m + 1;
                        }
                        m = writeCursor;
                    }
                    // Room for the closing quote is reserved separately, because the loop reserved
                    // space only for the characters it wrote.
                    ensureCapacity(m, 1);
                    char[] strArr = (char[]) this.data;
                    strArr[m] = '"';
                    this.pos = (m + 1);
                    return;
                }
            }
            m += 1;
        }
        // No escape was found, so the room reserved at the start, length plus 2, already covers
        // the closing quote at k.
        chars[k] = '"';
        this.pos = (k + 1);
    }

    // Animatable
    @Override
    public long durationMicros(float fromRatio, float toRatio, float dampingRatio) {
        // Returns pos, a duration in milliseconds, times 1,000,000, the same factor interpolate
        // divides its time by, so a pos of 300 gives 300,000,000; the ratios are ignored.
        return pos * 1000000L;
    }

    @Override
    public long durationAt$ui_release(
            Vector4 initialValue,
            Vector4 targetValue,
            Vector4 initialVelocity) {
        // Null checks only; the vectors do not affect the result, which equals durationMicros.
        initialValue.getClass();
        targetValue.getClass();
        initialVelocity.getClass();
        return pos * 1000000L;
    }

    // Sink
    @Override
    public boolean hideSheet(View view) {
        ((BottomSheetBehavior) data).B(pos);
        // Reports the call as handled in every case, once pos has been passed to B on the behavior
        // held in data.
        return true;
    }

    // Animatable
    @Override
    public float interpolate(long timeNanos, float start, float end, float initialVelocity) {
        // Converts to whole milliseconds and clamps to 0..pos, so later times hold the end value;
        // a pos of 0 gives progress 1 and returns end at once instead of dividing by zero.
        long t = timeNanos / 1000000L;
        long clamped = MathUtils.clampLong(t, 0L, pos);
        float progress = (pos == 0) ? 1.0F : (float) clamped / pos;
        progress = MathUtils.clampFloat(progress, 0.0F, 1.0F);
        // Eases progress with the curve in data, then blends linearly: pos 300 at 150 ms gives
        // 0.5, and if the curve maps that to 0.8, start 0 and end 10 give 8.
        progress = ((Curve) data).transform(progress);
        CrashTaskHandler defaultEasing = Easings.DEFAULT;
        return end * progress + (1.0F - progress) * start;
    }

    @Override
    public Vector4 evaluateStart$ui_release(
            long timeNanos,
            Vector4 initialValue,
            Vector4 targetValue,
            Vector4 initialVelocity) {
        initialValue.getClass();
        targetValue.getClass();
        initialVelocity.getClass();
        // Delegates to the BezierEasing built by the kind-15 constructor; any other kind fails the
        // cast.
        Vector4 result = ((BezierEasing) data).evaluateStart$ui_release(timeNanos, initialValue, targetValue, initialVelocity);
        return result;
    }

    @Override
    public Vector4 evaluateEnd$ui_release(
            long timeNanos,
            Vector4 initialValue,
            Vector4 targetValue,
            Vector4 initialVelocity) {
        initialValue.getClass();
        targetValue.getClass();
        initialVelocity.getClass();
        Vector4 result = ((BezierEasing) data).evaluateEnd$ui_release(timeNanos, initialValue, targetValue, initialVelocity);
        return result;
    }

    // Animatable
    @Override
    public float velocityAt(long timeNanos, float start, float end, float initialVelocity) {
        // Estimates velocity as the change over the last millisecond times 1000, giving units per
        // second; at t = 150 it compares the values at 149 and 150 ms.
        long t = MathUtils.clampLong(timeNanos / 1000000L, 0L, pos);
        if (t < 0L) {
            return 0.0F;
        }
        // At time zero there is no earlier sample, so the supplied initial velocity is returned
        // unchanged.
        if (t == 0L) {
            return initialVelocity;
        }
        float p1 = interpolate((t - 1L) * 1000000L, start, end, initialVelocity);
        float p2 = interpolate(t * 1000000L, start, end, initialVelocity);
        return (p2 - p1) * 1000.0F;
    }

    /**
     * On success, builds a wd_2 from the task result and the bytes taken from the source held in
     * data, sets its b field to pos and calls B, then returns TRUE; a failed task returns FALSE
     * without touching data.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            int count = this.pos;
            m1_2 source = (wc_2) this.data;
            xd_2 result = (xd_2) task.getResult();
            byte[] bytes = ((jf_2) source.c()).b();
            result.getClass();
            wd_2 request = new wd_2(result, bytes);
            request.b = count;
            request.B();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public String toString() {
        // Only kind 6 renders content, the first pos chars of the char array; every other kind
        // uses Object.toString.
        switch (kind) {
            case 0:
            default:
                return super.toString();
            case 6:
                return new String((char[]) data, 0, pos);
        }
    }

    /** Reads a Fibonacci-coded integer, terminated by two consecutive 1 bits. */
    public final int readFibonacci() {
        // a accumulates the sum, while b and c walk the Fibonacci numbers 1, 2, 3, 5, 8 and so on,
        // b being the weight of the current bit. Bits 0, 1, 1 decode as 2, because weight 2 is
        // added and the second 1 ends the code; bits 1, 1 decode as 1.
        int a = 0;
        int b = 1;
        int c = 2;
        int prev = 0;
        int i = 0;
        // At most 24 bits are read, and a code with no terminating pair in that span goes to
        // h_2.c.
        while (i < 24) {
            int bit = readBits(1);
            if (bit == 1 && prev == 1) {
                return a;
            }
            if (bit == 1) {
                a += b;
            }
            int t = b + c;
            b = c;
            c = t;
            i++;
            prev = bit;
        }
        h_2.c("Fibonacci integer too long");
        throw null;
    }

    /**
     * Reads count bits most significant first and advances pos by count, so bits 1, 0, 1 give 5;
     * the length check comes first, so a short input leaves pos unchanged.
     */
    public final int readBits(int count) {
        int result = 0;
        if (this.pos + count > ((boolean[])this.data).length) {
            h_2.c("too short");
            throw null;
        }
        for (int j = 0; j < count; j++) {
            int bitValue = ((boolean[])this.data)[this.pos] ? 1 : 0;
            result = result << 1 | bitValue;
            this.pos = (this.pos + 1);
        }
        return result;
    }

    public final com.moloco.sdk.internal.gpp.i_2 readOptOutSection(int offset, int section) {
        // pos jumps to the absolute bit offset, so this read does not depend on earlier reads.
        this.pos = offset;
        // A 2-bit field: 0, 1 and 2 map to the three enum values, and 3 goes to h_2.c with the
        // section number.
        switch (readBits(2)) {
            case 0:
                return com.moloco.sdk.internal.gpp.i_2.NOT_APPLICABLE;
            case 1:
                return com.moloco.sdk.internal.gpp.i_2.OPTED_OUT;
            case 2:
                return com.moloco.sdk.internal.gpp.i_2.DID_NOT_OPT_OUT;
            default:
                IntRange range = h_2.a;
                h_2.c("section " + section + " has an invalid opt-out value");
        }
        throw null;
    }

    /**
     * Reads a 12-bit entry count, then for each entry a 1-bit flag: 0 adds one id and 1 adds an
     * inclusive range. Both are coded as Fibonacci deltas from the previous id; each delta is at
     * least 1, because the terminating pair needs a 1 bit already added, so ids strictly increase.
     */
    public final ArrayList readSectionIds() {
        ArrayList ids = new ArrayList();
        int j = 0;
        int prev = 0;
        for (int total = this.readBits(12); prev < total; prev++)
        {
            int i;
            if (this.readBits(1) == 0)
            {
                j = j + this.readFibonacci();
                ids.add(Integer.valueOf(j));
            }
            else
            {
                // The range start is the previous id plus one delta, and the end is the start plus
                // another: previous 0 with deltas 3 and 2 adds ids 3, 4 and 5 and leaves j at 5.
                i = j + this.readFibonacci();
                j = i + this.readFibonacci();
                // Ends above 1000 are rejected before the loop, which bounds how many ids one
                // range can add.
                if (j > 1000)
                {
                    h_2.c("section range too large");
                    throw null;
                }
                while (i <= j)
                {
                    ids.add(Integer.valueOf(i));
                    i++;
                }
            }
            if (j > 1000)
            {
                h_2.c("section ID too large");
                throw null;
            }
        }
        return ids;
    }

    /** Reads a variable-length integer whose length is given by the leading zero bits of its first byte. */
    public final long readVintFromInput(ExtractorInput input)
    {
        // Peeks the first byte into the holder in data; a zero byte has no length marker and
        // yields Long.MIN_VALUE.
        ByteBuffer2 buffer = (ByteBuffer2) this.data;
        byte[] bytes = buffer.data;
        input.peekFully(bytes, 0, 1, false);
        int prefixLength = 0;
        int first = buffer.data[0] & 0xff;
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask;
        // The leading zero bits before the first 1 give the count of extra bytes; the marker bit
        // is cleared and the extra bytes are appended big-endian. For bytes 0x40 0x05 there is one
        // leading zero, 0x40 clears to 0, the value becomes 5 and pos advances by 2.
        for (mask = 128; (first & mask) == 0; mask >>= 1) {
            prefixLength += 1;
        }

        int value = first & (~mask);

        input.peekFully(buffer.data, 1, prefixLength, false);

        int i = 0;
        while (i < prefixLength) {
            i++;
            value = (buffer.data[i] & 0xFF) + (value << 8);
        }
        // pos accumulates the total encoded length read across calls.
        this.pos += prefixLength + 1;

        return value;
    }

    /**
     * Decodes the same format as readVintFromInput, reading through a StreamInput into the
     * ByteHolder held in data.
     */
    public final long readVintFromStream(StreamInput streamInput) {
        StreamInput input = streamInput;
        Object holder = this.data;
        Object bytes = ((ByteHolder) holder).data;
        input.peekFully((byte[]) bytes, 0, 1, false);
        int prefixLength = 0;
        int first = ((byte[]) ((ByteHolder) holder).data)[0];
        int base = first & 0xFF;
        int count = 128;
        if (base != 0) {

            while ((base & count) == 0) {
                prefixLength += 1;
                count >>= 1;
            }

            int value = base & (~count);  // clear the length marker bit

            input.peekFully((byte[]) bytes, 1, prefixLength, false);
            for (int i = 0; i < prefixLength; i++) {
                value <<= 8;
                int v = ((byte[]) bytes)[1 + i] & 0xFF;  // read each byte after the first
                value += v;
            }
            this.pos = this.pos + prefixLength + 1;
            return value;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Uses the same 2-bit layout as readOptOutSection, mapping to consent values instead.
     */
    public final d_2 readConsentSection(int offset, int section) {
        pos = offset;
        switch (readBits(2))
        {
            default:
                IntRange range = h_2.a;
                String str = "section " + section + " has an invalid consent value";
                h_2.c(str);
                throw null;
            case 0:
                return d_2.NOT_APPLICABLE;
            case 1:
                return d_2.NO_CONSENT;
            case 2:
                return d_2.CONSENT;
        }
    }

    /** Checks the bit count against the layout length, allowing only zero bits as padding. */
    public final boolean isValidLength(int bitLength) {
        // count is the number of characters needed for bitLength bits, and remainder the number
        // needed after rounding up to whole bytes. For 10 bits these are 2 and 3, so texts of 2 or
        // 3 characters pass; for 20 bits both are 4.
        int count = (bitLength + 5) / 6;
        int remainder = ((bitLength + 7) / 8 * 8 + 5) / 6;
        boolean[] bits = (boolean[])this.data;
        int groups = bits.length / 6;
        if ((groups == count) || (groups == remainder))
        {
            // Every bit past bitLength must be false: the first true bit in that tail returns
            // false, and an empty tail passes.
            kotlin.ranges.a_2 range = MathUtils.rangeUntil(bitLength, bits.length);
            if (range instanceof Collection) {
                Collection collection = (Collection)range;
                if (collection.isEmpty()) {
                    return true;
                }
            }
            IntIterator iterator = range.iterator();
            do {
                if (!iterator.hasNext) {
                    return true;
                }
            } while (!bits[iterator.nextInt()]);
            return false;
        }
        return false;
    }

    /**
     * Resets the put counter and drops entries whose bitmap has been collected; a key is removed
     * once its list is empty or its single entry has been cleared.
     */
    public final void trimCache()
    {
        this.pos = 0;
        Iterator iterator = ((LinkedHashMap)this.data).values().iterator();
        while (iterator.hasNext())
        {
            ArrayList entries = (ArrayList)iterator.next();
            if (entries.size() <= 1)
            {
                CachedBitmap first = (CachedBitmap)CollectionsKt.firstOrNull(entries);
                if ((first != null ? (Bitmap)first.bitmap.get() : null) == null) {
                    iterator.remove();
                }
            }
            else
            {
                int i = entries.size();
                int j = 0;
                for (int k = 0; k < i; k++)
                {
                    // j counts the removals so far, so m = k - j is the current index of the k-th
                    // original entry; with three entries and the second cleared, k = 2 checks
                    // index 1.
                    int m = k - j;
                    if (((CachedBitmap)entries.get(m)).bitmap.get() == null)
                    {
                        entries.remove(m);
                        j++;
                    }
                }
                if (entries.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

}
