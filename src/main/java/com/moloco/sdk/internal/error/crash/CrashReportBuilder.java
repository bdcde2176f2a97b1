/*
 * Converts an uncaught throwable into a CrashReport. buildReport walks the cause chain, which is
 * bounded by depth and cut at the first repeated throwable. It then emits one exception entry per
 * throwable, innermost cause first, each with frames from buildStackTrace, and reuses the
 * outermost throwable's frames for the crashing thread's entry. Tags, extras and contexts are
 * copied from the metadata. Limits come from tunablesProvider, which is invoked again on every
 * lookup rather than cached.
 */
package com.moloco.sdk.internal.error.crash;

import android.os.Build;

import com.moloco.sdk.internal.error.crash.model.AppContext;
import com.moloco.sdk.internal.error.crash.model.Contexts;
import com.moloco.sdk.internal.error.crash.model.CrashMetadata;
import com.moloco.sdk.internal.error.crash.model.CrashReport;
import com.moloco.sdk.internal.error.crash.model.DebugImage;
import com.moloco.sdk.internal.error.crash.model.DebugMeta;
import com.moloco.sdk.internal.error.crash.model.DeviceContext;
import com.moloco.sdk.internal.error.crash.model.OsContext;
import com.moloco.sdk.internal.error.crash.model.RuntimeContext;
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo;
import com.moloco.sdk.internal.error.crash.model.SentryException;
import com.moloco.sdk.internal.error.crash.model.SentryExceptionValue;
import com.moloco.sdk.internal.error.crash.model.SentryMechanism;
import com.moloco.sdk.internal.error.crash.model.SentryStackFrame;
import com.moloco.sdk.internal.error.crash.model.SentryStacktrace;
import com.moloco.sdk.internal.error.crash.model.SentryThread;
import com.moloco.sdk.internal.error.crash.model.Threads;
import com.moloco.sdk.internal.error.crash.model.TraceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.o0_2;
import kotlin.collections.p0_2;
import kotlin.collections.s0_2;
import kotlin.collections.t0_2;
import kotlin.collections.x_2;
import kotlin.collections.y_2;
import kotlin.collections.z_2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.text.s_2;
import kotlin.text.w_2;

/** Assembles a CrashReport from a throwable, its thread and the crash metadata. */
public final class CrashReportBuilder {

    /**
     * Invoked once per buildReport and once per buildStackTrace call, so changed tunables take
     * effect for the next report; it must return a CrashReportingTunables or the cast fails.
     */
    public final Function0 tunablesProvider;

    public CrashReportBuilder(int kind, Function0 tunablesProvider) {
        // Every kind sets up the builder the same way.
        this.tunablesProvider = tunablesProvider;
    }

