/*
 * Converts DebugImage values with two elements. The decode loop records each index it finds as a
 * bit in a mask passed to the DebugImage constructor. The encoder always writes uuid but may omit
 * type, the one element registered with true.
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

object DebugImageSerializer : d0_2<DebugImage> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.DebugImage", this, 2)

    init {
        descriptor.j("type", true)
        descriptor.j("uuid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return Array<KSerializer<*>>(2) { o1_2 }
    }

    override fun deserialize(decoder: Decoder): DebugImage {
        val composite: a_2 = decoder.b(descriptor)
        var decoding = true
        var type: String? = null
        var uuid: String? = null
        // Bit i is set once element i has been decoded
        var seen = 0

        while (decoding) {
            val index = composite.m(descriptor)
            when {
                index == -1 -> decoding = false
                index == 0 -> {
                    type = composite.l(descriptor, 0)
                    seen = seen or 0x1
                }
                index == 1 -> {
                    uuid = composite.l(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        composite.c(descriptor)
        // Decoding a payload that holds only uuid gives seen = 0x2 and a null type.
        return DebugImage(
            seen,
            type,
            uuid,
        )
    }

    override fun serialize(encoder: Encoder, value: DebugImage) {
        val type = value.type
        val composite: b = encoder.b(descriptor)
        // A type equal to "proguard" is omitted unless composite.o(descriptor) returns true; any
        // other value is written.
        if (composite.o(descriptor) || type != "proguard") {
            composite.x(descriptor, 0, type)
        }
        composite.x(descriptor, 1, value.uuid)
        composite.c(descriptor)
    }
}
