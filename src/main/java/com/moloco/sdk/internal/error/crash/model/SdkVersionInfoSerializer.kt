/*
 * Converts SdkVersionInfo values. Name, registered with true, is written only when it differs from
 * a fixed string or when composite.o(descriptor) returns true. Version, registered with false, is
 * always written. Decoding reads both with composite.l and records each index found in a bit mask
 * passed to the SdkVersionInfo constructor.
 */
package com.moloco.sdk.internal.error.crash.model

import fo.a_2
import fo.b
import go.b1_2
import go.d0_2
import go.o1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SdkVersionInfoSerializer : d0_2<SdkVersionInfo> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.SdkVersionInfo", this, 2)

    init {
        descriptor.j("name", true)
        descriptor.j("version", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return Array<KSerializer<*>>(2) { o1_2 }
    }

    override fun deserialize(decoder: Decoder): SdkVersionInfo {
        val composite: a_2 = decoder.b(descriptor)
        var decoding = true
        var name: String? = null
        var version: String? = null
        // Bit i is set once element i has been decoded
        var seen = 0

        while (decoding) {
            val index = composite.m(descriptor)
            when {
                index == -1 -> decoding = false
                index == 0 -> {
                    name = composite.l(descriptor, 0)
                    seen = seen or 0x1
                }
                index == 1 -> {
                    version = composite.l(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        composite.c(descriptor)
        // A payload holding only version gives seen = 0x2 and a null name. Holding both gives 0x3.
        return SdkVersionInfo(
            seen,
            name,
            version,
        )
    }

    override fun serialize(encoder: Encoder, value: SdkVersionInfo) {
        val name = value.name
        val composite: b = encoder.b(descriptor)
        // The comparison is exact and case-sensitive, so a name differing from the literal only by
        // letter case is still written.
        if (composite.o(descriptor) || name != "moloco.sentry.android") {
            composite.x(descriptor, 0, name)
        }
        composite.x(descriptor, 1, value.version)
        composite.c(descriptor)
    }
}
