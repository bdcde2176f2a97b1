/*
 * Bundles ten two-argument callbacks into one Function2. The kind value fixed at construction
 * chooses which callback runs. Each branch casts the shared receiver and both arguments to the
 * types it expects, with no check, so a mismatch fails with ClassCastException. Most branches
 * forward the arguments to the receiver and return Unit: appending values, sending an event,
 * storing a size, or dispatching header values. Kind 8 is a fold step over coroutine context
 * elements that returns an Integer. Any kind outside 0 to 8 computes a retry delay and returns it
 * as a Long.
 */
package app.net;

import android.content.res.Resources;

import androidx.work.ExistingWorkPolicy;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import channels.EventScope;
import channels.EventSender;
import clientheaders.HeaderRules;
import coroutines.ChildHandle;
import coroutines.JobKey;
import coroutines.Job;
import flows.SafeCollector;
import geometry.PackedSize;
import messages.HeaderValues;
import retry.RetryDelayContext;
import scopes.ScopeCoroutine;
import stringvalues.ValuesBuilder;

public final class DispatchLambda2 implements Function2 {
    /**
     * Selects the branch that invoke runs; it is final, so one instance always runs the same
     * branch.
     */
    public final int kind;
    /**
     * Target object whose type depends on kind; each branch casts it to the type that branch
     * needs.
     */
    public final Object receiver;

