/*
 * Runs one of many unrelated zero-argument actions through a single callable: the constructor
 * stores a target object and an integer kind, and invoke switches on kind, casts the target to the
 * type that branch expects, and runs that branch. Most branches are one-step calls such as looking
 * up a service, setting a flag or forwarding to another callable, and they return Unit or the
 * produced value. The longer branches decode a bitmap with sampling and EXIF orientation, place a
 * layout node's children, group registry entries by key, and resume a frame awaiter under a lock.
 * Any kind without its own branch falls through to owner registration.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import android.os.SystemClock
import android.util.SparseArray
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.s1_2
import androidx.compose.ui.platform.z_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.r0_2
import androidx.room.e0_2

import async.CancellationErrors
import async.Disposable

import buffers.BufferedByteSource
import buffers.PeekByteSource

import callbacks.BackCallback

import captured.CapturedValue

import chars.SequenceCharacterIterator

import db.DbConnection
import db.DbConnectionAction

import decode.BitmapDecodeTask
import decode.DecodeResult
import decode.ErrorTrackingSource
import decode.ExifInfo
import decode.ExifInputStream
import decode.MimeTypes
import decode.Paints
import decode.ResourceMetadata

import effects.FlagOwner
import effects.TriggerState

import enums.EnumIndex

import errors.Failures

import exif.ExifReader

import filelocks.ActiveFiles

import holders.ValueBox
import holders.ValueSource

import interop.InteropAction
import interop.ViewHolderBase

import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.text.BreakIterator

import kotlin.jvm.internal.Lambda
import kotlin.text.StringsKt

import loader.LoaderHolder

import node.DrawNode
import node.LayoutTreeNode
import node.MeasureHost
import node.OwnerEntry
import node.TreeNode
import node.ViewNodeRef

import placement.PlacementContext

import request.CachedValue

import rounding.Rounding

import runtime.FrameRecomposer
import runtime.GroupEntry
import runtime.GroupRegistry
import runtime.KeyWithTag
import runtime.LazyProducer
import runtime.RecomposerState

import size.TargetSize

import sizing.SizeMath

import streams.SourceInputStream

import support.Messages

import textlayout.LayoutPaint
import textlayout.WordLayoutInput

import tls.HandshakeInfo

import toggles.ToggleState

import widgets.ViewHost

import words.WordBreakResult

/**
 * _obj is cast differently for each kind, so a target that does not match its kind fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
class DispatchLambda(
    @JvmField val _obj: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind to 3 with owner as the target, so invoke only casts owner back and returns Unit.
     */
    constructor(owner: s1_2, source: z_2) : this(owner, 3)

    /**
     * Branches that only have side effects return Unit, and branches that report an error through
     * a helper call return null after that call.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 expects a Context and returns its input method manager.
            0 -> return (_obj as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Builds an input connection that is not a full editor, on the host's view, which must
            // be an AndroidComposeView.
            1 -> return BaseInputConnection((_obj as ViewHost).view as AndroidComposeView, false)
            2 -> {
                val view = _obj as AndroidComposeView
                val lastEvent = view.f0
                if (lastEvent != null) {
                    val actionMasked = lastEvent.actionMasked
                    // Per the MotionEvent action constants, only hover move (7) and hover enter
                    // (9) record the current uptime and post the stored runnable; any other last
                    // event, or none, leaves the view untouched.
                    if (actionMasked == 7 || actionMasked == 9) {
                        view.g0 = SystemClock.uptimeMillis()
                        view.post(view.j0)
                    }
                }
                return Unit
            }
            3 -> {
                _obj as s1_2
                return Unit
            }
            4 -> return r0_2.g(_obj as e1_2)
            5 -> return e0_2.`_access$createNewStatement`(_obj as e0_2)
            6 -> {
                val input = _obj as WordLayoutInput
                val textLocale = (input.layout.paint as LayoutPaint).textLocale
                val sequence = input.textSource.current()
                val result = WordBreakResult()
                val length = sequence.length
                // The start index 0 and the end index length are both checked against the
                // sequence, and each failed check reports through the helper and returns null; for
                // a 10-character sequence both pass, since 0 <= 10 <= 10, and upperBound is
                // min(10, 60) = 10.
                if (sequence.length >= 0) {
                    if (length >= 0 && length <= sequence.length) {
                        // The word iterator follows the paint's text locale, so word boundaries
                        // depend on the language of the text.
                        val breakIterator = BreakIterator.getWordInstance(textLocale)
                        val lowerBound = Math.max(0, -50)
                        val upperBound = Math.min(sequence.length, length + 50)
                        breakIterator.setText(SequenceCharacterIterator(sequence, length))
                        return result
                    }
                    com.yandex.varioqub.protobuf.nano.a_2.n("input end index is outside the CharSequence")
                } else {
                    com.yandex.varioqub.protobuf.nano.a_2.n("input start index is outside the CharSequence")
                }
                return null
            }
            7 -> {
                return DbConnectionAction(_obj as DbConnection, 0)
            }
            8 -> {
                val trigger = _obj as TriggerState
                // triggered is set before the callback runs, so the callback already sees the
                // state as triggered.
                trigger.triggered = true
                trigger.onTrigger.invoke()
                return Unit
            }
            9 -> {
                (_obj as FlagOwner).flag.value = true
                return Unit
            }
            10 -> {
                (_obj as BackCallback).setEnabled(true)
                return Unit
            }
            11 -> {
                return _obj as CapturedValue
            }
            12 -> {
                // Reading the lazy value computes it on first access; the result must be a
                // CachedValue.
                return (_obj as LoaderHolder).lazyValue.value as CachedValue
            }
            13 -> {
                // Reads the bounds first, then the EXIF orientation, then decodes with the computed sampling.
                val task = _obj as BitmapDecodeTask
                val options = BitmapFactory.Options()
                val decodeOptions = task.options
                val source = task.source
                val rawSource = source.openSource()
                // Read errors are stored in error instead of surfacing through BitmapFactory,
                // which is why error is checked after each pass over the data.
                val safeSource = ErrorTrackingSource(rawSource)
                val bufferedSource = BufferedByteSource(safeSource)
                options.inJustDecodeBounds = true
                // The bounds pass reads through a peek source over the buffer, so the bytes it
                // consumes are still there for the EXIF read and the full decode.
                val boundsPeek = BufferedByteSource(PeekByteSource(bufferedSource))
                BitmapFactory.decodeStream(SourceInputStream(boundsPeek, 3), null, options)
                // A source failure during the bounds pass closes the buffer and rethrows the
                // stored exception.
                val boundsError = safeSource.error as Exception?
                if (boundsError != null) {
                    bufferedSource.close()
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val paint = Paints.DEFAULT
                val mimeType = options.outMimeType
                val exifMimeTypes = MimeTypes.EXIF_SUPPORTED
                // Policy 0 skips EXIF, 1 reads it only for MIME types in EXIF_SUPPORTED, 2 always
                // reads it, and any other value reports through the helper and returns null.
                val exifPolicy = EnumIndex.ordinal(2)
                val exifInfo = if (exifPolicy == 0 || (exifPolicy == 1 && (mimeType == null || !MimeTypes.EXIF_SUPPORTED.contains(mimeType)))) {
                    ExifInfo.NONE
                } else if (exifPolicy == 1 || exifPolicy == 2) {
                    val exifSupported = ExifReader.supported
                    val exifPeek = BufferedByteSource(PeekByteSource(bufferedSource))
                    val exifStream = SourceInputStream(exifPeek, 3)
                    val exifReader = ExifReader(ExifInputStream(exifStream))
                    val orientation = exifReader.orientation()
                    // Orientations 2, 4, 5 and 7 count as mirrored; degrees map 3 and 4 to 180, 5
                    // and 8 to 270, 6 and 7 to 90 and the rest to 0, so orientation 7 gives a
                    // flipped image turned 90 degrees.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exifReader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(isFlipped, degrees)
                } else {
                    com.yandex.varioqub.protobuf.nano.a_2.b()
                    return null
                }
                val rotation = exifInfo.rotation
                val flipped = exifInfo.flipped
                // A source failure during the EXIF read closes the buffer and rethrows, the same
                // as after the bounds pass.
                val exifError = safeSource.error as Exception?
                if (exifError != null) {
                    bufferedSource.close()
                    throw exifError
                }
                options.inMutable = false
                val colorSpace = decodeOptions.colorSpace
                val context = decodeOptions.context
                val size = decodeOptions.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultiplied
                var config: Bitmap.Config? = decodeOptions.config
                // The later flip or rotation draws into a new bitmap, so a null or HARDWARE config
                // is replaced with ARGB_8888 whenever one is needed.
                if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only for JPEG sources, only when allowRgb565 is set and only
                // when the config is ARGB_8888 at this point.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val f16Config = Bitmap.Config.RGBA_F16
                // A source that reports RGBA_F16 keeps F16 unless HARDWARE was requested.
                options.inPreferredConfig = if (outConfig == f16Config && config != Bitmap.Config.HARDWARE) f16Config else config
                val metadata = source.metadata()
                // Resource images at original size use no sampling; BitmapFactory scales them from
                // the resource density to the display density.
                if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // Width and height swap for 90 or 270 degrees, so sampling is measured
                            // against the image as it will stand after rotating.
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val scale = decodeOptions.scale
                            val original = TargetSize.ORIGINAL
                            val dstWidth = if (size == original) srcWidth else SizeMath.toPx(size.width, scale)
                            val dstHeight = if (size == original) srcHeight else SizeMath.toPx(size.height, scale)
                            // Ratios are rounded down to a power of two: a 4000 px source for a
                            // 1000 px target gives 4, highestOneBit 4, and a 3000 px source gives
                            // 3, highestOneBit 2.
                            val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                            // Scale ordinal 0 takes the smaller ratio and 1 the larger, so ratios
                            // 4 and 2 give 2 or 4; any other ordinal reports through the helper
                            // and returns null.
                            var sampleSize = when (EnumIndex.ordinal(scale)) {
                                0 -> Math.min(widthRatio, heightRatio)
                                1 -> Math.max(widthRatio, heightRatio)
                                else -> {
                                    com.yandex.varioqub.protobuf.nano.a_2.b()
                                    return null
                                }
                            }
                            // A target larger than the source gives a ratio of 0, which is raised
                            // to 1 here.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // Scale left over after sampling: a 4000 by 3000 source with sample 2
                            // becomes 2000 by 1500, and a 1000 by 1000 target gives 0.5 and about
                            // 0.667.
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            // The choice is reversed from the sample step: ordinal 0 takes the
                            // larger factor (0.667 above) and 1 the smaller (0.5).
                            var scaleFactor = when (EnumIndex.ordinal(scale)) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> {
                                    com.yandex.varioqub.protobuf.nano.a_2.b()
                                    return null
                                }
                            }
                            if (decodeOptions.noUpscale && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            val unscaled = scaleFactor == 1.0
                            options.inScaled = !unscaled
                            // The factor is passed to BitmapFactory as inTargetDensity over
                            // inDensity, with Int.MAX_VALUE on one side: a factor of 0.5 gives
                            // inDensity Int.MAX_VALUE and inTargetDensity about 1073741824, and
                            // 2.0 gives the reverse.
                            if (!unscaled) {
                                if (scaleFactor > 1.0) {
                                    options.inDensity = Rounding.round(2.147483647E9 / scaleFactor)
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = Rounding.round(2.147483647E9 * scaleFactor)
                                }
                            }
                        } else {
                            // Zero or negative decoded dimensions turn off both sampling and
                            // scaling.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The full decode reads the buffer itself, and use closes the buffer afterwards
                // whether the decode succeeds or throws.
                val decoded: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 3), null, options)
                }
                // A stored source error is thrown before the bitmap is checked for null.
                val decodeError = safeSource.error as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded != null) {
                    var bitmap: Bitmap = decoded
                    bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                    if (flipped || rotation > 0) {
                        val matrix = Matrix()
                        val centerX = bitmap.width / 2.0f
                        val centerY = bitmap.height / 2.0f
                        if (flipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotation > 0) {
                            matrix.postRotate(rotation.toFloat(), centerX, centerY)
                        }
                        // Flip and rotation pivot on the centre; mapping the bounds through the
                        // matrix and translating by their top-left corner moves the result back to
                        // the origin.
                        val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(rectF)
                        val left = rectF.left
                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top)
                        }
                        // A 90 or 270 degree rotation swaps the output's width and height.
                        val rotated = if (rotation != 90 && rotation != 270) {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(rotated).drawBitmap(bitmap, matrix, Paints.DEFAULT)
                        // The decoded bitmap is recycled once it has been drawn into the new one,
                        // so only the transformed bitmap is kept.
                        bitmap.recycle()
                        bitmap = rotated
                    }
                    val resources = context.resources
                    val drawable = BitmapDrawable(resources, bitmap)
                    // The result is marked as sampled when the image was subsampled or scaled by
                    // density.
                    val sampled = options.inSampleSize > 1 || options.inScaled
                    return DecodeResult(drawable, sampled)
                }
                // Reached only when decoding returned null without a stored source error.
                Failures.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                return null
            }
            14 -> {
                return (_obj as InteropAction).invoke()
            }
            15 -> {
                // The holder's view saves its hierarchy state into a new array; when there is no
                // view, the array is returned empty.
                val sparseArray = SparseArray<Parcelable>()
                val holder = (_obj as ViewNodeRef).holder
                val typedView = (holder as ViewHolderBase).`getTypedView$ui_release`()
                if (typedView != null) {
                    typedView.saveHierarchyState(sparseArray)
                }
                return sparseArray
            }
            16 -> {
                val lock = ActiveFiles.LOCK
                val file = _obj as File
                // The path is removed from the shared set while holding ActiveFiles.LOCK.
                synchronized(lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                return Unit
            }
            17 -> {
                (_obj as Disposable).dispose()
                return Unit
            }
            18 -> {
                val state = (_obj as ToggleState).checked
                // Inverts the checked state, which must hold a Boolean.
                state.value = !(state.value as Boolean)
                return Unit
            }
            19 -> {
                // Groups entries by key, or by key and tag when a tag is present.
                val map = HashMap<Any, Any>()
                val entries = (_obj as GroupRegistry).entries
                val size = entries.size
                for (index in 0 until size) {
                    val entry = entries[index] as GroupEntry
                    val tag = entry.tag
                    val key = entry.key
                    // A tag makes a separate key, so key A with tag t and key A without a tag form
                    // two groups; LinkedHashSet keeps insertion order and drops repeated entries.
                    val mapKey: Any = if (tag != null) KeyWithTag(key, entry.tag) else key
                    var group = map[mapKey]
                    if (group == null) {
                        group = LinkedHashSet<Any?>()
                        map[mapKey] = group
                    }
                    (group as LinkedHashSet<Any?>).add(entry)
                }
                return map
            }
            20 -> {
                // Resumes the pending frame awaiter unless the recomposer is shutting down.
                val recomposer = _obj as FrameRecomposer
                // The awaiter is taken and the state is checked while holding stateLock, and the
                // resume happens after the lock is released, so the continuation does not run
                // under the lock.
                val awaiter = synchronized(recomposer.stateLock) {
                    val pending = recomposer.takeFrameAwaiter()
                    // Any state ordered at or below ShuttingDown throws a cancellation error
                    // carrying closeCause.
                    if ((recomposer.stateFlow.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                        throw CancellationErrors.create("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause)
                    }
                    pending
                }
                if (awaiter != null) {
                    awaiter.resumeWith(Result.success(Unit))
                }
                return Unit
            }
            21 -> {
                return (_obj as ValueBox).value
            }
            22 -> {
                return (_obj as ValueSource).compute()
            }
            23 -> {
                val file = (_obj as LazyProducer).invoke() as File
                val name = file.name
                // Only a name whose extension check yields preferences_pb is accepted; any other
                // is reported through Messages.fail and null is returned.
                if (StringsKt.W('.', name, "") == "preferences_pb") {
                    return file.absoluteFile
                }
                Messages.fail("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb")
                return null
            }
            24 -> {
                val supplier = (_obj as HandshakeInfo).peerCertificates
                val certificates = supplier.get() as Iterable<Certificate>
                // Each peer certificate is cast to X509Certificate, so any other certificate type
                // fails with ClassCastException.
                return certificates.map { it as X509Certificate }
            }
            25 -> {
                val node = _obj as DrawNode
                val cache = node.drawCache
                if (cache != null) {
                    val target = node.target
                    // The scope gets the current target and a cleared result, so the check after
                    // onBuild catches a build block that set no result.
                    val scope = cache.scope
                    scope.target = target
                    scope.result = null
                    cache.onBuild.invoke(scope)
                    if (scope.result == null) {
                        Failures.illegalState("DrawResult not defined, did you forget to call onDraw?")
                        return null
                    }
                }
                // invalidated is cleared only after a successful build or when there is no cache.
                node.invalidated = false
                return Unit
            }
            26 -> {
                // Resets child place orders, runs placement, then invalidates children whose order changed.
                val node = _obj as LayoutTreeNode
                // Before placing, each child's order is saved in previousPlaceOrder and reset to
                // Int.MAX_VALUE, so a child the block does not place keeps Int.MAX_VALUE; usage 2
                // also becomes 3.
                node.nextPlaceOrder = 0
                val children = node.children()
                val childCount = children.size
                if (childCount > 0) {
                    val items = children.items
                    var index = 0
                    do {
                        val child = items[index] as LayoutTreeNode
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++index < childCount)
                }
                val block = node.placer.placementBlock()
                val scope = PlacementContext.INSTANCE
                val width = block.d
                val direction = (block.f as MeasureHost).node.direction
                val action = block.g as (Any?) -> Any?
                val savedWidth = PlacementContext.width
                val savedDirection = PlacementContext.direction
                // Width and direction live in the shared PlacementContext, so the old values are
                // saved and put back around the block.
                PlacementContext.width = width
                PlacementContext.direction = direction
                action.invoke(scope)
                PlacementContext.width = savedWidth
                PlacementContext.direction = savedDirection
                val updated = node.children()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val updatedItems = updated.items
                    var index = 0
                    do {
                        val child = updatedItems[index] as LayoutTreeNode
                        // A changed order invalidates the parent's layer and layout, and a child
                        // still at Int.MAX_VALUE was not placed in this pass and is marked as
                        // such.
                        if (child.previousPlaceOrder != child.placeOrder) {
                            node.invalidateLayer()
                            node.markLayoutDirty()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.markNotPlaced()
                            }
                        }
                        // Each child's measure state is cleared whether or not its order changed.
                        val state = child.measureState
                        state.dirty = false
                    } while (++index < updatedCount)
                }
                return Unit
            }
            27 -> {
                // Only the parent is refreshed; a node without a parent does nothing.
                val parent = (_obj as TreeNode).parent
                if (parent != null) {
                    parent.refresh()
                }
                return Unit
            }
            28 -> {
                (_obj as (Any?) -> Any?).invoke(TreeNode.DEFAULT)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28, negative ones included, lands here.
                val entry = _obj as OwnerEntry
                entry.host.register(entry)
                return Unit
            }
        }
    }
}
