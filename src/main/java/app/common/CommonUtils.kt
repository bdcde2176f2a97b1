/*
 * Gathers independent static helpers in a companion object: a FLAC frame-header validator that
 * parses the sync, channel, sample-size, block-size and sample-rate fields and checks a CRC-8 over
 * the header bytes, mappers from generic ad webview errors to banner or fullscreen variants, view
 * sizing and pointer-event helpers, serializer lookup in a serialization module, file path
 * preparation, two Compose composables for back-press handling and ad rendering, a cached
 * AudioManager, SQL placeholder building, batched draining of an events table, and request bundle
 * building. The only shared mutable state is the audioManager field, read and written under
 * getAudioManager's lock. checkFrameHeader calls getBitrate partway through parsing, and both
 * consume bytes from the same holder, so reads must stay in header order. measureViewSize builds
 * on resolveSize, and both composables finish their restart group with a block that calls them
 * again.
 */
package app.common

import actions.ActionLambda
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.f0_2
import androidx.compose.ui.platform.j0_2
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomSQLiteQuery
import backpress.BackCallback
import backpress.BackHandlerRestart
import backpress.DispatcherOwnerLocals
import checksums.Crc8
import com.facebook.internal.x_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzes
import com.google.android.gms.internal.play_billing.zzim
import com.moloco.sdk.internal.publisher.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2
import concurrent.ConditionGate
import concurrent.SharedExecutors
import dbutil.CursorIndexes
import decoding.ModuleDecoder
import effects.CapturingLambda
import enums.EnumEntryList
import errors.Failures
import flac.SampleNumberRef
import flac.StreamInfo
import geometry.PackedOffset
import input.PointerEventBatch
import input.PointerInputSnapshot
import java.io.File
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import measure.SizeDimension
import media.ByteHolder
import media.SourceHandle
import polymorphic.PolymorphicClassSerializer
import runtime.Effects
import runtime.GroupComposer
import runtime.SlotMarker
import sequences.SequenceFactory
import sequences.SequenceOps
import serial.PolymorphicBase
import serial.SubtypeErrors
import sizing.Dimensions
import sizing.PixelDimension
import sizing.ResolvedSize
import sizing.ViewSizeSource
import tasks.TaskLambda
import ui.UiModifier

/**
 * Holds only static helpers in its companion plus two abstract callbacks for subclasses; none of
 * the helpers touch instance state.
 */
