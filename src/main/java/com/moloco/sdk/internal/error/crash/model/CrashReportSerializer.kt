/*
 * Converts CrashReport values to and from the kotlinx.serialization Encoder and Decoder through a
 * descriptor of fourteen named elements. The init block registers the names, childSerializers
 * gives one serializer per slot, and deserialize and serialize address elements by the same
 * indexes, so a name, its slot and its index have to move together. Decoding gathers each element
 * into a local and sets one bit per element found. The locals and the mask go to the CrashReport
 * constructor. Encoding writes six elements every time and may leave out the other eight.
 */
package com.moloco.sdk.internal.error.crash.model

import com.facebook.appevents.n_2
import fo.a_2
import fo.b
import go.b1_2
import go.d0_2
import go.o1_2
import go.p0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * As a Kotlin object, the descriptor and its registered names are built once and shared by every
 * call.
 */
object CrashReportSerializer : d0_2<CrashReport> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.CrashReport", this, 14)

    /**
     * Names are registered in index order, so event_id is element 0 and extra is element 13. The
     * second argument is true for exactly the eight elements that serialize may omit, and false
     * for the six it always writes.
     */
    init {
        descriptor.j("event_id", false)
        descriptor.j("timestamp", false)
        descriptor.j("platform", true)
        descriptor.j("level", true)
        descriptor.j("environment", true)
        descriptor.j("release", false)
        descriptor.j("sdk", false)
        descriptor.j("user", true)
        descriptor.j("exception", false)
        descriptor.j("threads", true)
        descriptor.j("debug_meta", true)
        descriptor.j("contexts", false)
        descriptor.j("tags", true)
        descriptor.j("extra", true)
    }

    /**
     * Slots run in descriptor order. Slot 1 pairs with the Long timestamp. Tags and extra take
     * their entries from CrashReport.childSerializers, the same ones used by deserialize and
     * serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The fill value is overwritten in all fourteen slots below. Slots 9 and 10, wrapped in
        // n_2.U, are the two elements that deserialize reads with composite.B and serialize writes
        // with composite.j.
        return Array<KSerializer<*>>(14) { o1_2 }.run {
            this[0] = o1_2
            this[1] = p0_2
            this[2] = o1_2
            this[3] = o1_2
            this[4] = o1_2
            this[5] = o1_2
            this[6] = SdkVersionInfoSerializer
            this[7] = SentryUserSerializer
            this[8] = ExceptionSerializer
            this[9] = n_2.U(ThreadsSerializer)
            this[10] = n_2.U(DebugMetaSerializer)
            this[11] = ContextsSerializer
            this[12] = CrashReport.childSerializers[12]
            this[13] = CrashReport.childSerializers[13]
            this
        }
    }

    /**
     * Elements are taken in whatever order composite.m reports their indexes, until it returns -1.
     * Fields that never appear stay null, and timestamp stays 0L.
     */
    override fun deserialize(decoder: Decoder): CrashReport {
        val typeSerializers = CrashReport.childSerializers
        val composite: a_2 = decoder.b(descriptor)
        var decoding = true
        var eventId: String? = null
        var platform: String? = null
        var level: String? = null
        var environment: String? = null
        var release: String? = null
        var sdk: SdkVersionInfo? = null
        var user: SentryUser? = null
        var exception: SentryException? = null
        var threads: Threads? = null
        var debugMeta: DebugMeta? = null
        var contexts: Contexts? = null
        var tags: Map<String, String>? = null
        var extra: Map<String, Any>? = null
        var timestamp = 0L
        // Bit i is set once element i has been decoded
        var seen = 0

        while (decoding) {
            val index: Int = composite.m(descriptor)
            when {
                index == -1 -> decoding = false
                index == 0 -> {
                    eventId = composite.l(descriptor, 0)
                    seen = seen or 0x1
                }
                index == 1 -> {
                    timestamp = composite.f(descriptor, 1)
                    seen = seen or 0x2
                }
                index == 2 -> {
                    platform = composite.l(descriptor, 2)
                    seen = seen or 0x4
                }
                index == 3 -> {
                    level = composite.l(descriptor, 3)
                    seen = seen or 0x8
                }
                index == 4 -> {
                    environment = composite.l(descriptor, 4)
                    seen = seen or 0x10
                }
                index == 5 -> {
                    release = composite.l(descriptor, 5)
                    seen = seen or 0x20
                }
                index == 6 -> {
                    // The value decoded so far is passed back in, so a repeated index hands the
                    // earlier sdk to composite.D. The result is cast to non-null SdkVersionInfo,
                    // unlike the nullable casts for threads and debugMeta.
                    sdk = composite.D(
                        descriptor,
                        6,
                        SdkVersionInfoSerializer,
                        sdk,
                    ) as SdkVersionInfo
                    seen = seen or 0x40
                }
                index == 7 -> {
                    user = composite.D(
                        descriptor,
                        7,
                        SentryUserSerializer,
                        user,
                    ) as SentryUser
                    seen = seen or 0x80
                }
                index == 8 -> {
                    exception = composite.D(
                        descriptor,
                        8,
                        ExceptionSerializer,
                        exception,
                    ) as SentryException
                    seen = seen or 0x100
                }
                index == 9 -> {
                    threads = composite.B(
                        descriptor,
                        9,
                        ThreadsSerializer,
                        threads,
                    ) as Threads?
                    seen = seen or 0x200
                }
                index == 10 -> {
                    debugMeta = composite.B(
                        descriptor,
                        10,
                        DebugMetaSerializer,
                        debugMeta,
                    ) as DebugMeta?
                    seen = seen or 0x400
                }
                index == 11 -> {
                    contexts = composite.D(
                        descriptor,
                        11,
                        ContextsSerializer,
                        contexts,
                    ) as Contexts
                    seen = seen or 0x800
                }
                index == 12 -> {
                    // Tags and extra take positions 12 and 13 of CrashReport.childSerializers,
                    // fetched once before the loop. The casts are unchecked, so the map types
                    // depend on those entries.
                    tags = composite.D(
                        descriptor,
                        12,
                        typeSerializers[12],
                        tags,
                    ) as Map<String, String>?
                    seen = seen or 0x1000
                }
                index == 13 -> {
                    extra = composite.D(
                        descriptor,
                        13,
                        typeSerializers[13],
                        extra,
                    ) as Map<String, Any>?
                    seen = seen or 0x2000
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        composite.c(descriptor)
        // The mask is the first argument. For a payload holding only event_id, timestamp, release,
        // sdk, exception and contexts, seen is 0x1|0x2|0x20|0x40|0x100|0x800 = 0x963, and
        // platform, level and the other missing fields arrive as null.
        return CrashReport(
            seen,
            eventId,
            timestamp,
            platform,
            level,
            environment,
            release,
            sdk,
            user,
            exception,
            threads,
            debugMeta,
            contexts,
            tags,
            extra,
        )
    }

    /**
     * Elements are written in index order 0 to 13.
     */
    override fun serialize(encoder: Encoder, value: CrashReport) {
        val eventId = value.eventId
        val extra = value.extra
        val tags = value.tags
        val debugMeta = value.debugMeta
        val threads = value.threads
        val user = value.user
        val environment = value.environment
        val level = value.level
        val platform = value.platform
        val composite: b = encoder.b(descriptor)
        val typeSerializers = CrashReport.childSerializers
        composite.x(descriptor, 0, eventId)
        composite.E(descriptor, 1, value.timestamp)
        // An element is written when composite.o(descriptor) returns true or when its value
        // differs from the compared constant. Platform "java" is left out and "android" is
        // written; level "fatal" and environment "production" are likewise omitted.
        if (composite.o(descriptor) || platform != "java") {
            composite.x(descriptor, 2, platform)
        }
        if (composite.o(descriptor) || level != "fatal") {
            composite.x(descriptor, 3, level)
        }
        if (composite.o(descriptor) || environment != "production") {
            composite.x(descriptor, 4, environment)
        }
        composite.x(descriptor, 5, value.release)
        composite.f(descriptor, 6, SdkVersionInfoSerializer, value.sdkInfo)
        // The check uses SentryUser's equals against a freshly built SentryUser(), so a user equal
        // to that instance is omitted.
        if (composite.o(descriptor) || user != SentryUser()) {
            composite.f(descriptor, 7, SentryUserSerializer, user)
        }
        composite.f(descriptor, 8, ExceptionSerializer, value.exception)
        // Null threads and null debugMeta are skipped. When composite.o(descriptor) is true they
        // reach composite.j even when null.
        if (composite.o(descriptor) || threads != null) {
            composite.j(descriptor, 9, ThreadsSerializer, threads)
        }
        if (composite.o(descriptor) || debugMeta != null) {
            composite.j(descriptor, 10, DebugMetaSerializer, debugMeta)
        }
        composite.f(descriptor, 11, ContextsSerializer, value.contexts)
        // Kotlin map equality is structural, so any empty tags or extra map equals emptyMap() and
        // is skipped, whatever its class. A map with one entry is written.
        if (composite.o(descriptor) || tags != emptyMap<String, String>()) {
            composite.f(descriptor, 12, typeSerializers[12], tags)
        }
        if (composite.o(descriptor) || extra != emptyMap<String, Any>()) {
            composite.f(descriptor, 13, typeSerializers[13], extra)
        }
        composite.c(descriptor)
    }
}
