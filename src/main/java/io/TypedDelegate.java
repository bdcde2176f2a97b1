/*
 * Lets one class play many unrelated roles: the int type fixed at construction decides what the
 * single delegate field holds. Most methods cast delegate to the class their role needs and
 * forward the call to it, so a method from another role fails with ClassCastException. The roles
 * include an ordered list of input nodes that are pruned, refreshed and dispatched to; a menu
 * callback that closes a window's panels; ad-network and native-video callbacks; a crash-report
 * continuation; a JSON serializer; handlers for Matroska binary and integer elements that drive a
 * block-parsing state machine; a composite of Loadables that loads in step; and easing transforms.
 * No state is shared between roles beyond type and delegate.
 */
package io;

import android.media.AudioAttributes;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.interactivemedia.v3.internal.u9_2;
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.InitListener;
import com.vungle.ads.i2_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import media.BezierEasing;
import media.Loadable;

import anim.Animatable;
import anim.Vector4;

public class TypedDelegate implements mapping.Mapper, menuview.MenuCallback, MediaViewListener, source.SourceProvider,
        InitListener, com.vungle.ads.z_2, Loadable, session.DrmSession, provider.SourceFactory, SuccessContinuation,
        Animatable {
    // Selects which role this instance plays and how the delegate is interpreted.
    public final int type;
    /**
     * The object the current role works on. Its class depends on which constructor ran and on
     * type, and each method casts it to the one class it expects.
     */
    public Object delegate;

    /**
     * Builds the default delegate for a role code. Codes without a case get a ConcurrentHashMap
     * with initial capacity 16, so any unknown code still gets a non-null delegate.
     */
    public TypedDelegate(int type) {
        this.type = type;
        switch (type) {
            case 5:
                // Role 5 starts as a node list with 16 empty slots and size 0; removeFinished,
                // updateChildren and tryRunAll read only the first size entries.
                pointer.InputNode[] children = new pointer.InputNode[16];
                collection.NodeList list = new collection.NodeList();
                list.items = children;
                list.size = 0;
                this.delegate = list;
                return;
            case 13:
                this.delegate = new LinkedHashSet();
                return;
            case 14:
                lazy.LazyFactory.create(lazy.LazyMode.NONE, node.OrderInitializer.INSTANCE);
                node.NodeOrder order = new node.NodeOrder(1);
                this.delegate = new node.NodeSet(order);
                return;
            case 18:
                // Role 18 leaves delegate null, so any method that dereferences it would throw
                // NullPointerException for this role.
                return;
            case 20:
                this.delegate = new app.core.ByteBuffer2(10);
                return;
            case 27:
                this.delegate = new util.IntFlags(1);
                return;
            default:
                this.delegate = new ConcurrentHashMap(16);
                return;
        }
    }

    /**
     * Wraps an existing object for roles whose delegate is built elsewhere, such as the window
     * delegate, the interstitial adapter, the Loadable array or the encoder config.
     */
    public TypedDelegate(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Builds a platform AudioAttributes from the spec and keeps it as the delegate for role 22.
     */
    public TypedDelegate(audio.AudioAttributesSpec attributes) {
        this.type = 22;
        AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(attributes.flags).setUsage(attributes.usage);
        int sdkInt = util.Platform.SDK_INT;
        // The capture-policy setter exists only from API 29 and the spatialization setter only
        // from API 32, so each is called only when the running SDK level is high enough; on older
        // devices those spec values are dropped.
        if (sdkInt >= 29) {
            audio.CapturePolicyCompat.setAllowedCapturePolicy(usage, attributes.allowedCapturePolicy);
        }
        if (sdkInt >= 32) {
            audio.SpatializationCompat.setSpatializationBehavior(usage, attributes.spatializationBehavior);
        }
        this.delegate = usage.build();
    }

    /**
     * Role 25 keeps the report sender so that then() can reach its controller; the string argument
     * is not stored.
     */
    public TypedDelegate(crash.ReportSender protoStorageClient, String str) {
        this.type = 25;
        this.delegate = protoStorageClient;
    }

    public TypedDelegate(concurrent.NamedThreadFactory factory) {
        this.type = 9;
        // A cached-style pool: no core threads, no thread limit and a SynchronousQueue, so each
        // task goes straight to an idle thread or to a new one from the given factory. Idle
        // threads end after 60 seconds.
        this.delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), factory);
    }

    /**
     * Role 26 wraps an easing implementation in a BezierEasing that the transform methods forward
     * to.
     */
    public TypedDelegate(float threshold, Vector4 center) {
        this.type = 26;
        // A non-null center selects the threshold spring around that center; with a null center
        // only the threshold is used.
        Object easing = center != null ? new spring.ThresholdSpring(threshold, center) : new app.compat.MultiHandler(threshold);
        BezierEasing easingFunction = new BezierEasing();
        easingFunction.impl = easing;
        this.delegate = easingFunction;
    }


    @Override
    public void onInitSuccess() {
        // The adapter's static flag is set before the callback runs, so any code the callback
        // starts already sees it set.
        IronSourceMediationAdapter.j.set(true);
        ((InitializationCompleteCallback) this.delegate).onInitializationSucceeded();
    }

    /**
     * Forwards only the error message text of the failure to the initialization callback.
     */
    @Override
    public void onInitFailed(IronSourceError ironSourceError) {
        ((InitializationCompleteCallback) this.delegate).onInitializationFailed(ironSourceError.getErrorMessage());
    }


    /**
     * Removes every node whose pointerIds set is empty, for role 5.
     */
    public void removeFinished(u9_2 scope) {
        collection.NodeList list = (collection.NodeList) this.delegate;
        int index = list.size - 1;
        // Walking from the end keeps removals safe: removeAt shifts only later entries, and those
        // have already been checked. For example, with nodes A, B, C where B and C are empty, C is
        // removed first, then B, leaving A.
        while (-1 < index) {
            if (((pointer.InputNode) list.items[index]).pointerIds.isEmpty()) {
                list.removeAt(index);
            }
            index--;
        }
    }

    /**
     * Drops detached children and refreshes attached ones, keeping the list order.
     */
    public void updateChildren() {
        int index = 0;
        while (true) {
            collection.NodeList list = (collection.NodeList) this.delegate;
            if (index < list.size) {
                pointer.InputNode child = (pointer.InputNode) list.items[index];
                // After a removal the index is not advanced, because the next child has moved into
                // the current slot. The child is detached only after it has left the list.
                if (!child.modifierState.attached) {
                    list.removeAt(index);
                    child.detach();
                } else {
                    index++;
                    child.refresh();
                }
            } else {
                return;
            }
        }
    }


    /**
     * Offers the input event to every child in list order and returns true if any child reported
     * it handled; an empty list returns false without dispatching.
     */
    public boolean tryRunAll(LinkedHashMap changes, node.InputEvent inputEvent, u9_2 scope, boolean enabled) {
        inputEvent.getClass();
        collection.NodeList list = (collection.NodeList) this.delegate;
        // The size is read once, so children added during dispatch are not visited in this call.
        int size = list.size;
        if (size <= 0) {
            return false;
        }
        int index = 0;
        boolean handled = false;
        do {
            // dispatch is evaluated before the handled flag, so every child still receives the
            // event after an earlier child has handled it.
            if (((pointer.InputNode) list.items[index]).dispatch(changes, inputEvent, scope, enabled) || handled) {
                handled = true;
            }
            index++;
        } while (index < size);
        return handled;
    }


    @Override
    public String toString() {
        // Only role 14 prints its node set; every other role falls back to the default identity
        // string.
        switch (this.type) {
            case 14:
                String obj = ((node.NodeSet) this.delegate).toString();
                obj.getClass();
                return obj;
            default:
                return super.toString();
        }
    }

    public store.EventSink getEventSink() {
        return null;
    }

    public store.Cache getCache() {
        return (store.Cache) this.delegate;
    }

    public UUID getSchemeUuid() {
        return scheme.SchemeIds.DEFAULT_SCHEME;
    }

    public boolean isSupported(String str) {
        return false;
    }

    public int getVersion() {
        return 1;
    }


    /**
     * Runs once app settings are available. With settings it returns a task that completes when
     * both the pending-report send and the coordinator's send on the worker executor have
     * finished.
     */
    @Override
    public Task then(Object obj) {
        settings.AppSettings appSettings = (settings.AppSettings) obj;
        crash.CrashController controller = ((crash.ReportSender) this.delegate).controller;
        if (appSettings != null) {
            return Tasks.whenAll(crash.CrashController.sendPendingReports(controller), controller.reportCoordinator.sendReports(null, controller.worker.executor));
        }
        // Null settings do not fail the chain: a warning is logged and an already completed task
        // with a null result is returned.
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        return Tasks.forResult(null);
    }

    /**
     * Finds the panel showing the closed menu and closes it. A submenu is traced back to its root
     * menu first, because panels are matched by their root menu.
     */
    @Override
    public void onMenuClosed(menuview.MenuModel menu, boolean closeAll) {
        ui.WindowDelegate windowDelegate = (ui.WindowDelegate) this.delegate;
        menuview.MenuModel rootMenu = menu.getRoot();
        // A menu is a submenu when its root is a different object; in that case the panel is
        // notified with the root menu before it is closed.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        ui.PanelState panel = null;
        ui.PanelState[] panels = windowDelegate.panels;
        // A null panels array counts as empty, so no panel is found and nothing is closed.
        int length = panels != null ? panels.length : 0;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            ui.PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
            index++;
        }
        if (panel != null) {
            // Closing from a submenu always closes the whole panel, while a direct close passes
            // closeAll through unchanged.
            if (isSubMenu) {
                windowDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                windowDelegate.closePanel(panel, true);
            } else {
                windowDelegate.closePanel(panel, closeAll);
            }
        }
    }

    /**
     * Reports a menu as opened to the window callback only for a root menu once the decor is ready
     * and while the delegate is not destroyed; it returns true in every case.
     */
    @Override
    public boolean onSubMenuSelected(menuview.MenuModel menu) {
        ui.WindowDelegate windowDelegate = (ui.WindowDelegate) this.delegate;
        if (menu == menu.getRoot() && windowDelegate.decorReady) {
            Window.Callback windowCallback = windowDelegate.window.getCallback();
            if (windowCallback != null && !windowDelegate.destroyed) {
                windowCallback.onMenuOpened(108, menu);
            }
        }
        return true;
    }


    /**
     * Removes an attached node from the node set and returns the set's result. For a detached node
     * Checks.fail is called, and if that call returns, false is returned.
     */
    public boolean removeRequest(node.TreeNode request) {
        request.getClass();
        if (request.isAttached()) {
            return ((node.NodeSet) this.delegate).remove(request);
        }
        check.Checks.fail("Check failed.");
        return false;
    }

    /**
     * Adds an attached node to the node set; a detached node goes to Checks.fail instead and
     * nothing is added.
     */
    public void addRequest(node.TreeNode request) {
        request.getClass();
        if (request.isAttached()) {
            ((node.NodeSet) this.delegate).add(request);
            return;
        }
        check.Checks.fail("Check failed.");
    }

    /**
     * Removes this observer from the shared registry under its lock, so the removal cannot
     * interleave with other code that holds the same lock.
     */
    public void unregister() {
        Function2 observer = (Function2) this.delegate;
        synchronized (snapshot.SnapshotRegistry.LOCK) {
            snapshot.SnapshotRegistry.observers.remove(observer);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Encodes the object as JSON text using the encoders, fallback encoder and null-value setting
     * from the config held as delegate.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            json.EncoderConfig config = (json.EncoderConfig) this.delegate;
            json.JsonValueWriter valueWriter = new json.JsonValueWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.add(obj);
            valueWriter.finish();
            valueWriter.writer.flush();
        } catch (IOException unused) {
        }
        // If writing throws IOException, the text written before the failure is returned, which
        // may be empty or partial.
        return stringWriter.toString();
    }

    /**
     * Handles one binary element for the Matroska extractor held as delegate. The two block ids
     * run a state machine on the extractor: state 0 reads the track number, state 1 reads the
     * block header and works out the sample sizes, and state 2 writes the sample data. Other ids
     * fill track fields or seek data, or they throw.
     */
    public void readBinaryElement(int id, int contentSize, extract.SourceInput input) throws common.MediaParseException {
        mkv.MkvExtractor reader = (mkv.MkvExtractor) this.delegate;
        mkv.VarintReader varintReader = reader.varintReader;
        SparseArray tracks = reader.tracks;
        app.core.ByteBuffer2 seekIdBytes = reader.seekEntryIdBytes;
        app.core.ByteBuffer2 scratch = reader.scratch;
        // A negative size can only come from a size value that overflowed when cast to int, so it
        // is rejected before any read.
        if (contentSize < 0) {
            throw common.MediaParseException.malformed(null, "Invalid element size: " + contentSize);
        }
        // Both block ids share header parsing; only 163 commits its samples here and can set the
        // keyframe bit from the header flags.
        if (id == 161 || id == 163) {
            // State 0 reads the track number as a varint of at most 8 bytes and records its byte
            // length, which later size arithmetic subtracts from contentSize.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                reader.blockTrackNumberLength = varintReader.lastLength;
                // Reset for each new block to Long.MIN_VALUE + 1, so a duration set for an earlier
                // block does not carry over.
                reader.blockDurationUs = -9223372036854775807L;
                reader.blockState = 1;
                scratch.reset(0);
            }
            // Tracks are looked up by the number read from the block, so a block for a track never
            // declared in the track entries gets null here.
            mkv.TrackInfo track = (mkv.TrackInfo) tracks.get(reader.blockTrackNumber);
            if (track == null) {
                // Skips the rest of the element (the track number is already consumed) and returns
                // to state 0, so the next block starts fresh.
                input.skipFully(contentSize - reader.blockTrackNumberLength);
                reader.blockState = 0;
                return;
            }
            track.output.getClass();
            if (reader.blockState == 1) {
                // Reads the 3 header bytes after the track number into scratch: a 2-byte timecode
                // followed by a flags byte.
                reader.readScratch(input, 3);
                // Bits 1 and 2 of the flags byte give the lacing mode, from 0 to 3. For example, a
                // flags byte of 0x06 gives (6 & 6) >> 1 = 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    // No lacing: the block holds a single sample.
                    reader.blockSampleCount = 1;
                    // The sizes array is reused across blocks and only replaced when it is too
                    // small; here it must hold 1 entry.
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    reader.blockSampleSizes = sizes;
                    // For example, contentSize 500 with a 1-byte track number gives one sample of
                    // 500 - 1 - 3 = 496 bytes.
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3;
                } else {
                    reader.readScratch(input, 4);
                    // The fourth header byte stores the sample count minus one, so a byte value of
                    // 2 means 3 samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    reader.blockSampleCount = sampleCount;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // Growth at least doubles the old capacity, so a long run of blocks with
                        // more and more samples reallocates only a few times.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    reader.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            int sampleIndex = 0;
                            // Sizes are read one byte after another into scratch starting at
                            // offset 4, after the 3 header bytes and the count byte, and
                            // headerSize tracks how many bytes have been consumed.
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1;
                                sampleSizes = reader.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    reader.readScratch(input, nextHeaderSize);
                                    // Each lace byte is added to the current size, and a byte of
                                    // 255 means another byte follows. For example, the bytes 255
                                    // and 10 give a size of 265.
                                    int laceByte = scratch.data[headerSize] & 0xff;
                                    int sampleSize = reader.blockSampleSizes[sampleIndex] += laceByte;
                                    if (laceByte != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // The last size is never stored; it is whatever remains. For example,
                            // contentSize 1000, a 1-byte track number, 3 samples with lace bytes
                            // 255, 10, 20 gives headerSize 7 and totalSize 285, so the last size
                            // is 1000 - 1 - 7 - 285 = 707.
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw common.MediaParseException.malformed(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: the first size is a varint, the rest are signed varint differences.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            // As with Xiph lacing, parsing starts after the 4 bytes already in
                            // scratch and grows headerSize by each varint's length.
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1;
                                sampleSizes = reader.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                reader.readScratch(input, readPosition);
                                // A zero first byte has no marker bit, so no varint length can be
                                // found and the block is rejected.
                                if (scratch.data[headerSize] == 0) {
                                    throw common.MediaParseException.malformed(null, "No valid varint length mask found");
                                }
                                int lengthIndex = 0;
                                int nextHeaderSize;
                                long readValue;
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        readValue = 0L;
                                        nextHeaderSize = readPosition;
                                        break;
                                    }
                                    // The number of leading zero bits before the first set bit,
                                    // lengthIndex, is the count of extra bytes that follow the
                                    // first byte. For example, 0x81 has its marker at bit 7, so
                                    // lengthIndex is 0 and the varint is one byte long.
                                    int lengthMask = 1 << 7 - lengthIndex;
                                    if ((scratch.data[headerSize] & lengthMask) == 0) {
                                        lengthIndex++;
                                        continue;
                                    }
                                    // Extends the scratch read by the lengthIndex extra bytes of
                                    // this varint.
                                    nextHeaderSize = readPosition + lengthIndex;
                                    reader.readScratch(input, nextHeaderSize);
                                    // The marker bit is cleared from the first byte, and the extra
                                    // bytes are then appended big-endian. For example, 0x40 0x05
                                    // gives lengthIndex 1 and the value (0x40 & ~0x40) << 8 | 0x05
                                    // = 5.
                                    readValue = ~lengthMask & (scratch.data[headerSize] & 0xff);
                                    for (; readPosition < nextHeaderSize; readPosition++) {
                                        readValue = readValue << 8 | scratch.data[readPosition] & 0xff;
                                    }
                                    if (sampleIndex > 0) {
                                        // After the first sample the varints are signed:
                                        // subtracting 2^(7*lengthIndex+6) - 1 centres the range on
                                        // zero. For example, a one-byte 0x81 is 1 - 63 = -62, and
                                        // 0xBF is 63 - 63 = 0.
                                        readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // Sizes and differences must fit an int, because they are stored
                                // in the int sizes array.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw common.MediaParseException.malformed(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) readValue;
                                int[] currentSizes = reader.blockSampleSizes;
                                if (sampleIndex != 0) {
                                    // Each later value is a difference from the previous sample's
                                    // size. For example, a first size of 400 followed by a
                                    // difference of -62 gives 338.
                                    sampleSize += currentSizes[sampleIndex - 1];
                                }
                                currentSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = nextHeaderSize;
                            }
                            // The last sample again takes the remaining bytes after the track
                            // number, the lacing header and all earlier sizes.
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing: all samples share the same size.
                        int blockSize = contentSize - reader.blockTrackNumberLength - 4;
                        int count = reader.blockSampleCount;
                        // Integer division, so every sample gets the same size. For example,
                        // contentSize 905 with a 1-byte track number gives 900 bytes, and 3
                        // samples get 300 each.
                        Arrays.fill(sizes, 0, count, blockSize / count);
                    }
                }
                byte[] data = scratch.data;
                // The timecode is a signed 16-bit offset: data[0] is sign-extended before
                // shifting. For example, bytes 0xFF 0xFE give (-1 << 8) | 0xFE = -2.
                int timecodeHigh = data[0] << 8;
                int timecode = data[1] & 0xff | timecodeHigh;
                long clusterTimecodeUs = reader.clusterTimecodeUs;
                // Block time is the cluster's time plus the scaled relative timecode, so a cluster
                // timecode must already be set for the times to be right.
                reader.blockTimeUs = reader.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // Flag 1 is set for every block of a track whose type is 2, or for id 163 when the
                // top bit of the flags byte is set; all other blocks get 0.
                reader.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                // State 2 marks the header as parsed, so a later call for the same block skips
                // straight to the sample data, and the id-165 case can see that a block is open.
                reader.blockState = 2;
                reader.blockSampleIndex = 0;
            }
            // For id 163 each sample is written and committed at once, and the state returns to 0
            // when the block is done.
            if (id == 163) {
                while (true) {
                    int sampleIndex = reader.blockSampleIndex;
                    if (sampleIndex >= reader.blockSampleCount) {
                        break;
                    }
                    int sampleSize = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = reader.blockTimeUs;
                    // Samples after the first are spaced by the track's default duration,
                    // converted from ns to us. For example, sample index 2 with 20,000,000 ns
                    // lands 40,000 us after the block time.
                    reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, reader.blockFlags, sampleSize, 0);
                    reader.blockSampleIndex++;
                }
                reader.blockState = 0;
                return;
            }
            // For the other block id the samples are written but not committed; the actual written
            // sizes replace the parsed ones, and the state stays at 2 so that a later element for
            // this block can use them.
            while (true) {
                int sampleIndex = reader.blockSampleIndex;
                if (sampleIndex >= reader.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = reader.blockSampleSizes;
                sampleSizes[sampleIndex] = reader.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                reader.blockSampleIndex++;
            }
        }
        // Elements other than blocks: each case either stores bytes into the current track or seek
        // state, or skips the content.
        switch (id) {
            case 165:
                // Additional block data is used only while a block is open (state 2). It is kept
                // only for additional id 4 on a V_VP9 track; otherwise its bytes are skipped so
                // the input stays aligned.
                if (reader.blockState == 2) {
                    mkv.TrackInfo track = (mkv.TrackInfo) tracks.get(reader.blockTrackNumber);
                    int additionalId = reader.blockAdditionalId;
                    app.core.ByteBuffer2 additionalData = reader.blockAdditionalData;
                    if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                        additionalData.reset(contentSize);
                        input.readFully(additionalData.data, 0, contentSize);
                        return;
                    }
                    input.skipFully(contentSize);
                }
                return;
            case 16877:
                reader.assertInTrackEntry(id);
                mkv.TrackInfo currentTrack = reader.currentTrack;
                int addIdType = currentTrack.blockAddIdType;
                // Only the two block-add types listed keep their bytes as configuration; any other
                // type has its content skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize);
                    return;
                }
                input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
                return;
            case 16981:
                reader.assertInTrackEntry(id);
                input.readFully(reader.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize);
                return;
            case 18402:
                // The key id is read before the track-entry check, so its bytes are consumed even
                // if the check rejects the element.
                byte[] keyId = new byte[contentSize];
                input.readFully(keyId, 0, contentSize);
                reader.assertInTrackEntry(id);
                reader.currentTrack.cryptoData = new extract.CryptoInfo(1, keyId, 0, 0);
                return;
            case 21419:
                // The seek id is stored right-aligned in a zeroed 4-byte buffer and read as an
                // unsigned big-endian int. For example, the 2 bytes 0x12 0x34 become 00 00 12 34,
                // which is 0x1234.
                if (contentSize > 4) {
                    throw common.MediaParseException.malformed(null, "Invalid SeekID size: " + contentSize);
                }
                Arrays.fill(seekIdBytes.data, (byte) 0);
                input.readFully(seekIdBytes.data, 4 - contentSize, contentSize);
                seekIdBytes.setPosition(0);
                reader.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                return;
            case 25506:
                reader.assertInTrackEntry(id);
                input.readFully(reader.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize);
                return;
            case 30322:
                reader.assertInTrackEntry(id);
                input.readFully(reader.currentTrack.projectionData = new byte[contentSize], 0, contentSize);
                return;
            // Any binary id not handled above is treated as malformed input.
            default:
                throw common.MediaParseException.malformed(null, "Unexpected id: " + id);
        }
    }

    /**
     * Handles one unsigned integer element for the Matroska extractor held as delegate. Header and
     * encoding ids accept only the single supported value and throw on any other; track ids need
     * an open track entry; timing ids are scaled to microseconds by the extractor's timecode
     * scale.
     */
    public void readIntegerElement(int id, long value) throws common.MediaParseException {
        mkv.MkvExtractor reader = (mkv.MkvExtractor) this.delegate;
        switch (id) {
            case 20529:
                if (value != 0) {
                    throw common.MediaParseException.malformed(null, "ContentEncodingOrder " + value + " not supported");
                }
                return;
            case 20530:
                if (value != 1) {
                    throw common.MediaParseException.malformed(null, "ContentEncodingScope " + value + " not supported");
                }
                return;
            case 131:
                // assertInTrackEntry is called before every write to currentTrack, so these fields
                // are only set while a track entry is being parsed.
                reader.assertInTrackEntry(id);
                reader.currentTrack.type = (int) value;
                return;
            case 136:
                reader.assertInTrackEntry(id);
                reader.currentTrack.flagDefault = value == 1;
                return;
            case 155:
                // Block duration, cue times and cluster timecodes all go through
                // scaleTimecodeToUs, so they depend on the timecode scale seen before them.
                reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                return;
            case 159:
                reader.assertInTrackEntry(id);
                reader.currentTrack.channelCount = (int) value;
                return;
            case 176:
                reader.assertInTrackEntry(id);
                reader.currentTrack.width = (int) value;
                return;
            case 179:
                // Cue times and cue cluster positions are appended as pairs; only one position is
                // kept per cue point, see the id-241 case.
                reader.assertInCues(id);
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                return;
            case 186:
                reader.assertInTrackEntry(id);
                reader.currentTrack.height = (int) value;
                return;
            case 215:
                reader.assertInTrackEntry(id);
                reader.currentTrack.number = (int) value;
                return;
            case 231:
                reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                return;
            case 238:
                reader.blockAdditionalId = (int) value;
                return;
            case 241:
                // Only the first cluster position of each cue point is recorded; later positions
                // are ignored until the flag is cleared elsewhere.
                if (!reader.seenClusterPositionForCurrentCuePoint) {
                    reader.assertInCues(id);
                    reader.cueClusterPositions.add(value);
                    reader.seenClusterPositionForCurrentCuePoint = true;
                    return;
                }
                return;
            case 251:
                // Only the presence of this element matters; its value is not read.
                reader.blockHasReferenceBlock = true;
                return;
            case 16871:
                reader.assertInTrackEntry(id);
                reader.currentTrack.blockAddIdType = (int) value;
                return;
            case 16980:
                if (value != 3) {
                    throw common.MediaParseException.malformed(null, "ContentCompAlgo " + value + " not supported");
                }
                return;
            case 17029:
                // Accepts version 1 or 2 and rejects everything else, for example 0 or 3.
                if (value < 1 || value > 2) {
                    throw common.MediaParseException.malformed(null, "DocTypeReadVersion " + value + " not supported");
                }
                return;
            case 17143:
                if (value != 1) {
                    throw common.MediaParseException.malformed(null, "EBMLReadVersion " + value + " not supported");
                }
                return;
            case 18401:
                if (value != 5) {
                    throw common.MediaParseException.malformed(null, "ContentEncAlgo " + value + " not supported");
                }
                return;
            case 18408:
                if (value != 1) {
                    throw common.MediaParseException.malformed(null, "AESSettingsCipherMode " + value + " not supported");
                }
                return;
            case 21420:
                // The stored value is relative to the start of the segment's content, so the
                // segment content position is added to make it absolute.
                reader.seekEntryPosition = value + reader.segmentContentPosition;
                return;
            case 21432:
                reader.assertInTrackEntry(id);
                // Raw values are remapped: 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other value
                // leaves stereoMode unchanged.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.stereoMode = 0;
                        return;
                    case 1:
                        reader.currentTrack.stereoMode = 2;
                        return;
                    case 3:
                        reader.currentTrack.stereoMode = 1;
                        return;
                    case 15:
                        reader.currentTrack.stereoMode = 3;
                        return;
                    default:
                        return;
                }
            case 21680:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                reader.assertInTrackEntry(id);
                reader.currentTrack.flagForced = value == 1;
                return;
            case 21938:
                reader.assertInTrackEntry(id);
                mkv.TrackInfo track = reader.currentTrack;
                // Setting bits per channel also marks the track as carrying colour info.
                track.hasColorInfo = true;
                track.bitsPerChannel = (int) value;
                return;
            case 21998:
                reader.assertInTrackEntry(id);
                reader.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                reader.assertInTrackEntry(id);
                reader.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                reader.assertInTrackEntry(id);
                reader.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                reader.assertInTrackEntry(id);
                reader.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                reader.discardPadding = value;
                return;
            case 30321:
                reader.assertInTrackEntry(id);
                // Values 0 to 3 are copied unchanged; any other value leaves projectionType as it
                // was.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.projectionType = 0;
                        return;
                    case 1:
                        reader.currentTrack.projectionType = 1;
                        return;
                    case 2:
                        reader.currentTrack.projectionType = 2;
                        return;
                    case 3:
                        reader.currentTrack.projectionType = 3;
                        return;
                    default:
                        return;
                }
            case 2352003:
                reader.assertInTrackEntry(id);
                // Narrowed to int; the block path uses this for the spacing between laced samples.
                reader.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                // Stored without validation; later timecodes are scaled with whatever value is
                // current at the time.
                reader.timecodeScale = value;
                return;
            default:
                // These ids are handled in a second switch; any other unknown integer id is
                // ignored silently rather than rejected.
                switch (id) {
                    case 21945:
                        reader.assertInTrackEntry(id);
                        // The raw range values 1 and 2 are swapped into internal codes 2 and 1;
                        // other values leave colorRange unchanged.
                        switch ((int) value) {
                            case 1:
                                reader.currentTrack.colorRange = 2;
                                return;
                            case 2:
                                reader.currentTrack.colorRange = 1;
                                return;
                            default:
                                return;
                        }
                    case 21946:
                        reader.assertInTrackEntry(id);
                        int colorTransfer = common.ColorMapping.toColorTransfer((int) value);
                        // A result of -1 means there is no mapping, so the previous transfer is
                        // kept.
                        if (colorTransfer != -1) {
                            reader.currentTrack.colorTransfer = colorTransfer;
                            return;
                        }
                        return;
                    case 21947:
                        reader.assertInTrackEntry(id);
                        // Colour info is marked present even when the colour space value has no
                        // mapping.
                        reader.currentTrack.hasColorInfo = true;
                        int colorSpace = common.ColorMapping.toColorSpace((int) value);
                        if (colorSpace != -1) {
                            reader.currentTrack.colorSpace = colorSpace;
                            return;
                        }
                        return;
                    case 21948:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxContentLuminance = (int) value;
                        return;
                    case 21949:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Fails with NullPointerException only when delegate is null; otherwise it always reports
     * nothing pending.
     */
    @Override
    public boolean hasPending() {
        ((BezierEasing) this.delegate).getClass();
        return false;
    }

    /**
     * Each vector is null-checked through getClass() before forwarding, so a null argument throws
     * NullPointerException here instead of inside the easing.
     */
    @Override
    public long transformAlt(Vector4 vector4, Vector4 vector42, Vector4 vector43) {
        vector4.getClass();
        vector42.getClass();
        vector43.getClass();
        return ((BezierEasing) this.delegate).transformAlt(vector4, vector42, vector43);
    }

    @Override
    public Vector4 transform(Vector4 vector4, Vector4 vector42, Vector4 vector43) {
        vector4.getClass();
        vector42.getClass();
        vector43.getClass();
        return ((BezierEasing) this.delegate).transform(vector4, vector42, vector43);
    }

    /**
     * Applies the same null checks and forwards the time together with the three vectors.
     */
    @Override
    public Vector4 transformWithTime(long time, Vector4 origin, Vector4 initial, Vector4 mod) {
        origin.getClass();
        initial.getClass();
        mod.getClass();
        return ((BezierEasing) this.delegate).transformWithTime(time, origin, initial, mod);
    }

    @Override
    public Vector4 transformTimed(long time, Vector4 origin, Vector4 initial, Vector4 mod) {
        origin.getClass();
        initial.getClass();
        mod.getClass();
        return ((BezierEasing) this.delegate).transformTimed(time, origin, initial, mod);
    }

    public void onState(media.PlaybackEvent event) {
    }

    public void enableItem(int index, boolean enabled) {
        util.IntFlags flags = (util.IntFlags) this.delegate;
        if (enabled) {
            flags.add(index);
            return;
        }
        flags.getClass();
    }

    public void onSeek(media.PlaybackEvent event) {
    }

    /**
     * A click is reported to the object returned by VungleInterstitialAdapter.j as both a click
     * and an open, and only when that object is non-null.
     */
    @Override // com.vungle.ads.z_2
    public void onAdClicked(com.vungle.ads.c0_2 baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.delegate;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter);
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
        }
    }

    @Override // com.vungle.ads.z_2
    public void onAdEnd(com.vungle.ads.c0_2 baseAd) {
    }

    /**
     * The ad error is converted and logged in every case; it is forwarded as a load failure only
     * when VungleInterstitialAdapter.j returns non-null.
     */
    @Override // com.vungle.ads.z_2
    public void onAdFailedToLoad(com.vungle.ads.c0_2 baseAd, i2_2 error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.delegate;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
        }
    }

    /**
     * Playback failures are only logged; nothing is forwarded.
     */
    @Override // com.vungle.ads.z_2
    public void onAdFailedToPlay(com.vungle.ads.c0_2 baseAd, i2_2 error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override // com.vungle.ads.z_2
    public void onAdImpression(com.vungle.ads.c0_2 baseAd) {
    }

    /**
     * Forwarded only when VungleInterstitialAdapter.j returns non-null, like the other forwarding
     * callbacks.
     */
    @Override // com.vungle.ads.z_2
    public void onAdLeftApplication(com.vungle.ads.c0_2 baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.delegate;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter);
        }
    }

    @Override // com.vungle.ads.z_2
    public void onAdLoaded(com.vungle.ads.c0_2 baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.delegate;
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter);
        }
    }

    @Override // com.vungle.ads.z_2
    public void onAdStart(com.vungle.ads.c0_2 baseAd) {
    }

    /**
     * Reports video completion to the native ad callback when one is set; the other media events
     * are ignored.
     */
    @Override // com.facebook.ads.MediaViewListener
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback mediationNativeAdCallback = ((nativead.NativeAdMapper) this.delegate).callback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPause(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPlay(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    /**
     * Drives the Loadable array in step. Each pass finds the lowest next-load position and lets
     * each child that is at that position, or at or before the playback position, continue; passes
     * repeat while any child made progress.
     */
    @Override // media.Loadable
    public boolean continueLoading(long positionUs) {
        long nextLoadPositionUs;
        boolean madeProgressThisIteration;
        boolean madeProgress = false;
        do {
            nextLoadPositionUs = getNextLoadPositionUs();
            // Long.MIN_VALUE means every child has finished loading, so there is nothing left to
            // drive.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }
            madeProgressThisIteration = false;
            for (Loadable loadable : (Loadable[]) this.delegate) {
                long loaderNextLoadPositionUs = loadable.getNextLoadPositionUs();
                // For example, children at 5,000 and 8,000 with positionUs 6,000: the minimum is
                // 5,000, so the first child loads, while the second is past both the minimum and
                // the playback position and is skipped.
                boolean isBehind = loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs);
                if (isBehind) {
                    madeProgressThisIteration |= loadable.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    /**
     * Returns the smallest buffered position among children that have not finished; children
     * reporting Long.MIN_VALUE are ignored. For example, 3,000, MIN and 7,000 give 3,000.
     */
    @Override // media.Loadable
    public long getBufferedPositionUs() {
        long jMin = Long.MAX_VALUE;
        for (Loadable loadable : (Loadable[]) this.delegate) {
            long bufferedPositionUs = loadable.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                jMin = Math.min(jMin, bufferedPositionUs);
            }
        }
        // When every child has finished, or the array is empty, the result is Long.MIN_VALUE
        // rather than Long.MAX_VALUE.
        if (jMin == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return jMin;
    }

    /**
     * Uses the same minimum rule as the buffered position, so continueLoading targets the child
     * that is furthest behind.
     */
    @Override // media.Loadable
    public long getNextLoadPositionUs() {
        long jMin = Long.MAX_VALUE;
        for (Loadable loadable : (Loadable[]) this.delegate) {
            long nextLoadPositionUs = loadable.getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                jMin = Math.min(jMin, nextLoadPositionUs);
            }
        }
        if (jMin == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return jMin;
    }

    /**
     * True as soon as any child is loading; an empty array gives false.
     */
    @Override // media.Loadable
    public boolean isLoading() {
        for (Loadable loadable : (Loadable[]) this.delegate) {
            if (loadable.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the playback position on to every child, in array order.
     */
    @Override // media.Loadable
    public void reevaluateBuffer(long positionUs) {
        for (Loadable loadable : (Loadable[]) this.delegate) {
            loadable.reevaluateBuffer(positionUs);
        }
    }

    /**
     * Applies the wrapped Kotlin function to the input and returns its result unchanged.
     */
    @Override
    public Object map(mapping.MappingInput value) {
        return ((Function1) this.delegate).invoke(value);
    }

    /**
     * Builds a fresh source on each call; role 15 wraps its handler in adapters, and every other
     * role wraps the value its provider returns.
     */
    @Override
    public Object createSource() {
        switch (this.type) {
            // The handler is wrapped in three layers: an adapter with role 12, then a wrapped
            // source, then a holder.
            case 15:
                return new holder.SourceHolder(new source.WrappedSource(new adapter.TypedAdapter((app.compat.MultiHandler) this.delegate, 12)));
            default:
                return new wrapped.ValueWrapper((wrapped.WrappedValue) ((provider.ValueProvider) this.delegate).provide());
        }
    }
}
