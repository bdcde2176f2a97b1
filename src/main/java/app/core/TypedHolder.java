/*
 * Packs many unrelated roles into one class: each instance carries a final kind and two untyped
 * slots, first and second, which the constructors fill and each method casts to the types its role
 * needs. The roles include a WebVTT parser built on a byte buffer and a CssParser, a seek search
 * over program stream packs using a timestamp adjuster, a transport stream section reader that
 * registers readers per pid, an emoji span collector, a file writer that keeps a .bak backup, ad
 * error and response forwarding, window insets handling across a view pager's children, a task
 * completion listener, a run-once call wrapper and a per-dispatcher event builder. Besides
 * choosing slot contents in the int constructor, kind is read only by toString, zza and zzb, so
 * every other method assumes the caller picked an instance of the right kind. Several slots hold
 * mutable state that is reused across calls, such as the insets Rect, the lazily created spannable
 * and the scan buffers.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.k1_2;
import androidx.core.view.v0_2;

import ads.AdErrorEvent;
import ads.AdErrorListener;

import app.resources.PsSeekHelper;
import app.resources.PsTimestampReader;
import app.resources.SectionPayloadReader;
import app.resources.SectionReader;
import app.resources.TrackIdGenerator;
import app.resources.TsExtractor;

import app.input.InputMappingUtils;

import callbacks.HolderInitializer;

import collection.ReferenceList;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgChannel;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;
import com.google.ads.interactivemedia.v3.impl.data.ActivityMonitorData;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.impl.data.NetworkResponseData;
import com.google.ads.interactivemedia.v3.impl.n0_2;
import com.google.ads.interactivemedia.v3.impl.t0_2;
import com.google.ads.interactivemedia.v3.internal.ai_2;
import com.google.ads.interactivemedia.v3.internal.j8_2;
import com.google.ads.interactivemedia.v3.internal.qa_2;
import com.google.ads.interactivemedia.v3.internal.z9;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.play.games.internal.a2_2;
import com.google.android.libraries.play.games.internal.b2_2;
import com.google.android.libraries.play.games.internal.b8;
import com.google.android.libraries.play.games.internal.cd_2;
import com.google.android.libraries.play.games.internal.d2_2;
import com.google.android.libraries.play.games.internal.d7_2;
import com.google.android.libraries.play.games.internal.f2_2;
import com.google.android.libraries.play.games.internal.f7_2;
import com.google.android.libraries.play.games.internal.f8;
import com.google.android.libraries.play.games.internal.g7_2;
import com.google.android.libraries.play.games.internal.h2_2;
import com.google.android.libraries.play.games.internal.i3_2;
import com.google.android.libraries.play.games.internal.l2_2;
import com.google.android.libraries.play.games.internal.n2_2;
import com.google.android.libraries.play.games.internal.q3_2;
import com.google.android.libraries.play.games.internal.v6_2;
import com.google.android.libraries.play.games.internal.wa;
import com.google.android.libraries.play.games.internal.ya;
import com.google.android.libraries.play.games.internal.yb_2;
import com.google.android.libraries.play.games.internal.z6_2;
import com.google.android.libraries.play.games.internal.zb_2;
import com.google.android.libraries.play.games.internal.zzam;
import com.google.android.libraries.play.games.internal.zzcl;
import com.google.android.libraries.play.games.internal.zzcn;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.o0_2;
import com.quaneno.wormszone.GameActivity;

import cues.SubtitleOutput;

import emoji.SpanFactory;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekPosition;

import failures.Failures;

import gamesession.ActivityInfoSource;

import lazyinit.Lazies;

import model.Format;

import parser.ParserException;

import sort.compare.CssParser;
import sort.compare.WebvttCue;
import sort.compare.WebvttCueParser;
import sort.compare.WebvttHeaderParser;
import sort.compare.WebvttStyle;
import sort.compare.WebvttSubtitle;

import strings.AsciiCase;

import strutil.StringBuilders;

import subtitle.OutputOptions;
import subtitle.SubtitleParser;

import tasks.TaskTracker;

import text.Cue;
import text.Subtitle;

import textformat.Messages;

import tracks.TrackHolder;

import util.ArraySearch;
import util.Checks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

public final class TypedHolder implements SubtitleParser, androidx.emoji2.text.n_2, androidx.core.view.x_2, Extractor,
        SectionPayloadReader, OnCompleteListener, Subtitle, ai_2, n2_2,
        com.google.common.util.concurrent.b0_2 {
    /**
     * Fixed role tag. Apart from the int constructor's switch, it is read only by toString, zza
     * and zzb.
     */
    public final int kind;
    /**
     * Untyped slot whose content depends on kind. A method meant for another kind fails with a
     * ClassCastException, or with a NullPointerException when the slot was left null, as it is for
     * kind 18.
     */
    public Object first;
    public Object second;

    // The kind selects which of the implemented roles this instance plays.
    public TypedHolder(int kind) {
        this.kind = kind;
        // Kinds 3, 4, 9 and 18 get specific slot contents. Any other value falls to the default
        // pair of a ByteBuffer2 and a CssParser, which is what parseWebVtt expects in first and
        // second.
        switch (kind) {
            case 3:
                // Kind 3 leaves second null.
                this.first = new HashMap<>();
                this.second = null;
                return;
            case 4:
                {
                    // Kind 4 starts with an empty ReferenceList backed by a 16-slot array, plus a
                    // fresh ReferenceQueue. A size of 0 marks every slot as unused.
                    Reference[] references = new Reference[16];
                    ReferenceList referenceList = new ReferenceList();
                    referenceList.items = references;
                    referenceList.size = 0;
                    this.first = referenceList;
                    this.second = new ReferenceQueue<>();
                    return;
                }
            case 9:
                // Two independent sparse int maps. clear() empties only the first one.
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 18:
                // Kind 18 leaves both slots null.
                return;
            default:
                this.first = new ByteBuffer2();
                this.second = new CssParser();
                return;
        }
    }

    // Counts the groups needed for itemCount items with at most groupSize items per group.
    public static int countGroups(int itemCount, int groupSize) {
        // column counts the items in the current group and resets to 0 when it reaches groupSize,
        // so each completed group adds one to groups. For groupSize 2 and 4 items the loop ends
        // with groups 2 and column 0, and the result is 2.
        int column = 0;
        int groups = 0;
        for (int i = 0; i < itemCount; i++) {
            if (++column == groupSize) {
                groups++;
                column = 0;
            } else if (column > groupSize) {
                groups++;
                column = 1;
            }
        }
        // Adds one more group only when column+1 exceeds groupSize after the loop. With groupSize
        // 0 and 3 items, groups is 3 and column is 1, so 4 is returned.
        return column + 1 > groupSize ? groups + 1 : groups;
    }

    @Override
    public void flush() {
        // Used by kind 12: discards whatever the scan buffer held by pointing it at the shared
        // empty byte array with limit 0. The getClass call throws NullPointerException if the slot
        // is null.
        ByteBuffer2 parsableByteArray = (ByteBuffer2) this.second;
        byte[] bytes = CommonUtil.EMPTY_BYTES;
        parsableByteArray.getClass();
        parsableByteArray.reset(bytes, bytes.length);
    }

    @Override
    public SeekPosition readSeekPosition(ExtractorInput input, long timeUs) {
        // Scans forward from the current read position without consuming input. At most 20000
        // bytes are peeked into the reusable buffer in second, or fewer when the input's reported
        // length leaves less.
        long currentInputPosition = input.getPosition();
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - currentInputPosition);
        ByteBuffer2 packet = (ByteBuffer2) this.second;
        packet.resetCapacity(bytesToSearch);
        // The window is filled from index 0. Every position found below is an offset into this
        // window and is added back to currentInputPosition in the results.
        input.peekFully(packet.data, 0, bytesToSearch);
        // pack records where the last stepped-over pack ended, nextStartCodePosition where the
        // newest timestamp's pack body began, and nextPts that timestamp. The value
        // -9223372036854775807 serves throughout as the unset sentinel.
        int pack = -1;
        int nextStartCodePosition = -1;
        long nextPts = -9223372036854775807L;
        // At least four bytes are needed to peek a start code. Bytes that do not begin a 442 code
        // are skipped one at a time.
        while (packet.bytesLeft() >= 4) {
            if (PsSeekHelper.peekInt(packet.position, packet.data) != 442) {
                packet.skipBytes(1);
                continue;
            }
            packet.skipBytes(4);
            // Reads the timestamp that follows the 442 code. An unset result skips the
            // comparisons, but the pack is still stepped over below.
            long pts = PsTimestampReader.readScr(packet);
            if (pts != -9223372036854775807L) {
                // Timestamps pass through the TimestampAdjuster in first before they are compared
                // with timeUs.
                long ptsTime = ((TimestampAdjuster) this.first).adjustTimestamp(pts);
                // If the very first timestamp already lies past the target, a -1 SeekPosition
                // carries that time and the window start. Otherwise the position recorded for the
                // previous timestamp is returned as a 0 SeekPosition.
                if (ptsTime > timeUs) {
                    if (nextPts == -9223372036854775807L) {
                        return new SeekPosition(-1, ptsTime, currentInputPosition);
                    }
                    return new SeekPosition(0, -9223372036854775807L, currentInputPosition + nextStartCodePosition);
                }
                nextPts = ptsTime;
                nextStartCodePosition = packet.position;
                // Stops early when this timestamp is within 100000 of the target. For timeUs
                // 500000, a pack at 420000 qualifies because 520000 > 500000; one at 390000 does
                // not, so the scan continues.
                if (100000L + nextPts > timeUs) {
                    return new SeekPosition(0, -9223372036854775807L, currentInputPosition + nextStartCodePosition);
                }
            }
            // previousPosition is set to the window limit. Every bail-out below therefore jumps to
            // the end, and the outer loop stops because fewer than four bytes remain.
            int previousPosition = packet.limit;
            if (packet.bytesLeft() >= 10) {
                // Skips nine bytes of the pack header. The low three bits of the next byte give
                // the number of stuffing bytes that follow.
                packet.skipBytes(9);
                int stuffingLength = packet.readUnsignedByte() & 7;
                if (packet.bytesLeft() >= stuffingLength) {
                    packet.skipBytes(stuffingLength);
                    if (packet.bytesLeft() >= 4) {
                        pesPackets: {
                            // An optional 443 header is skipped using its two-byte length. If that
                            // length runs past the window, the scan ends.
                            if (PsSeekHelper.peekInt(packet.position, packet.data) == 443) {
                                packet.skipBytes(4);
                                int length = packet.readUnsignedShort();
                                if (packet.bytesLeft() < length) {
                                    packet.setPosition(previousPosition);
                                    break pesPackets;
                                }
                                packet.skipBytes(length);
                            }
                            // Steps over consecutive packets whose four-byte code has 1 in its top
                            // 24 bits, excluding 442 and 441. Each is skipped by its two-byte
                            // length, clamped to the limit, and the first other code ends the
                            // pack.
                            while (packet.bytesLeft() >= 4) {
                                int startCodePrefix = PsSeekHelper.peekInt(packet.position, packet.data);
                                if (startCodePrefix != 442 && startCodePrefix != 441 && startCodePrefix >>> 8 == 1) {
                                    packet.skipBytes(4);
                                    if (packet.bytesLeft() < 2) {
                                        packet.setPosition(previousPosition);
                                        break;
                                    }
                                    int pesPacketLength = packet.readUnsignedShort();
                                    packet.setPosition(Math.min(packet.limit, packet.position + pesPacketLength));
                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        packet.setPosition(previousPosition);
                    }
                } else {
                    packet.setPosition(previousPosition);
                }
            } else {
                packet.setPosition(previousPosition);
            }
            // pack marks the end of the pack just stepped over; the -2 result below uses it.
            pack = packet.position;
        }
        // Reached when every timestamp seen was at least 100000 below the target. A -2
        // SeekPosition then gives the last timestamp and the end of the last pack. With no
        // timestamp seen at all, SeekPosition.NONE is returned.
        if (nextPts != -9223372036854775807L) {
            return new SeekPosition(-2, nextPts, currentInputPosition + pack);
        }
        return SeekPosition.NONE;
    }

    @Override
    public void initTrackOutput(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
    }

    @Override
    public ListenableFuture call() {
        // first holds the run state. Only a caller whose compareAndSet moves it from NOT_RUN to
        // STARTED reaches the delegate in second; every other call gets the fallback instead.
        AtomicReference state = (com.google.common.util.concurrent.h0_2) this.first;
        int runFlag = com.google.common.util.concurrent.h0_2.f;
        if (!state.compareAndSet(com.google.common.util.concurrent.g0_2.NOT_RUN,
                com.google.common.util.concurrent.g0_2.STARTED)) {
            // The fallback is the shared o0_2.b instance, or a new o0_2 when that field is null.
            o0_2 cancelled = o0_2.b;
            if (cancelled != null) {
                return cancelled;
            }
            return new o0_2();
        }
        return ((com.google.common.util.concurrent.b0_2) this.second).call();
    }

    @Override
    public void consumeSection(ByteBuffer2 sectionData) {
        // Kind 13: parses a section listing programs and registers a SectionReader in the
        // TsExtractor for each new pid it names.
        TsExtractor tsExtractor = (TsExtractor) this.second;
        SparseArray sectionReaders = tsExtractor.sectionReaders;
        BitReader patScratch = (BitReader) this.first;
        // The first byte must be 0 and the second must have its top bit set; otherwise the whole
        // section is ignored. Both bytes are consumed here, and the six skipped next complete an
        // eight-byte header.
        if (sectionData.readUnsignedByte() != 0 || (sectionData.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        sectionData.skipBytes(6);
        // Every remaining four-byte group is treated as one entry, rounding down. For example, 14
        // bytes left give 3 entries and leave 2 bytes unread.
        int programCount = sectionData.bytesLeft() / 4;
        for (int i = 0; i < programCount; i++) {
            // Each entry is copied into the 4-byte BitReader from first and read from bit 0: 16
            // bits of program number, 3 skipped bits, then a 13-bit pid.
            sectionData.readBytes(patScratch.data, 0, 4);
            patScratch.setPosition(0);
            int programNumber = patScratch.readBits(16);
            patScratch.skipBits(3);
            // Program number 0 gets no reader; its 13 bits are skipped.
            if (programNumber == 0) {
                patScratch.skipBits(13);
            } else {
                int pid = patScratch.readBits(13);
                // A pid that already has a reader is left alone, so repeated sections do not raise
                // pendingPmtCount again.
                if (sectionReaders.get(pid) == null) {
                    sectionReaders.put(pid, new SectionReader(new androidx.room.z_2(tsExtractor, pid)));
                    tsExtractor.pendingPmtCount++;
                }
            }
        }
        // The reader at key 0 is removed after every accepted section.
        sectionReaders.remove(0);
    }

    @Override
    public boolean e(CharSequence charSequence, int start, int end, androidx.emoji2.text.v_2 emojiMetadata) {
        // Metadata whose flag field has the bit with value 4 set is accepted without adding a
        // span.
        if ((emojiMetadata.c & 4) > 0) {
            return true;
        }
        // The spannable is created lazily on the first span and then reused. Text that is already
        // Spannable is wrapped directly; anything else is copied into a SpannableString. Later
        // calls keep using that first result even if a different charSequence is passed.
        if ((androidx.emoji2.text.x_2) this.first == null) {
            this.first = new androidx.emoji2.text.x_2(charSequence instanceof Spannable ? (Spannable) charSequence
                    : new SpannableString(charSequence));
        }
        ((SpanFactory) this.second).getClass();
        androidx.emoji2.text.w_2 emojiSpan = new androidx.emoji2.text.w_2(emojiMetadata);
        ((androidx.emoji2.text.x_2) this.first).setSpan(emojiSpan, start, end, 33);
        return true;
    }

    @Override
    public zzam f(d2_2 request) {
        // For each entry in session.b, builds one event for its dispatcher, sends it, and records
        // a new timestamp under the dispatcher's key. The returned zzam holds only the keys of
        // entries handled in this call.
        b2_2 session = (b2_2) this.first;
        zzam previousTimestamps = (zzam) this.second;
        zzam timestamps = new zzam();
        List dispatchers = session.b;
        int size = dispatchers.size();
        for (int i = 0; i < size; i++) {
            a2_2 entry = (a2_2) dispatchers.get(i);
            TypedHolder clientInfo = session.c;
            l2_2 dispatcher = entry.a;
            String key = dispatcher.c;
            // Uses the timestamp stored under the same key in the zzam held in second, or the
            // default l2_2.f when none exists.
            Parcelable prevTimestamp = (Parcelable) previousTimestamps.b.get(key);
            if (prevTimestamp == null) {
                prevTimestamp = l2_2.f;
            }
            // The diff wrapper is built separately for each dispatcher from request.a.a. Each
            // setter call on a builder is preceded by b() on that builder.
            b8 diffListWrapperBuilder = ya.w();
            f2_2 delta = request.a;
            i3_2 removed = request.c;
            wa diffWrapper = delta.a;
            diffListWrapperBuilder.b();
            ya.x((ya) diffListWrapperBuilder.c, diffWrapper);
            i3_2 changed = request.b;
            // A change list is attached only when request.b or request.c has entries. Any entry in
            // request.b calls Failures.raise() and returns null before this or any later
            // dispatcher is sent to. Only removals from request.c are copied into the change list.
            if (!changed.isEmpty() || !removed.isEmpty()) {
                b8 changeListWrapperBuilder = d7_2.w();
                Iterator changesIt = changed.g();
                if (changesIt.hasNext()) {
                    changesIt.next().getClass();
                    Failures.raise();
                    return null;
                }
                Iterator removesIt = removed.g();
                while (removesIt.hasNext()) {
                    changeListWrapperBuilder.h((d7_2) removesIt.next());
                }
                d7_2 changes = (d7_2) changeListWrapperBuilder.g();
                diffListWrapperBuilder.b();
                ya.y((ya) diffListWrapperBuilder.c, changes);
            }
            ya diffListWrapper = (ya) diffListWrapperBuilder.g();
            clientInfo.getClass();
            ActivityInfoSource infoSource = (ActivityInfoSource) clientInfo.second;
            b8 builder = z6_2.w();
            // Application details come from the package info of the GameActivity held by the
            // ActivityInfoSource in clientInfo.second. Version code and name are set only when
            // package info is available; the package name is always set.
            InputMappingUtils infoUtils = (InputMappingUtils) infoSource.infoUtils;
            GameActivity gameActivity = (GameActivity) infoSource.activity;
            infoUtils.getClass();
            PackageInfo pi = InputMappingUtils.getPackageInfo(gameActivity);
            Integer versionCode = pi == null ? null : pi.versionCode;
            if (versionCode != null) {
                int versionCode2 = versionCode;
                builder.b();
                z6_2.z((z6_2) builder.c, versionCode2);
            }
            // Package info is looked up a second time for the version name. A null result from
            // either lookup just leaves that field unset.
            pi = InputMappingUtils.getPackageInfo(gameActivity);
            String versionName = pi == null ? null : pi.versionName;
            if (versionName != null) {
                builder.b();
                z6_2.y((z6_2) builder.c, versionName);
            }
            builder.b();
            z6_2.A((z6_2) builder.c);
            String packageName = gameActivity.getPackageName();
            builder.b();
            z6_2.x((z6_2) builder.c, packageName);
            // The app details are wrapped into an extras map under the single key v6_2.zza.
            f7_2 extras = g7_2.x();
            f8 calleeId = v6_2.zza;
            b8 extraBuilder = v6_2.w();
            extraBuilder.b();
            v6_2.x((v6_2) extraBuilder.c, (z6_2) builder.g());
            extras.k(calleeId, (v6_2) extraBuilder.g());
            g7_2 extrasWrapper = (g7_2) extras.g();
            // Connectivity depends on the NetworkInfo. A null one reports only a type of 1, a
            // disconnected one reports only connected=false, and a connected one reports
            // connected=true plus a mapped type.
            NetworkInfo networkInfo = ((h2_2) clientInfo.first).zza();
            b8 connectivityBuilder = cd_2.x();
            if (networkInfo == null) {
                connectivityBuilder.b();
                cd_2.A((cd_2) connectivityBuilder.c, 1);
            } else if (!networkInfo.isConnected()) {
                connectivityBuilder.b();
                cd_2.z((cd_2) connectivityBuilder.c, false);
            } else {
                connectivityBuilder.b();
                cd_2.z((cd_2) connectivityBuilder.c, true);
                // Maps the Android network type (and mobile subtype) to the reported connection kind.
                int networkType;
                // Type 0 is split by subtype into groups reported as 13, 14 or 15, and unlisted
                // subtypes give 2. Types 1, 6, 7, 9 and 17 map to 3, 8, 9, 11 and 12, and any
                // other type gives 1. For example, type 0 with subtype 13 reports 15.
                switch (networkInfo.getType()) {
                    case 0:
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = 13;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 14;
                                break;
                            case 13:
                            case 18:
                                networkType = 15;
                                break;
                            default:
                                networkType = 2;
                                break;
                        }
                        break;
                    case 1:
                        networkType = 3;
                        break;
                    case 6:
                        networkType = 8;
                        break;
                    case 7:
                        networkType = 9;
                        break;
                    case 9:
                        networkType = 11;
                        break;
                    case 17:
                        networkType = 12;
                        break;
                    default:
                        networkType = 1;
                        break;
                }
                connectivityBuilder.b();
                cd_2.A((cd_2) connectivityBuilder.c, networkType);
            }
            zzcl dimensions = new zzcl((cd_2) connectivityBuilder.g(), extrasWrapper);
            // The event carries the current tick from l2_2.e and the tick stored for this key. It
            // goes to the dispatcher together with the connectivity and app dimensions.
            long lastTick = ((zzcn) prevTimestamp).b;
            long timeTick = l2_2.e.b();
            yb_2 eventBuilder = zb_2.w();
            eventBuilder.b();
            zb_2.x((zb_2) eventBuilder.c, timeTick);
            eventBuilder.b();
            zb_2.y((zb_2) eventBuilder.c, lastTick);
            eventBuilder.b();
            zb_2.A((zb_2) eventBuilder.c, diffListWrapper);
            int sizeMarker = i3_2.d;
            dispatcher.b(eventBuilder, dimensions, q3_2.k);
            // The tick just sent is saved under the dispatcher's key in the returned zzam, not in
            // the one held in second.
            zzcn lastTimestamp = new zzcn(timeTick);
            timestamps.b.putParcelable(key, lastTimestamp);
        }
        return timestamps;
    }

    /**
     * Kind 15 reads through the TrackHolder in second. getDuration and setDuration share the same
     * info object, so a value that is set is visible to later gets.
     */
    public Format getFormat() {
        return ((TrackHolder) this.second).info.format;
    }

    @Override
    public List getCues(long timeUs) {
        // first and second are parallel arrays: the Cue at an index belongs to the event time at
        // the same index. A -1 index or the Cue.EMPTY placeholder gives an empty list; otherwise
        // exactly one cue is returned.
        int index = ArraySearch.floorIndex((long[]) this.second, timeUs, false);
        if (index != -1) {
            Cue cue = ((Cue[]) this.first)[index];
            if (cue != Cue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public long getEventTime(int index) {
        long[] eventTimes = (long[]) this.second;
        // Indexes outside 0 to length-1 are rejected through Checks.checkArgument before the array
        // is read.
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.second).length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.second;
        // If ceilIndex returns the array length, no event time qualifies, and that is reported as
        // -1.
        int index = ArraySearch.ceilIndex(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public Object getResult() {
        return (androidx.emoji2.text.x_2) this.first;
    }

    public long getDuration() {
        return ((TrackHolder) this.second).info.durationUs;
    }

    /**
     * Only the first SparseIntArray of a kind-9 holder is cleared; the second keeps its entries.
     */
    public void clear() {
        ((SparseIntArray) this.first).clear();
    }

    public void setDuration(long durationUs) {
        ((TrackHolder) this.second).info.durationUs = durationUs;
    }

    @Override
    public void parseWebVtt(byte[] data, int offset, int length, OutputOptions outputOptions, Consumer output) {
        // Parses in place: the ByteBuffer2 in first is pointed at data with limit offset+length
        // and position offset, so bytes outside that range are never read.
        ByteBuffer2 parsableByteArray = (ByteBuffer2) this.first;
        parsableByteArray.reset(data, offset + length);
        parsableByteArray.setPosition(offset);
        ArrayList styles = new ArrayList<>();
        // A bad header surfaces as an IllegalArgumentException wrapping the ParserException.
        try {
            WebvttHeaderParser.validateHeader(parsableByteArray);
        } catch (ParserException parserException) {
            throw new IllegalArgumentException(parserException);
        }
        // Skips the rest of the header up to the first empty line. readLine returning null at end
        // of input also stops this loop, because TextUtils.isEmpty treats null as empty.
        while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cues = new ArrayList<>();
        while (true) {
            // Classifies the next block by its first line, then rewinds to that line so each
            // branch below re-reads it. The inner loop always runs once, since every branch sets
            // type: null ends parsing (0), exactly STYLE starts a style block (2), a line starting
            // with NOTE is a comment (1), and anything else is a cue (3).
            int position = 0;
            int type = -1;
            while (type == -1) {
                position = parsableByteArray.position;
                String line = parsableByteArray.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    type = 0;
                } else if ("STYLE".equals(line)) {
                    type = 2;
                } else if (line.startsWith("NOTE")) {
                    type = 1;
                } else {
                    type = 3;
                }
            }
            parsableByteArray.setPosition(position);
            if (type == 0) {
                // At end of input, all cues gathered so far are emitted in one WebvttSubtitle.
                SubtitleOutput.emit(new WebvttSubtitle(cues, 0), outputOptions, output);
                return;
            }
            if (type == 1) {
                // A NOTE block is skipped up to and including the next empty line.
                while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (type == 2) {
                // Style blocks are accepted only before the first cue. A later one calls a_2.n
                // with a message and returns without emitting anything.
                if (cues.isEmpty()) {
                    // Consumes the STYLE line, then finds the block's end at the next empty line.
                    // The CssParser's own buffer is reset over the same bytes, with its limit at
                    // that end and its position at blockStart, so rule parsing cannot run past the
                    // block.
                    parsableByteArray.readLine(StandardCharsets.UTF_8);
                    CssParser cssParser = (CssParser) this.second;
                    ByteBuffer2 styleInput = cssParser.buffer;
                    StringBuilder tokenBuilder = cssParser.builder;
                    tokenBuilder.setLength(0);
                    int blockStart = parsableByteArray.position;
                    while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
                    }
                    styleInput.reset(parsableByteArray.data, parsableByteArray.position);
                    styleInput.setPosition(blockStart);
                    ArrayList blockStyles = new ArrayList<>();
                    while (true) {
                        // After whitespace and comments, each rule must begin with the five bytes
                        // ::cue. Otherwise selector stays null and rule parsing for this block
                        // stops.
                        CssParser.skipWhitespaceAndComments(styleInput);
                        String selector;
                        if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, StandardCharsets.UTF_8))) {
                            int tokenStart = styleInput.position;
                            String token = CssParser.parseNextToken(styleInput, tokenBuilder);
                            if (token != null) {
                                // A bare ::cue followed by { gives an empty selector. The position
                                // is rewound so the { is read again by the check below.
                                if ("{".equals(token)) {
                                    styleInput.setPosition(tokenStart);
                                    selector = "";
                                } else {
                                    if ("(".equals(token)) {
                                        // For ::cue( the selector is the trimmed text up to the
                                        // first ), found by a byte scan that stops at the limit. A
                                        // following ) token is then required. For example,
                                        // ::cue(c.loud) gives the selector c.loud.
                                        int start = styleInput.position;
                                        int limit = styleInput.limit;
                                        boolean closed = false;
                                        while (start < limit && !closed) {
                                            closed = (char) styleInput.data[start] == ')';
                                            start++;
                                        }
                                        start--;
                                        selector = styleInput.readString(start - styleInput.position, StandardCharsets.UTF_8).trim();
                                    } else {
                                        selector = null;
                                    }
                                    if (!")".equals(CssParser.parseNextToken(styleInput, tokenBuilder))) {
                                        selector = null;
                                    }
                                }
                            } else {
                                selector = null;
                            }
                        } else {
                            selector = null;
                        }
                        // A null selector or a missing { ends rule parsing for the block; styles
                        // already completed are kept.
                        if (selector == null || !"{".equals(CssParser.parseNextToken(styleInput, tokenBuilder))) {
                            break;
                        }
                        // Each rule starts from a style with empty targets and -1 for every unset
                        // tri-state or unit field.
                        WebvttStyle webvttStyle = new WebvttStyle();
                        webvttStyle.targetId = "";
                        webvttStyle.targetTag = "";
                        webvttStyle.targetClasses = Collections.EMPTY_SET;
                        webvttStyle.targetVoice = "";
                        webvttStyle.fontFamily = null;
                        webvttStyle.hasFontColor = false;
                        webvttStyle.hasBackgroundColor = false;
                        webvttStyle.strikethrough = -1;
                        webvttStyle.underline = -1;
                        webvttStyle.bold = -1;
                        webvttStyle.italic = -1;
                        webvttStyle.fontSizeUnit = -1;
                        webvttStyle.rubyPosition = -1;
                        webvttStyle.combineUpright = false;
                        // An empty selector leaves all targets empty. Otherwise the part from
                        // character code 91 ('[') onward is matched against VOICE_PATTERN, then
                        // cut off whether or not it matched.
                        if (!selector.isEmpty()) {
                            int voiceStart = selector.indexOf(91);
                            if (voiceStart != -1) {
                                Matcher voiceMatcher = CssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                                if (voiceMatcher.matches()) {
                                    String voice = voiceMatcher.group(1);
                                    voice.getClass();
                                    webvttStyle.targetVoice = voice;
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            // The rest is split on dots with limit -1, so trailing empty pieces
                            // are kept. The first piece is a tag with an optional id after
                            // character code 35 ('#'), and the other pieces are classes. For
                            // example, v#intro.a.b gives tag v, id intro and classes a and b.
                            String[] idAndClasses = selector.split("\\.", -1);
                            String tagAndId = idAndClasses[0];
                            int idStart = tagAndId.indexOf(35);
                            if (idStart != -1) {
                                webvttStyle.targetTag = tagAndId.substring(0, idStart);
                                idStart++;
                                webvttStyle.targetId = tagAndId.substring(idStart);
                            } else {
                                webvttStyle.targetTag = tagAndId;
                            }
                            if (idAndClasses.length > 1) {
                                int classesEnd = idAndClasses.length;
                                // classesEnd equals the array length, so this check always passes.
                                DebugUtil.checkArgument(classesEnd <= idAndClasses.length);
                                String[] classes = Arrays.copyOfRange(idAndClasses, 1, classesEnd);
                                webvttStyle.targetClasses = new HashSet<>(Arrays.asList(classes));
                            }
                        }
                        boolean blockEnded = false;
                        String token = null;
                        // Reads declarations until a } token or end of input. A token that is not
                        // a terminator is rewound so the property name can be read from its start.
                        while (!blockEnded) {
                            int tokenStart = styleInput.position;
                            token = CssParser.parseNextToken(styleInput, tokenBuilder);
                            blockEnded = token == null || "}".equals(token);
                            if (!blockEnded) {
                                styleInput.setPosition(tokenStart);
                                CssParser.skipWhitespaceAndComments(styleInput);
                                String property = CssParser.parseIdentifier(styleInput, tokenBuilder);
                                // A declaration needs a non-empty identifier followed by a colon.
                                // Otherwise it is ignored and the next token is examined.
                                if (!property.isEmpty() && ":".equals(CssParser.parseNextToken(styleInput, tokenBuilder))) {
                                    CssParser.skipWhitespaceAndComments(styleInput);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    boolean valueDone = false;
                                    // Concatenates value tokens until ; or }, rewinding so the
                                    // terminator is read again. Running out of input yields a null
                                    // value and ends the declaration.
                                    while (true) {
                                        String value;
                                        if (!valueDone) {
                                            int valueTokenStart = styleInput.position;
                                            String valueToken = CssParser.parseNextToken(styleInput, tokenBuilder);
                                            if (valueToken != null) {
                                                if (!"}".equals(valueToken) && !";".equals(valueToken)) {
                                                    valueBuilder.append(valueToken);
                                                    continue;
                                                }
                                                styleInput.setPosition(valueTokenStart);
                                                valueDone = true;
                                                continue;
                                            }
                                            value = null;
                                        } else {
                                            value = valueBuilder.toString();
                                        }
                                        // An empty or null value is dropped. The terminator must
                                        // be ; or }: a } is rewound so the outer loop sees it and
                                        // closes the rule, and any other token drops the
                                        // declaration.
                                        if (value != null && !value.isEmpty()) {
                                            int endTokenStart = styleInput.position;
                                            String endToken = CssParser.parseNextToken(styleInput, tokenBuilder);
                                            if (!";".equals(endToken)) {
                                                if (!"}".equals(endToken)) {
                                                    break;
                                                }
                                                styleInput.setPosition(endTokenStart);
                                            }
                                            // Only the listed properties are applied. Values other
                                            // than those checked leave the field at its default;
                                            // for example, text-decoration: overline keeps
                                            // underline at -1.
                                            if ("color".equals(property)) {
                                                webvttStyle.fontColor = ColorParser.parse(value, true);
                                                webvttStyle.hasFontColor = true;
                                                break;
                                            }
                                            if ("background-color".equals(property)) {
                                                webvttStyle.backgroundColor = ColorParser.parse(value, true);
                                                webvttStyle.hasBackgroundColor = true;
                                                break;
                                            }
                                            // over gives 1 and under gives 2; any other value
                                            // leaves -1.
                                            if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    webvttStyle.rubyPosition = 1;
                                                    break;
                                                }
                                                if ("under".equals(value)) {
                                                    webvttStyle.rubyPosition = 2;
                                                }
                                                break;
                                            }
                                            if ("text-combine-upright".equals(property)) {
                                                // all, or any value starting with digits, turns
                                                // combineUpright on; every other value turns it off.
                                                webvttStyle.combineUpright = "all".equals(value) || value.startsWith("digits");
                                                break;
                                            }
                                            if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    webvttStyle.underline = 1;
                                                }
                                                break;
                                            }
                                            if ("font-family".equals(property)) {
                                                webvttStyle.fontFamily = AsciiCase.toLowerCase(value);
                                                break;
                                            }
                                            if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    webvttStyle.bold = 1;
                                                }
                                                break;
                                            }
                                            if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    webvttStyle.italic = 1;
                                                }
                                                break;
                                            }
                                            if ("font-size".equals(property)) {
                                                // font-size is lowercased and matched against
                                                // FONT_SIZE_PATTERN. Group 2 is the unit, mapped px
                                                // to 1, em to 2 and % to 3, and group 1 is parsed as
                                                // the float size. A value that does not match only
                                                // logs a warning.
                                                Matcher fontSizeMatcher = CssParser.FONT_SIZE_PATTERN.matcher(AsciiCase.toLowerCase(value));
                                                if (!fontSizeMatcher.matches()) {
                                                    DebugUtil.logWarning("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                                    break;
                                                }
                                                String unit = fontSizeMatcher.group(2);
                                                unit.getClass();
                                                switch (unit) {
                                                    case "%":
                                                        webvttStyle.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        webvttStyle.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        webvttStyle.fontSizeUnit = 1;
                                                        break;
                                                    // Any other unit calls a_2.r() and returns from
                                                    // parseWebVtt itself, so no subtitle is emitted.
                                                    default:
                                                        com.yandex.varioqub.protobuf.nano.a_2.r();
                                                        return;
                                                }
                                                String size = fontSizeMatcher.group(1);
                                                size.getClass();
                                                webvttStyle.fontSize = Float.parseFloat(size);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // A rule is kept only when its block closed with }. A rule cut off by the
                        // end of the style block is dropped.
                        if ("}".equals(token)) {
                            blockStyles.add(webvttStyle);
                        }
                    }
                    // Styles from all earlier STYLE blocks are passed to every cue parsed later.
                    styles.addAll(blockStyles);
                    continue;
                }
                com.yandex.varioqub.protobuf.nano.a_2.n("A style block was found after the first cue.");
                return;
            }
            if (type == 3) {
                Charset charset = StandardCharsets.UTF_8;
                WebvttCue cue = null;
                // A cue block is either a line matching CUE_HEADER_PATTERN, or an id line followed
                // by such a line; in the second case the trimmed first line is the cue id. When
                // neither line matches, both lines are consumed, no cue is added, and the loop
                // moves on to the next block.
                String firstCueLineText = parsableByteArray.readLine(charset);
                if (firstCueLineText != null) {
                    Matcher cueHeaderMatcher = WebvttCueParser.CUE_HEADER_PATTERN.matcher(firstCueLineText);
                    if (cueHeaderMatcher.matches()) {
                        cue = WebvttCueParser.parseCue(null, cueHeaderMatcher, parsableByteArray, styles);
                    } else {
                        String secondCueLineText = parsableByteArray.readLine(charset);
                        if (secondCueLineText != null) {
                            Matcher cueHeaderMatcher2 = WebvttCueParser.CUE_HEADER_PATTERN.matcher(secondCueLineText);
                            if (cueHeaderMatcher2.matches()) {
                                cue = WebvttCueParser.parseCue(firstCueLineText.trim(), cueHeaderMatcher2, parsableByteArray, styles);
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    public AtomicOutputStream startWrite() throws IOException {
        // Kind 0: second is the base path plus .bak. An existing base file is moved to the backup
        // when no backup exists yet; if a backup already exists, it is kept and the base file is
        // deleted instead.
        File backupFile = (File) this.second;
        File baseFile = (File) this.first;
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                // A failed rename only logs a warning, and writing still proceeds.
                if (!baseFile.renameTo(backupFile)) {
                    DebugUtil.logWarning("AtomicFile", "Couldn't rename file " + baseFile + " to backup file " + backupFile);
                }
            } else {
                baseFile.delete();
            }
        }
        try {
            return new AtomicOutputStream(baseFile);
        } catch (FileNotFoundException e) {
            // If opening fails, the parent directories are created and the open is retried once.
            // File.mkdirs returns false when the directories already exist, so a failure with an
            // existing parent becomes an IOException with no retry. A file with no parent also
            // fails immediately.
            File parentFile = baseFile.getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException(Messages.prefixed(baseFile, "Couldn't create "), e);
            }
            try {
                return new AtomicOutputStream(baseFile);
            } catch (FileNotFoundException e1) {
                throw new IOException(Messages.prefixed(baseFile, "Couldn't create "), e1);
            }
        }
    }

    public void notifyAdError(AdErrorEvent event) {
        // Kind 20: every listener in first is called in list order with the same event. Afterwards
        // the reporter in second, when set, receives an InstrumentationData built from the current
        // wall-clock time, the event and j8_2.a().
        for (AdErrorListener listener : (List<AdErrorListener>) this.first) {
            listener.onAdError(event);
        }
        j8_2 reporter = (j8_2) this.second;
        if (reporter != null) {
            reporter.e(InstrumentationData.create(System.currentTimeMillis(), event, j8_2.a()));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 11: insets already consumed after v0_2.g are returned unchanged.
        androidx.viewpager.widget.m_2 viewPager = (androidx.viewpager.widget.m_2) this.second;
        WindowInsetsCompat applied = v0_2.g(view, windowInsetsCompat);
        if (applied.isConsumed()) {
            return applied;
        }
        // The Rect in first is reused and overwritten on every call. It starts from the applied
        // system window insets, and each side is lowered to the smallest value any child reports
        // after v0_2.b. With a left inset of 24 and children returning 24 and 0, the result's left
        // inset is 0.
        Rect res = (Rect) this.first;
        res.left = applied.getSystemWindowInsetLeft();
        res.top = applied.getSystemWindowInsetTop();
        res.right = applied.getSystemWindowInsetRight();
        res.bottom = applied.getSystemWindowInsetBottom();
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat childInsets = v0_2.b(viewPager.getChildAt(i), applied);
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }
        return applied.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
    }

    @Override
    public void onComplete(Task task) {
        // Removes the completed source from the tracker's pending collection while holding
        // tracker.lock. The task's result is not inspected.
        TaskTracker tracker = (TaskTracker) this.first;
        TaskCompletionSource source = (TaskCompletionSource) this.second;
        synchronized (tracker.lock) {
            tracker.pending.remove(source);
            return;
        }
    }

    @Override
    public String toString() {
        // Kinds 5, 20 and 26 have their own text; every other kind falls back to Object.toString.
        switch (kind) {
            case 5:
                return "Bounds{lower=" + (Insets) first + " upper=" + (Insets) second + "}";
            case 20:
                {
                    String listeners = String.valueOf((List) first);
                    int length = listeners.length();
                    // The extra capacity of 38 is the 37-character prefix plus the closing
                    // bracket, so the builder never needs to grow.
                    return StringBuilders.appendAll(new StringBuilder(length + 38), "ErrorListenerSupport [errorListeners=", listeners, "]");
                }
            case 26:
                return ((com.google.common.util.concurrent.b0_2) second).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void zza(Throwable e) {
        // Kind 19 logs a viewability failure message through qa_2.y; String.valueOf turns a null
        // message into the text null. Every other kind passes the throwable itself to qa_2.G.
        switch (kind) {
            case 19:
                qa_2.y("Failed to collect viewability data: ".concat(String.valueOf(e.getMessage())));
                return;
            default:
                qa_2.G("Failure to make Native-layer network request", e);
                return;
        }
    }

    @Override
    public void zzb(Object o) {
        // Kind 19: o is the monitor data. It is sent on the activityMonitor channel with the
        // message type held in first and the session id taken from the t0_2 in second.
        switch (kind) {
            case 19:
                {
                    t0_2 monitor = (t0_2) this.second;
                    String sessionId = monitor.b;
                    ActivityMonitorData data = (ActivityMonitorData) o;
                    com.google.ads.interactivemedia.v3.impl.b message = new com.google.ads.interactivemedia.v3.impl.b(JavaScriptMessage$MsgChannel.activityMonitor,
                            (JavaScriptMessage$MsgType) this.first, sessionId, data, null);
                    ((com.google.ads.interactivemedia.v3.impl.a0_2) monitor.a).e(message);
                    return;
                }
            default:
                {
                    // Other kinds: first is the session id and o is the network response. It is
                    // sent on the nativeXhr channel as a nativeResponse through the n0_2 in
                    // second.
                    String sessionId = (String) this.first;
                    NetworkResponseData data = (NetworkResponseData) o;
                    com.google.ads.interactivemedia.v3.impl.b message = new com.google.ads.interactivemedia.v3.impl.b(JavaScriptMessage$MsgChannel.nativeXhr,
                            JavaScriptMessage$MsgType.nativeResponse, sessionId, data, null);
                    ((com.google.ads.interactivemedia.v3.impl.a0_2) ((n0_2) this.second).b).e(message);
                    return;
                }
        }
    }

    public TypedHolder(com.google.ads.interactivemedia.v3.impl.b0_2 bridge, Object value, int kind) {
        this.kind = kind;
        this.first = value;
        this.second = bridge;
    }

    public TypedHolder(Context context) {
        // Kind 28: getClass throws NullPointerException for a null context before anything is
        // stored. second is a lazy value whose initializer receives this holder, created after
        // first is set.
        this.kind = 28;
        context.getClass();
        this.first = context;
        this.second = Lazies.create(new HolderInitializer(this, 2));
    }

    public TypedHolder(com.moloco.sdk.acm.recorder.b recorder) {
        this.kind = 29;
        // Kind 29: a null recorder throws on getClass; the flag in second starts false.
        recorder.getClass();
        this.first = recorder;
        this.second = new AtomicBoolean(false);
    }

    public TypedHolder(j8_2 reporter) {
        this.kind = 20;
        // Kind 20 starts with an empty synchronized listener list. The reporter may be null, which
        // notifyAdError checks.
        this.first = Collections.synchronizedList(new ArrayList<>(1));
        this.second = reporter;
    }

    public TypedHolder(androidx.room.w_2 delegate) {
        this.kind = 10;
        this.first = delegate;
        // Kind 10: membership in second uses reference identity, so two equal but distinct objects
        // are both kept.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        set.getClass();
        this.second = set;
    }

    public TypedHolder(File baseFile) {
        this.kind = 0;
        this.first = baseFile;
        // The backup path is the base path with .bak appended; for example, data.bin becomes
        // data.bin.bak.
        this.second = new File(baseFile.getPath() + ".bak");
    }

    /**
     * Stores both slots as given, without checks. The caller must match them to what the kind's
     * methods cast them to.
     */
    public TypedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public TypedHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 12;
        // Kind 12 holds the adjuster used by readSeekPosition and an empty scan buffer, which
        // readSeekPosition resizes and flush resets.
        this.first = timestampAdjuster;
        this.second = new ByteBuffer2();
    }

    public TypedHolder(TrackHolder trackHolder) {
        this.kind = 15;
        // Kind 15: second is set before the z9 is created with a reference to this holder.
        this.second = trackHolder;
        this.first = new z9(this, 6);
    }

    public TypedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        // Kind 5: first and second are the two Insets read from the bounds, which toString prints
        // as lower and upper.
        this.first = k1_2.f(bounds);
        this.second = k1_2.e(bounds);
    }

    public TypedHolder(androidx.viewpager.widget.m_2 viewPager) {
        this.kind = 11;
        this.second = viewPager;
        // Kind 11: the Rect is scratch space that onApplyWindowInsets overwrites.
        this.first = new Rect();
    }

    public TypedHolder(TsExtractor tsExtractor) {
        this.kind = 13;
        this.second = tsExtractor;
        // Kind 13: a four-byte scratch reader, sized for the single program entry consumeSection
        // copies in at a time.
        this.first = new BitReader(new byte[4], 4, 0, (byte) 0);
    }
}