abstract class CommonUtils {
    companion object {
        /**
         * Process-wide cache used by getAudioManager; JvmField makes it a plain static field with
         * no getter, and getAudioManager reads and writes it under the companion's lock.
         */
        @JvmField
        var audioManager: AudioManager? = null

        // Validates a FLAC frame header (sync code, channels, sample size, block size, sample rate and CRC-8)
        // and stores the frame's first sample number.
        @JvmStatic
        fun checkFrameHeader(
            byteHolder: ByteHolder,
            streamInfo: StreamInfo,
            syncCode: Int,
            sampleNumberRef: SampleNumberRef
        ): Boolean {
            // Remembers where the header starts so the CRC-8 can later cover every byte from here
            // up to, but not including, the CRC byte itself.
            var position = byteHolder.position
            val header = byteHolder.readUnsignedInt()
            // The top 16 of the first 32 bits are the sync marker; the caller passes the expected
            // value, so either blocking marker can be required.
            val marker = header ushr 16
            if (marker == syncCode.toLong()) {
                // Because marker equals syncCode here, its low bit selects the blocking strategy:
                // set means the coded number is already a sample number, clear means it is a frame
                // number.
                val isVariableBlockSize = (marker and 1L) == 1L
                // The four-bit, four-bit, four-bit, three-bit and one-bit fields are read from
                // high to low after the marker.
                val blockSizeCode = ((header shr 12) and 0xfL).toInt()
                val sampleRateCode = ((header shr 8) and 0xfL).toInt()
                val channelCode = ((header shr 4) and 0xfL).toInt()
                val sampleSizeCode = ((header shr 1) and 7L).toInt()
                val reservedBit = (header and 1L) == 1L
                // Channel codes 0 to 7 mean channels minus one, so code 1 needs a stereo stream;
                // codes 8 to 10 are stereo decorrelation modes and need exactly two channels; 11
                // and up fail. Sample size code 0 means the size comes from stream info.
                if ((if (channelCode <= 7) channelCode == streamInfo.channels - 1 else channelCode <= 10 && streamInfo.channels == 2)
                    && (sampleSizeCode == 0 || sampleSizeCode == streamInfo.bitsPerSampleCode)
                    && !reservedBit
                ) {
                    val frameNumber: Long
                    try {
                        // Reads the variable-length coded number; a malformed sequence surfaces as
                        // NumberFormatException and rejects the frame instead of propagating.
                        frameNumber = byteHolder.readUtf8EncodedLong()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // With fixed blocking the frame number is scaled to a sample number, e.g.
                    // frame 10 with maxBlockSize 4096 gives sample 40960. It is stored before the
                    // remaining checks, so a header rejected later still leaves it changed.
                    sampleNumberRef.sampleNumber = if (!isVariableBlockSize) frameNumber * streamInfo.maxBlockSize else frameNumber
                    // May read one or two more bytes, so it must run after the coded number and
                    // before the sample-rate bytes to keep reads in header order.
                    val blockSize = getBitrate(blockSizeCode, byteHolder)
                    if (blockSize != -1 && blockSize <= streamInfo.maxBlockSize) {
                        val sampleRate = streamInfo.sampleRate
                        // Code 0 means the rate comes from stream info, so nothing is read or
                        // compared.
                        if (sampleRateCode != 0) {
                            if (sampleRateCode <= 11) {
                                if (sampleRateCode != streamInfo.sampleRateCode) {
                                    return false
                                }
                            } else if (sampleRateCode == 12) {
                                // Code 12 stores the rate in kHz in one byte, e.g. 44 gives 44000
                                // Hz.
                                if (byteHolder.readUnsignedByte() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                // Code 15 is rejected. Codes 13 and 14 read two bytes in Hz and in
                                // tens of Hz, e.g. 4410 with code 14 gives 44100.
                                if (sampleRateCode > 14) {
                                    return false
                                }
                                val rate = byteHolder.readUnsignedShort()
                                if ((if (sampleRateCode == 14) rate * 10 else rate) != sampleRate) {
                                    return false
                                }
                            }
                        }
                        // The CRC byte follows every optional field, so the position after reading
                        // it marks the end of the header.
                        val expectedCrc = byteHolder.readUnsignedByte()
                        val end = byteHolder.position
                        val data = byteHolder.data as ByteArray
                        val last = end - 1
                        var crc = 0
                        // Example: a header starting at position 100 whose CRC byte sits at 109
                        // hashes bytes 100 through 108, nine bytes, through the lookup table
                        // starting from 0.
                        while (position < last) {
                            crc = Crc8.table[crc xor (data[position].toInt() and 0xff)]
                            position++
                        }
                        if (expectedCrc == crc) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Maps a generic webview error to its banner-specific variant.
        @JvmStatic
        fun mapBannerError(error: d_2): d_2? {
            // Branches on the switch-map slot for the error's ordinal, not on the ordinal itself.
            when (e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> return d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> return d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> return d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> return d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> return d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6 -> return d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                7 -> return d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                8 -> return d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                9 -> return d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                // Slots 10 to 14 leave the input as the result; slots 1 to 9 return a banner
                // variant, with 6 to 9 mapping to the same four variants as 1 to 4 and slot 5 to
                // the shared timeout error.
                10, 11, 12, 13, 14 -> {}
                else -> {
                    // Any other slot calls this helper and then returns null, so callers must
                    // handle a null result.
                    com.yandex.varioqub.protobuf.nano.a_2.b()
                    return null
                }
            }
            return error
        }

        // Maps a generic webview error to its fullscreen-specific variant.
        @JvmStatic
        fun mapFullscreenError(error: d_2): d_2? {
            var result = error
            // Same switch map as mapBannerError with a different grouping: slots 6 to 10 return
            // the input unchanged, slot 11 replaces it before falling through, and slots 1 to 5
            // and 12 to 14 return a fullscreen variant directly.
            when (e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> return d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6, 7, 8, 9, 10 -> {}
                11 -> result = d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                12 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                13 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                14 -> return d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                else -> {
                    com.yandex.varioqub.protobuf.nano.a_2.b()
                    return null
                }
            }
            return result
        }

        @JvmStatic
        fun createWebView(
            context: Context,
            mediaAdRender: q_2
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b? {
            // Looks the render's key up in a shared map; an absent entry or one of another type
            // yields null instead of a webview.
            val value = y_2.a.get(mediaAdRender.a)
            val ad = value as? m0_2 ?: return null
            return o0_2.e(context, ad, null)
        }

        @JvmStatic
        fun resolveSize(layoutSize: Int, measuredSize: Int, padding: Int): SizeDimension? {
            // -2 is the Android LayoutParams value for wrap content, which gives an undefined
            // dimension rather than a pixel count.
            if (layoutSize == -2) {
                return Dimensions.undefined
            }
            // A positive explicit layout size after padding wins, e.g. width 300 with 20 padding
            // gives 280 pixels.
            val fromLayout = layoutSize - padding
            if (fromLayout > 0) {
                return PixelDimension(fromLayout)
            }
            // Otherwise the measured size is used, e.g. match parent (-1) with measured 500 and
            // padding 40 gives 460; if both are zero or less the result is null.
            val fromMeasured = measuredSize - padding
            if (fromMeasured > 0) {
                return PixelDimension(fromMeasured)
            }
            return null
        }

        @JvmStatic
        fun measureViewSize(source: ViewSizeSource): ResolvedSize? {
            val view = source.view
            val layoutParams = view.layoutParams
            // A view without layout params is treated as -1 so sizing falls back to the measured
            // width; padding is the sum of both sides on each axis.
            val width = resolveSize(layoutParams?.width ?: -1, view.width, view.paddingRight + view.paddingLeft)
            // Height is computed only once width has resolved; either one being null makes the
            // whole result null.
            if (width != null) {
                val layoutParams2 = view.layoutParams
                val height = resolveSize(layoutParams2?.height ?: -1, view.height, view.paddingBottom + view.paddingTop)
                if (height != null) {
                    return ResolvedSize(width, height)
                }
            }
            return null
        }

        @JvmStatic
        fun dispatchPointerEvent(
            eventHandler: PointerEventBatch,
            offset: Long,
            receiver: (MotionEvent) -> Unit,
            cancel: Boolean
        ) {
            val internalData = eventHandler.internalData
            // The event comes from the batch's internal snapshot; without internal data there is
            // no event.
            val motionEvent = if (internalData != null) {
                (internalData.c as PointerInputSnapshot).motionEvent as MotionEvent?
            } else {
                null
            }
            if (motionEvent != null) {
                val action = motionEvent.action
                // The original action was saved first, so this cancel override is undone after the
                // receiver runs.
                if (cancel) {
                    motionEvent.action = MotionEvent.ACTION_CANCEL
                }
                // Shifts the shared event into the receiver's local coordinates, e.g. offset (10,
                // 20) moves a touch at (50, 50) to (40, 30), then shifts it back so later users
                // see the original location.
                motionEvent.offsetLocation(-PackedOffset.getX(offset), -PackedOffset.getY(offset))
                receiver.invoke(motionEvent)
                motionEvent.offsetLocation(PackedOffset.getX(offset), PackedOffset.getY(offset))
                motionEvent.action = action
                return
            }
            // Reached only when no event exists; the message goes to the helper and the receiver
            // is never called.
            com.yandex.varioqub.protobuf.nano.a_2.n("The PointerEvent receiver cannot have a null MotionEvent.")
        }

        @JvmStatic
        fun findSerializer(polymorphic: PolymorphicBase, decoder: ModuleDecoder, serialName: String?): KSerializer<*> {
            // Lookup order: a serializer registered under this name for the base class, then the
            // base class's default deserializer provider called with the name, then the
            // not-registered error.
            val module = decoder.module()
            val baseClass = (polymorphic as PolymorphicClassSerializer).baseClass
            val named = (module.polyBaseNamedSerializers as Map<*, *>)[baseClass] as Map<*, *>?
            val serializer = named?.get(serialName) as? KSerializer<*>
            val result: KSerializer<*>?
            if (serializer != null) {
                result = serializer
            } else {
                val provider = (module.polyBaseDefaultDeserializers as Map<*, *>)[baseClass]
                // A provider of any other shape is ignored, the same as having none.
                val function = provider as? (String?) -> Any?
                result = function?.invoke(serialName) as KSerializer<*>?
            }
            return result ?: SubtypeErrors.throwNotRegistered(serialName, baseClass)
        }

        @JvmStatic
        fun findSerializerForValue(polymorphic: PolymorphicBase, encoder: Encoder, value: Any): KSerializer<*> {
            val module = encoder.a()
            val baseClass = (polymorphic as PolymorphicClassSerializer).baseClass
            var serializer: KSerializer<*>? = null
            // Only values that are instances of the base class are looked up; any other value goes
            // straight to the not-registered error.
            if (baseClass.isInstance(value)) {
                val byClass = (module.polyBaseSerializers as Map<*, *>)[baseClass] as Map<*, *>?
                serializer = byClass?.get(value::class) as? KSerializer<*>
                if (serializer == null) {
                    val provider = (module.polyBaseDefaultSerializers as Map<*, *>)[baseClass]
                    val function = provider as? (Any) -> Any?
                    serializer = function?.invoke(value) as KSerializer<*>?
                }
            }
            if (serializer == null) {
                val valueClass = value::class
                val simpleName = valueClass.simpleName
                // Anonymous and local classes have no simple name, so the full class description
                // is used in the message instead.
                return SubtypeErrors.throwNotRegistered(simpleName ?: valueClass.toString(), baseClass)
            }
            return serializer
        }

        @JvmStatic
        fun closeQuietly(source: SourceHandle?) {
            // A null handle is a no-op; only IOException is swallowed, so other exceptions still
            // propagate.
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                    // Closing is best effort.
                }
            }
        }

        // Returns the FLAC block size in samples for the given block size code, or -1 if it is reserved.
        @JvmStatic
        fun getBitrate(code: Int, byteHolder: ByteHolder): Int {
            // Codes 2 to 5 give 576, 1152, 2304 and 4608; codes 8 to 15 give 256 up to 32768;
            // codes 6 and 7 read an 8- or 16-bit value and add one, e.g. byte 255 gives 256. Code
            // 0 and any code outside 0 to 15 give -1.
            return when (code) {
                1 -> 192
                2, 3, 4, 5 -> 576 shl (code - 2)
                6 -> byteHolder.readUnsignedByte() + 1
                7 -> byteHolder.readUnsignedShort() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (code - 8)
                else -> -1
            }
        }

        @JvmStatic
        fun createFile(directory: String, name: String): File {
            // A regular file at the directory path is deleted so the directory can be created in
            // its place; the mkdirs result is not checked, and the child is only a path, not a
            // created file.
            val file = File(directory)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, name)
        }

        @JvmStatic
        fun createTempFile(directory: String, name: String): File {
            // Same preparation as createFile; the returned path has ".temp" appended to the name,
            // e.g. "a.bin" becomes "a.bin.temp".
            val file = File(directory)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, name + ".temp")
        }

        @JvmStatic
        fun toByteChecked(value: Long): Byte {
            // The condition holds only for 0 to 255: 255 passes and becomes byte -1, 256 shifts to
            // 1 and fails, and any negative value shifts to a negative number and fails.
            com.facebook.appevents.i_2.Q(value shr 8 == 0L, "out of range: %s", value)
            return value.toByte()
        }

        @JvmStatic
        fun backHandler(enabled: Boolean, onBack: () -> Unit, composer: GroupComposer, changedFlags: Int) {
            var isEnabled = enabled
            // The restart group lets the Compose runtime re-run this function on its own, and the
            // skip branch avoids all work when the runtime reports nothing changed.
            composer.startRestartGroup(-361453782)
            if (((changedFlags or 6 or (if (composer.changed(onBack)) 32 else 16)) and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Wrapping onBack in updated state lets the remembered callback call the newest
                // lambda without being recreated on each recomposition.
                val currentOnBack = Effects.rememberUpdatedState(onBack, composer)
                composer.startReplaceGroup(-971159753)
                // The callback is created once for this slot and kept for the life of the
                // composition.
                var rememberedCallback = composer.rememberedValue()
                val empty = SlotMarker.empty
                if (rememberedCallback == empty) {
                    rememberedCallback = BackCallback(currentOnBack)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val backCallback = rememberedCallback as BackCallback
                composer.end(false)
                composer.startReplaceGroup(-971159481)
                // The enabling effect is rebuilt only when the callback object changes; sideEffect
                // runs it after each successful composition.
                val callbackChanged = composer.changed(backCallback) or composer.changedBoolean(true)
                var enableEffect = composer.rememberedValue()
                if (callbackChanged || enableEffect == empty) {
                    enableEffect = ActionLambda(backCallback, 10)
                    composer.updateRememberedValue(enableEffect)
                }
                composer.end(false)
                Effects.sideEffect(enableEffect as () -> Unit, composer)
                composer.startReplaceGroup(-2068013981)
                // Dispatcher owner lookup order: the composition local, then the nearest owner up
                // the view tree, then the context chain.
                var owner = composer.consume(DispatcherOwnerLocals.localOwner) as OnBackPressedDispatcherOwner?
                composer.startReplaceGroup(1680121597)
                if (owner == null) {
                    // Walk up the view tree looking for a dispatcher owner.
                    val view = composer.consume(j0_2.f) as View
                    owner = SequenceOps.firstOrNull(
                        SequenceOps.mapNotNull(SequenceFactory.generate(view, f0_2.g), f0_2.h)
                    ) as OnBackPressedDispatcherOwner?
                }
                composer.end(false)
                if (owner == null) {
                    // Fall back to the nearest context that owns a dispatcher.
                    var context: Context? = composer.consume(j0_2.b) as Context
                    // Unwraps ContextWrappers until one is an owner; a context that is not a
                    // wrapper ends the search with null.
                    while (true) {
                        if (context is ContextWrapper) {
                            if (context !is OnBackPressedDispatcherOwner) {
                                context = context.baseContext
                                continue
                            }
                        } else {
                            context = null
                        }
                        owner = context as OnBackPressedDispatcherOwner?
                        break
                    }
                }
                composer.end(false)
                // With no owner the helper gets the message and the function returns before
                // registering, so no restart block is stored either.
                if (owner == null) {
                    Failures.illegalState("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                    return
                }
                val dispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner = composer.consume(j0_2.d) as LifecycleOwner
                composer.startReplaceGroup(-971159120)
                // The disposable effect is keyed on the lifecycle owner and dispatcher, so Compose
                // disposes the old registration and runs the new one when either changes or when
                // this composable leaves composition.
                val effectChanged = composer.changed(dispatcher) or composer.changed(lifecycleOwner) or composer.changed(backCallback)
                var registerEffect = composer.rememberedValue()
                if (effectChanged || registerEffect == empty) {
                    registerEffect = CapturingLambda(3, dispatcher, lifecycleOwner, backCallback)
                    composer.updateRememberedValue(registerEffect)
                }
                composer.end(false)
                Effects.disposableEffect(lifecycleOwner, dispatcher, registerEffect as (Any?) -> Any?, composer)
                isEnabled = true
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // Stores a block that calls this function again with the same arguments when the
                // scope is invalidated.
                restartScope.block = BackHandlerRestart(isEnabled, onBack, changedFlags)
            }
        }

        @JvmStatic
        fun renderVastComposable(mediaAdRender: q_2, modifier: UiModifier, composer: GroupComposer, changedFlags: Int) {
            composer.startRestartGroup(-1230364815)
            // The changed bits for both parameters are merged with the caller's flags before the
            // skip test.
            val flags = (if (composer.changed(mediaAdRender)) 4 else 2) or changedFlags or (if (composer.changed(modifier)) 32 else 16)
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-1944708127)
                var remembered = composer.rememberedValue()
                // The ad is looked up once and cached in the slot, so later recompositions reuse
                // it even if the shared map changes.
                if (remembered == SlotMarker.empty) {
                    remembered = y_2.a.get(mediaAdRender.a) as? m0_2
                    composer.updateRememberedValue(remembered)
                }
                val ad = remembered as m0_2?
                composer.end(false)
                // With no ad the restart group is ended here and the function returns, so the
                // second endRestartGroup below is never reached on this path.
                if (ad == null) {
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2(
                            mediaAdRender, modifier, changedFlags, 0
                        )
                    }
                    return
                }
                // Passes the modifier's bits from the merged flags with two extra bits set, and
                // renders the ad through the helper.
                o0_2.h(ad, modifier, null, composer, (flags and 0x70) or 0x180)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2(
                    mediaAdRender, modifier, changedFlags, 1
                )
            }
        }

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            // Uses the application context, so the cached manager is not tied to a short-lived
            // activity.
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            val cached = audioManager
            if (cached != null) {
                return cached
            }
            // The main thread and threads without a looper fetch the service directly; any other
            // looper thread hands the fetch to a background executor.
            val looper = Looper.myLooper()
            if (looper != null && looper != Looper.getMainLooper()) {
                // Fetch the service on a background executor and wait for it.
                val condition = ConditionGate()
                SharedExecutors.background().execute(TaskLambda(22, applicationContext, condition))
                // Blocks this thread until the gate opens; the method then returns the field, so
                // it must hold a manager by that point or the !! throws.
                condition.block()
                return audioManager!!
            }
            // Caching the service means later calls return this same instance.
            val systemService = applicationContext.getSystemService("audio") as AudioManager
            audioManager = systemService
            return systemService
        }

        @JvmStatic
        fun appendPlaceholders(count: Int, sb: StringBuilder) {
            // Example: count 3 gives "?,?,?"; count 0 or negative appends nothing, and a comma
            // goes only between items.
            for (index in 0 until count) {
                sb.append("?")
                if (index < count - 1) {
                    sb.append(",")
                }
            }
        }

        // Drains the events table in batches of 900, deleting each batch after reading it.
        @JvmStatic
        suspend fun loadAllEvents(eventDao: com.moloco.sdk.acm.db.f_2): List<com.moloco.sdk.acm.db.c_2> {
            val events = ArrayList<com.moloco.sdk.acm.db.c_2>()
            while (true) {
                // Each pass reads at most 900 rows, so a large table is handled in bounded
                // batches.
                val dao = eventDao as com.moloco.sdk.acm.db.j_2
                val query = RoomSQLiteQuery.a(0, "SELECT * FROM events LIMIT 900")
                val database = dao.a
                // Room requires that a blocking query not run inside a suspending transaction and
                // checks that here.
                database.assertNotSuspendingTransaction()
                val cursor = database.query(query, null)
                val batch: ArrayList<com.moloco.sdk.acm.db.c_2>
                try {
                    // Column indexes are resolved once per cursor; a missing column throws before
                    // any row is read.
                    val idIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "name")
                    val timestampIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "timestamp")
                    val eventTypeIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "eventType")
                    val dataIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "data")
                    val tagsIndex = CursorIndexes.getColumnIndexOrThrow(cursor, "tags")
                    batch = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                        val timestamp = cursor.getLong(timestampIndex)
                        val eventTypeName = if (cursor.isNull(eventTypeIndex)) null else cursor.getString(eventTypeIndex)
                        // A null event type fails here with a NullPointerException, and an unknown
                        // name throws from valueOf.
                        val eventType = com.moloco.sdk.acm.db.d_2.valueOf(eventTypeName!!)
                        val data: Long? = if (cursor.isNull(dataIndex)) null else cursor.getLong(dataIndex)
                        val tagsValue = if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex)
                        // Tags are one comma-joined string: "" gives an empty list, "a,b" gives
                        // [a, b]; a null value throws.
                        val tags = if (tagsValue!!.isEmpty()) emptyList() else tagsValue.split(",")
                        batch.add(com.moloco.sdk.acm.db.c_2(id, name, timestamp, eventType, data, tags))
                    }
                } finally {
                    // The cursor is closed and the query released even when mapping a row throws.
                    cursor.close()
                    query.release()
                }
                // An empty read ends the loop after one last call built from the dao, returning
                // every row gathered in earlier passes.
                if (batch.isEmpty()) {
                    x_2.I(dao.a, com.moloco.sdk.acm.db.i_2(dao, 1))
                    return events
                }
                // The batch's ids go to the database call before the rows join the result, so if
                // that call throws, this batch is not added.
                val ids = batch.map { it.a }
                x_2.I(dao.a, com.google.ads.interactivemedia.v3.impl.f_2(dao, ids))
                events.addAll(batch)
            }
        }

        @JvmStatic
        fun buildDelegationParams(context: Context, str: String?): zzes {
            // Fills a builder with fixed values, the package name and the given string, then adds
            // the version code only when it is known.
            val builder = zzes.zza()
            builder.zzd("9.1.0")
            builder.zze(24)
            builder.zzb(context.packageName)
            builder.zzc(str)
            var versionCode: String?
            try {
                // A missing package is logged and the version code left unset rather than failing
                // the build.
                versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                zzc.zzn("DelegationApiParamsBuilder", "No version code is found!")
                versionCode = null
            }
            if (versionCode != null) {
                builder.zza(versionCode)
            }
            return builder.zzi() as zzes
        }

        @JvmStatic
        fun buildRequestBundle(metadata: zzes, params: zzim): Bundle {
            val bundle = Bundle()
            // Both messages are serialized to byte arrays and stored under fixed keys.
            bundle.putByteArray("REQUEST_METADATA", metadata.zzQ())
            bundle.putByteArray("REQUEST_PARAMS", params.zzQ())
            return bundle
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumEntryList {
            // Wraps the given array as it is.
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun setSystemBarsAppearance(window: Window, decorFits: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            // API 35 and up and API 30 and up each delegate to a different helper; only older
            // versions touch the visibility flags directly.
            if (sdkInt >= 35) {
                androidx.core.view.j_2.e(window, decorFits)
                return
            }
            if (sdkInt >= 30) {
                androidx.core.view.j_2.d(window, decorFits)
                return
            }
            val decorView = window.decorView
            // decorFits true clears the three flags and false sets them, leaving every other bit
            // as it was.
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700 covers the layout-stable, layout-hide-navigation and layout-fullscreen flags.
            decorView.systemUiVisibility = if (decorFits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }
    }

    /**
     * Implemented by subclasses; none of the companion helpers call it.
     */
    abstract fun applyTypeface(typeface: Typeface, flag: Boolean)

    /**
     * Implemented by subclasses; none of the companion helpers call it.
     */
    abstract fun onStatus(status: Int)

}
