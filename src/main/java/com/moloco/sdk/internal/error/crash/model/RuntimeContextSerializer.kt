/*
 * Converts RuntimeContext values with two elements, name and version, both registered with true
 * and both optional in serialize. Decoding reads name with composite.l and version with
 * composite.B, the call used for the n_2.U-wrapped slot. A bit mask of the indexes found is passed
 * to the RuntimeContext constructor.
 */
package com.moloco.sdk.internal.error.crash.model

import com.facebook.appevents.n_2
import fo.a_2
import fo.b
import go.b1_2
import go.d0_2
import go.o1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RuntimeContextSerializer : d0_2<RuntimeContext> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.RuntimeContext", this, 2)

    init {
        descriptor.j("name", true)
        descriptor.j("version", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            o1_2,
            n_2.U(o1_2),
        )
    }

    override fun deserialize(decoder: Decoder): RuntimeContext {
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
                    version = composite.B(
                        descriptor,
                        1,
                        o1_2,
                        version,
                    ) as String?
                    seen = seen or 0x2
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        composite.c(descriptor)
        // If only version is present, seen is 0x2 and name arrives null.
        return RuntimeContext(
            seen,
            name,
            version,
        )
    }

    override fun serialize(encoder: Encoder, value: RuntimeContext) {
        val version = value.version
        val name = value.name
        val composite: b = encoder.b(descriptor)
        // A name of "ART" and a null version are both left out unless composite.o(descriptor)
        // returns true. So "ART" with a null version writes no elements, and "ART" with a non-null
        // version writes only version.
        if (composite.o(descriptor) || name != "ART") {
            composite.x(descriptor, 0, name)
        }
        if (composite.o(descriptor) || version != null) {
            composite.j(descriptor, 1, o1_2, version)
        }
        composite.c(descriptor)
    }
}