    public DispatchLambda2(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The getClass() calls in the branches below throw NullPointerException on a null
        // argument, so they act as non-null checks before any state is touched.
        switch (this.kind) {
            case 0:
                DecodedParametersBuilder parametersBuilder = (DecodedParametersBuilder) this.receiver;
                String part0 = (String) p0;
                List list = (List) p1;
                part0.getClass();
                list.getClass();
                // Appends every value in the list under the name p0; note that the list is passed
                // before the name.
                parametersBuilder.encodedBuilder.appendAll((Iterable) list, part0);
                return Unit.INSTANCE;
            case 1:
                com.moloco.sdk.internal.error.crash.k_2 crashHandler = (com.moloco.sdk.internal.error.crash.k_2) this.receiver;
                long threadId = ((Long) p0).longValue();
                String stackTrace = (String) p1;
                stackTrace.getClass();
                com.moloco.sdk.internal.services.config.a_2 configService = crashHandler.f;
                configService.getClass();
                // Delivery is skipped when the boolean c of the config fetched for class a_2 is
                // true; otherwise the thread id and text are handed on with a delay of 0 and
                // WorkManager's KEEP policy.
                if (!((com.moloco.sdk.internal.configs.a_2) configService.a(com.moloco.sdk.internal.configs.a_2.class,
                        com.moloco.sdk.internal.configs.b.a)).c) {
                    com.moloco.sdk.internal.error.crash.delivery.g_2 delivery = (com.moloco.sdk.internal.error.crash.delivery.g_2) crashHandler.d;
                    delivery.getClass();
                    delivery.b(threadId, stackTrace, 0L, ExistingWorkPolicy.KEEP);
                }
                return Unit.INSTANCE;
            case 2:
                EventScope scope = (EventScope) this.receiver;
                File file = (File) p0;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2 stream = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2) p1;
                // The file and the stream are wrapped in one event object, which is sent to the
                // scope after casting the scope to EventSender.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 event = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(file, stream);
                ((EventSender) scope).send(event);
                return Unit.INSTANCE;
            case 3:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2 companionRenderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2) this.receiver;
                PackedSize newSize = (PackedSize) p0;
                PackedSize oldSize = (PackedSize) p1;
                // Example: a size of 300 by 150 pixels at density 2.0 is stored as 150 by 75.
                long packedSize = newSize.packedValue;
                // pixel size truncated to whole pixels, then converted to density-independent units
                float width = (int) PackedSize.getWidth(packedSize) / Resources.getSystem().getDisplayMetrics().density;
                float height = (int) PackedSize.getHeight(packedSize) / Resources.getSystem().getDisplayMetrics().density;
                companionRenderer.j = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(width, height);
                return Unit.INSTANCE;
            case 4:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2 composeHost = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2) this.receiver;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 webViewSize = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) p0;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 previousSize = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) p1;
                webViewSize.getClass();
                previousSize.getClass();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2 companion = composeHost.b_4;
                companion.getClass();
                // The companion's size is updated first, whatever e is; the step below runs only
                // when e is an r_2, and then it either calls c or, when c is null, passes the new
                // size to the companion's b.
                companion.j = webViewSize;
                if (composeHost.e instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2) {
                    Function0 callback = composeHost.c;
                    if (callback != null) {
                        callback.invoke();
                    } else {
                        companion.b(webViewSize);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2 linearRenderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2) this.receiver;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 startedEvent = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) p0;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2 stoppedEvent = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2) p1;
                startedEvent.getClass();
                stoppedEvent.getClass();
                // f with the first argument is called before d with the second.
                linearRenderer.f(startedEvent);
                linearRenderer.d(stoppedEvent);
                return Unit.INSTANCE;
            case 6:
                ValuesBuilder valuesBuilder = (ValuesBuilder) this.receiver;
                String part02 = (String) p0;
                List list2 = (List) p1;
                part02.getClass();
                list2.getClass();
                valuesBuilder.appendAll((Iterable) list2, part02);
                return Unit.INSTANCE;
            case 7:
                com.moloco.sdk.internal.r_2 headerSink = (com.moloco.sdk.internal.r_2) this.receiver;
                String name = (String) p0;
                List values = (List) p1;
                name.getClass();
                values.getClass();
                List headerNames = HeaderConstants.names;
                Unit result;
                // content headers are skipped; the rest are forwarded one by one or joined
                if ("Content-Length".equals(name)) {
                    result = Unit.INSTANCE;
                } else if ("Content-Type".equals(name)) {
                    result = Unit.INSTANCE;
                } else {
                    // Names listed in separateValueHeaders get one sink call per value, so two
                    // values make two calls; every other name gets a single call whose value
                    // combines the list using "; " for Cookie and "," otherwise.
                    if (HeaderRules.separateValueHeaders.contains(name)) {
                        for (String value : (List<String>) values) {
                            headerSink.invoke(name, value);
                        }
                    } else {
                        String separator = "Cookie".equals(name) ? "; " : ",";
                        headerSink.invoke(name, CollectionsKt.K((Iterable) values, separator, null, null, null, 62));
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            case 8:
                SafeCollector collector = (SafeCollector) this.receiver;
                // Fold step over a coroutine context's elements: acc counts elements that match
                // collectContext, and Integer.MIN_VALUE marks a mismatch.
                int acc = ((Integer) p0).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectedValue = collector.collectContext.get(key);
                // The Job element is not compared by identity; instead its chain of ScopeCoroutine
                // parents must lead to the collecting job.
                if (key == JobKey.INSTANCE) {
                    Job collectedJob = (Job) collectedValue;
                    Job expectedJob = (Job) element;
                    Job emissionParent = null;
                    // walk up through scope coroutines until the collecting job or a non-scope job is reached
                    while (expectedJob != null) {
                        if (expectedJob == collectedJob || !(expectedJob instanceof ScopeCoroutine)) {
                            emissionParent = expectedJob;
                            break;
                        }
                        ChildHandle parentHandle = ((ScopeCoroutine) expectedJob).getParentHandle();
                        if (parentHandle != null) {
                            expectedJob = parentHandle.getParent();
                            continue;
                        }
                        expectedJob = null;
                    }
                    // Example: a ScopeCoroutine whose parent is collectedJob resolves to
                    // collectedJob and passes, while a job that is neither a ScopeCoroutine nor
                    // collectedJob stops at itself and throws; a chain that ends without a parent
                    // yields null, which passes only when collectedJob is null.
                    if (emissionParent != collectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A Job adds to the count only when collectContext has one; when both are null
                    // the check passes without counting.
                    if (collectedJob != null) {
                        acc++;
                    }
                } else if (element != collectedValue) {
                    // A non-Job element that differs from the collector's value for the same key
                    // sets the sentinel, and a few later increments still leave the result
                    // negative.
                    acc = Integer.MIN_VALUE;
                } else {
                    acc++;
                }
                return Integer.valueOf(acc);
            default:
                // The receiver is the base delay function; it is called with the request and the
                // retry count.
                Function2 retryDelay = (Function2) this.receiver;
                RetryDelayContext request = (RetryDelayContext) p0;
                int retryCount = ((Integer) p1).intValue();
                request.getClass();
                HeadersOwner registeredEventData = request.response;
                Long it = null;
                if (registeredEventData != null) {
                    HeaderValues headers = registeredEventData.getHeaders();
                    if (headers != null) {
                        List headerNames2 = HeaderConstants.names;
                        // Only a whole-number Retry-After in seconds is used: "5" becomes 5000 ms,
                        // while a non-numeric value, a missing header or a missing response leaves
                        // it null, so it counts as 0.
                        String retryAfter = headers.get("Retry-After");
                        if (retryAfter != null) {
                            Long seconds = StringsKt.toLongOrNull(retryAfter);
                            if (seconds != null) {
                                it = seconds * 1000L;
                            }
                        }
                    }
                }
                // The larger delay wins: a base of 2000 with Retry-After 5 gives 5000, and a base
                // of 2000 with no header gives 2000.
                return Long.valueOf(Math.max(((Number) retryDelay.invoke(request, Integer.valueOf(retryCount))).longValue(), it != null ? it.longValue() : 0L));
        }
    }
}
