/*
 * Converts OsContext values with four elements, each registered with true and each conditional in
 * serialize. Name is compared with "Android"; version, build and apiLevel are skipped only when
 * null. Decoding reads name with composite.l and the other three with composite.B, matching their
 * n_2.U wrappers in childSerializers. Each index found sets a bit in the mask passed first to the
 * OsContext constructor.
 */
package com.moloco.sdk.internal.error.crash.model

import com.facebook.appevents.n_2
import fo.a_2
import fo.b
import go.b1_2
import go.d0_2
import go.k0_2
import go.o1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OsContextSerializer : d0_2<OsContext> {
    override val descriptor: b1_2 =
        b1_2("com.moloco.sdk.internal.error.crash.model.OsContext", this, 4)

    init {
        descriptor.j("name", true)
        descriptor.j("version", true)
        descriptor.j("build", true)
        descriptor.j("api_level", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            o1_2,
            n_2.U(o1_2),
            n_2.U(o1_2),
            n_2.U(k0_2),
        )
    }

    override fun deserialize(decoder: Decoder): OsContext {
        val composite: a_2 = decoder.b(descriptor)
        var decoding = true
        var name: String? = null
        var version: String? = null
        var build: String? = null
        var apiLevel: Int? = null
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
                index == 2 -> {
                    build = composite.B(
                        descriptor,
                        2,
                        o1_2,
                        build,
                    ) as String?
                    seen = seen or 0x4
                }
                index == 3 -> {
                    // apiLevel uses k0_2 here, in serialize and in childSerializers, while version
                    // and build share o1_2. A slot's serializer is the same in all three places.
                    apiLevel = composite.B(
                        descriptor,
                        3,
                        k0_2,
                        apiLevel,
                    ) as Int?
                    seen = seen or 0x8
                }
                else -> com.yandex.varioqub.protobuf.nano.a_2.c(index)
            }
        }
        composite.c(descriptor)
        // A payload with only name and api_level gives seen = 0x1|0x8 = 0x9, with version and
        // build null.
        return OsContext(
            seen,
            name,
            version,
            build,
            apiLevel,
        )
    }

    override fun serialize(encoder: Encoder, value: OsContext) {
        val apiLevel = value.apiLevel
        val build = value.build
        val version = value.version
        val name = value.name
        val composite: b = encoder.b(descriptor)
        // An OsContext with name "Android" and three null fields writes no elements unless
        // composite.o(descriptor) returns true.
        if (composite.o(descriptor) || name != "Android") {
            composite.x(descriptor, 0, name)
        }
        if (composite.o(descriptor) || version != null) {
            composite.j(descriptor, 1, o1_2, version)
        }
        if (composite.o(descriptor) || build != null) {
            composite.j(descriptor, 2, o1_2, build)
        }
        if (composite.o(descriptor) || apiLevel != null) {
            composite.j(descriptor, 3, k0_2, apiLevel)
        }
        composite.c(descriptor)
    }
}