    /** Builds the report for a throwable raised on the given thread. */
    public CrashReport buildReport(Throwable throwable, Thread thread, CrashMetadata metadata, long timestampMillis) {
        // The elapsed time from here to the end of the exception loop becomes the processingTime
        // extra.
        long startedAtNanos = System.nanoTime();
        // Bounded cause chain; the identity set stops at cyclic causes.
        int maxCauseLen = ((CrashReportingTunables) this.tunablesProvider.invoke()).maxCauseChainDepth;
        List<Throwable> chain = new ArrayList<Throwable>();
        Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        Throwable cursor = throwable;
        // Example: with a depth of 20, A caused by B caused by A again stops at [A, B] because the
        // second A is already in seen; a depth of 0 leaves the chain empty, so no exception
        // entries are built.
        while (cursor != null && chain.size() < maxCauseLen && seen.add(cursor)) {
            chain.add(cursor);
            cursor = cursor.getCause();
        }
        // The loop below walks this list with hasPrevious and previous, which gives the
        // innermost-first order that the outermost check relies on.
        t0_2 chainReversed = new t0_2(chain);

        // Frames of the outermost throwable, shared by its exception entry and the thread entry.
        SentryStacktrace frameStacktrace = this.buildStackTrace(throwable.getStackTrace());

        // Exception entries, innermost cause first; only the outermost throwable carries the mechanism.
        t0_2 reversed = chainReversed;
        List<SentryExceptionValue> exceptionValues = new ArrayList<SentryExceptionValue>(z_2.m(reversed, 10));

        s0_2 iterator = (s0_2) reversed.iterator();
        int index = 0;
        while (true) {
            ListIterator listIterator = (ListIterator) iterator.c;
            if (!listIterator.hasPrevious()) break;
            Object obj = listIterator.previous();
            int i = index + 1;
            // A negative index can only come from the counter overflowing; that case throws
            // instead of adding an entry.
            if (index < 0) {
                y_2.l();
                throw null;
            }

            Throwable t = (Throwable) obj;
            // Anonymous classes have an empty simple name, so the fully qualified name is used
            // instead, for example a binary name ending in $1.
            String shortTypeName = t.getClass().getSimpleName();
            if (shortTypeName.length() == 0) {
                shortTypeName = t.getClass().getName();
            }
            String className = t.getClass().getName();
            String _packageName = StringsKt.a0('.', className, "");
            // An empty derived package is reported as null rather than as an empty string.
            String packageName = _packageName.length() == 0 ? null : _packageName;
            String reason = t.getMessage();
            // Example: a 10000-char message keeps its first 8192 chars, or only 8191 when the char
            // at index 8191 is a high surrogate.
            if (reason != null && reason.length() > 8192) {
                // Do not cut a surrogate pair in half.
                reason = reason.substring(0, 8192 - (Character.isHighSurrogate(reason.charAt(8191)) ? 1 : 0));
            }

            // Every entry, causes included, carries the id of the thread passed in.
            Long threadId = thread.getId();
            // Only the last entry produced, the original throwable, gets the mechanism: with a
            // chain of three, indices 0 and 1 get null and index 2 gets it.
            boolean isOutermost = index == chainReversed.size() - 1;
            SentryMechanism mechanism = isOutermost ? new SentryMechanism("UncaughtExceptionHandler") : null;

            // Reusing frameStacktrace avoids converting the outer trace twice; each cause gets its
            // own frame list, bounded by maxFramesPerStack and possibly null.
            SentryStacktrace stacktrace = t == throwable ? frameStacktrace : this.buildStackTrace(t.getStackTrace());

            exceptionValues.add(new SentryExceptionValue(shortTypeName, packageName, reason, threadId, mechanism, stacktrace));

            index = i;
        }
        // Covers only the chain walk and the frame conversion; building the tags, the extras and
        // the report happens afterwards and is not timed.
        long durationNanos = System.nanoTime() - startedAtNanos;

        Pair[] tagPairs = new Pair[]{
                new Pair<>("platform", "android"),
                new Pair<>("OS", jc.c_2.p("Android ", Build.VERSION.RELEASE)),
                new Pair<>("App", metadata.appName),
                new Pair<>("AppVersion", metadata.appVersion),
                new Pair<>("BundleID", metadata.bundleId),
                new Pair<>("appVersionMismatch", "false")};
        // The LinkedHashMap keeps the tags in the order of tagPairs.
        LinkedHashMap tags = new LinkedHashMap<>(o0_2.c(6));
        p0_2.l(tags, tagPairs);

        qm.h_2 extrasBuilder = new qm.h_2();
        String advertisingId = metadata.advertisingId;
        // The idfa extra is left out entirely when there is no advertising id, instead of being
        // stored as null.
        if (advertisingId != null) {
            extrasBuilder.put("idfa", advertisingId);
        }
        extrasBuilder.put("regionFormat", metadata.regionFormat);
        extrasBuilder.put("lowPowerModeEnabled", metadata.lowPowerModeEnabled);
        extrasBuilder.put("pid", metadata.pid);
        // Locale.US forces a dot as the decimal separator; for example 1234567 ns is 1.234567 ms
        // and is written as 1.23 milliseconds.
        extrasBuilder.put("processingTime", String.format(Locale.US, "%.2f milliseconds", new Object[]{durationNanos / 1000000.0}));
        qm.h_2 extras = extrasBuilder.b();

        // The event id and both trace ids come from separate random UUIDs. The timestamp uses
        // integer division, so 12345 ms becomes 12 s. DebugMeta is attached only when a debug
        // image id is given.
        return new CrashReport(s_2.n(UUID.randomUUID().toString(), "-", "", false),
                // Seconds, not millis.
                timestampMillis / 1000,
                new SdkVersionInfo(),
                new SentryException(exceptionValues),
                new Threads(x_2.c(new SentryThread(thread.getId(), true, thread.getName(), frameStacktrace))),
                metadata.debugImageId != null && !StringsKt.K(metadata.debugImageId) ? new DebugMeta(x_2.c(new DebugImage(metadata.debugImageId))) : null,
                new Contexts(new AppContext(metadata.bundleId, metadata.appName, metadata.appVersion, metadata.appBuild, metadata.buildType),
                        new DeviceContext(metadata.deviceModel, metadata.manufacturer, metadata.brand, metadata.arch, metadata.screenWidthPx, metadata.screenHeightPx, metadata.isEmulator),
                        new OsContext(metadata.osVersion, metadata.osApiLevel),
                        new RuntimeContext(metadata.runtimeVersion),
                        new TraceContext(s_2.n(UUID.randomUUID().toString(), "-", "", false), w_2.B(16, s_2.n(UUID.randomUUID().toString(), "-", "", false))
                        )),
                tags,
                extras
        );
    }

    /**
     * Takes at most maxFramesPerStack frames from the top of the trace and lists them outermost first.
     * @return null when there are no frames.
     */
    public SentryStacktrace buildStackTrace(StackTraceElement[] elements) {
        // Index 0 is the innermost call, so takeN keeps the top of the stack; for example, 300
        // frames with a limit of 250 keep indices 0 to 249 and drop the 50 outermost callers.
        StackTraceElement[] stackTrace = elements;
        int takeN = Math.min(stackTrace.length, ((CrashReportingTunables) this.tunablesProvider.invoke()).maxFramesPerStack);
        // maxFramesPerStack must not be negative, because a negative takeN makes this ArrayList
        // constructor throw.
        List<SentryStackFrame> frames = new ArrayList<SentryStackFrame>(takeN);

        // Walking from takeN - 1 down to 0 lists the kept frames from the outermost caller to the
        // throwing call.
        for (int i = takeN - 1; -1 < i; i--) {
            StackTraceElement f = stackTrace[i];
            // Negative line numbers, which Java uses for unknown or native lines, become null; the
            // native flag is TRUE or null, never FALSE.
            frames.add(new SentryStackFrame(
                    f.getMethodName(),
                    f.getClassName(),
                    f.getFileName(),
                    f.getLineNumber() < 0 ? null : f.getLineNumber(),
                    f.isNativeMethod() ? Boolean.TRUE : null,
                    SdkPackageFilter.isSdkClass(f.getClassName())
            ));
        }

        // An empty trace or a frame limit of zero yields null, and the exception and thread
        // entries then carry that null.
        return frames.isEmpty() ? null : new SentryStacktrace(frames);
    }

}
