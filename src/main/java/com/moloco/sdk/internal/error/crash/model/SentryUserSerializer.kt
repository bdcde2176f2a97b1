/*
 * Converts SentryUser values, which have a single element, ip_address, registered with true.
 * Decoding sets bit 0x1 of the mask only when the element is present. Encoding omits it when it
 * equals the literal "{{auto}}", unless composite.o(descriptor) returns true.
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

object SentryUserSerializer : d0_2<SentryUser> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.SentryUser", this, 1)

    init {
        descriptor.j("ip_address", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(o1_2)
    }

    override fun deserialize(decoder: Decoder): SentryUser {
        val composite: a_2 = decoder.b(descriptor)
        var decoding = true
        var ipAddress: String? = null
        // Bit i is set once element i has been decoded
        var seen = 0

        while (decoding) {
            val index = composite.m(descriptor)
            when {
                index == -1 -> decoding = false
                index == 0 -> {
                    ipAddress = composite.l(descriptor, 0)
                    seen = seen or 0x1
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        // If composite.m returns -1 at once, this still runs and the SentryUser is built with seen
        // 0 and a null ipAddress.
        composite.c(descriptor)
        return SentryUser(
            seen,
            ipAddress,
        )
    }

    override fun serialize(encoder: Encoder, value: SentryUser) {
        val ipAddress = value.ipAddress
        val composite: b = encoder.b(descriptor)
        if (composite.o(descriptor) || ipAddress != "{{auto}}") {
            composite.x(descriptor, 0, ipAddress)
        }
        composite.c(descriptor)
    }
}
