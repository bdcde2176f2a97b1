/*
 * Collects unrelated top-level helpers: Compose crossfade bodies that keep one keyed page per
 * transition state, a painter loader that builds vector images from XML resources or wraps
 * bitmaps, an SVG-style path-data parser, ad-mediation error builders and a child-user check, a
 * TLS name parser, an MPEG-TS clock reader, and a suspend task runner. crossfade resolves its
 * change flags and defaults, then hands a tween transition to crossfadeTransition, which remembers
 * the page list and per-page content across recompositions. rememberVectorPainter caches parsed
 * vectors in a shared map of weak references keyed by resource id and theme, and remembers bitmaps
 * per composition. parsePathData relies on nextStart to find command letters and on getFloats and
 * resizeFloatArray to read each segment's numbers.
 */
package app.vector.compose

import android.content.Context
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml

import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.p2_2
import androidx.compose.ui.platform.z0_2

import animation.AnimationFactories
import animation.AnimationSpec
import animation.Transition

import box.BoxPolicies

import cache.VectorCache
import cache.VectorCacheEntry
import cache.VectorCacheKey

import color.ComplexColor

import com.lormetix.adn.ads.LormeTixAdError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.play_billing.zzc
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.yandex.varioqub.protobuf.nano.a_2

import compose.ComposableLambdas

import config.SharedModuleConfig

import crossfade.IdentityKey
import crossfade.PageFilter

import errors.ThrowableHelpers

import graphics.Brush
import graphics.ColorValues
import graphics.Colors
import graphics.ImageBitmapWrapper
import graphics.ShaderBrush
import graphics.SolidColor

import http.TlsVersion

import kotlin.collections.d0_2

import lambdas.AnimatedItemContent
import lambdas.ComposableLambda
import lambdas.ContentRestart

import layout.Lifecycle

import app.core.ByteBuffer2

import model.SourceSet

import node.HashCombiner
import node.LayoutNode
import node.NodeSetters
import node.Owner

import org.xmlpull.v1.XmlPullParserException

import painter.BitmapPainter
import painter.Painter

import res.TypedArrayHelpers

import restart.CrossfadeRestart

import runtime.Composer
import runtime.ComposerConstants
import runtime.RuntimeHelpers
import runtime.UpdaterScope

import snapshots.StateList

import store.DataUpdater

import ui.Alignments
import ui.EmptyModifier
import ui.Modifier

import unit.Density
import unit.IntOffsets
import unit.LayoutDirection

import util.ArrayErrors
import util.StateErrors

import values.MultiValueBuilder

import vector.GroupParams
import vector.VectorBuilder
import vector.VectorGroup
import vector.VectorPath
import vector.VectorPaths

import xmlvector.VectorStyleables
import xmlvector.VectorXmlParser

@JvmField
var currentSharedModuleConfig: SharedModuleConfig? = null

/**
 * Mutable global count starting at 10, exposed to Java as a static field.
 */
@JvmField
var numAds: Int = 10

/**
 * Mutable global limit starting at 10, exposed to Java as a static field.
 */
@JvmField
var numLimit: Int = 10

/**
 * Mutable global value starting at 10, exposed to Java as a static field.
 */
@JvmField
var numQueth: Int = 10

/**
 * Mutable global value starting at 10, exposed to Java as a static field.
 */
@JvmField
var numQueth2: Int = 10

/**
 * Compose body for a crossfade: r carries the caller's per-parameter change bits and scrollState
 * is the defaults mask; it computes which arguments changed, skips when nothing did, and otherwise
 * delegates to crossfadeTransition.
 */
fun crossfade(
    value: Any?,
    modifier: Modifier?,
    animationSpec: AnimationSpec?,
    content: ComposableLambda,
    w: Composer,
    r: Int,
    scrollState: Int
) {
    w.startRestartGroup(523603005)
    // When the caller left value's bits (0xe) empty, the composer is asked: 4 records a change, 2
    // records no change.
    var flags = if ((r and 0xe) == 0) {
        val i2 = if (w.changed(value)) 4 else 2
        i2 or r
    } else {
        r
    }
    // Bit 1 of the defaults mask means the modifier was not passed
    val useDefaults = scrollState and 2
    // A defaulted modifier gets 0x30 so its slot is treated as settled; otherwise, if the caller
    // gave no bits, 32 marks a change and 16 none.
    if (useDefaults != 0) {
        flags = flags or 0x30
    } else if ((r and 0x70) == 0) {
        var bl = 16
        if (w.changed(modifier)) bl = 32
        flags = flags or bl
    }
    // The animationSpec slot always gets the "unchanged" code 0x80, the same pattern as 16 for
    // modifier and 1024 for content, so it never blocks skipping.
    flags = flags or 0x80

    // Content is compared the same way in its 0x1c00 slot: 2048 changed, 1024 unchanged.
    if ((r and 0x1c00) == 0) {
        var bl = 1024
        if (w.changed(content)) bl = 2048
        flags = flags or bl
    }

    // Skipping needs the masked flags to equal 1170, which is 2 + 16 + 128 + 1024, the unchanged
    // codes of all four parameters, and the composer must allow skipping; the previous arguments
    // are then reused for the restart block.
    val state: AnimationSpec?
    val flags2: Modifier?
    if ((flags and 0x16db) == 1170 && w.isSkipping()) {
        w.skipToGroupEnd()
        state = animationSpec
        flags2 = modifier
    } else {
        // EmptyModifier stands in when bit 1 of the defaults mask is set.
        flags2 = if (useDefaults != 0) EmptyModifier.INSTANCE else modifier
        val state2 = AnimationFactories.tween(0, null, 7)
        // The last argument keeps modifier's bits, adds 0x200 for the spec, and shifts content's
        // bits left by 3 from 0x1c00 into 0xe000, where crossfadeTransition reads them: 1024
        // becomes 8192 and 2048 becomes 16384.
        crossfadeTransition(
            AnimationFactories.updateTransition(value, w, flags and 0xe, 2),
            flags2,
            state2,
            null,
            content,
            w,
            (flags and 0x70) or 0x200 or ((flags shl 3) and 0xe000)
        )
        state = state2
    }

    // A null result means no restart scope was created, so there is nothing to attach; otherwise
    // the restart block re-invokes crossfade with the same flags and defaults mask.
    val recycleBins = w.endRestartGroup() ?: return
    recycleBins.updateBlock = CrossfadeRestart(value, flags2, state, content, r, scrollState)
}

/**
 * Lays out one keyed page per transition state in a top-start stacking node, keeping states that
 * are still animating visible beside the target. pages and contentMap are remembered across
 * recompositions, and contentMap is rebuilt whenever the target state has no entry.
 */
fun crossfadeTransition(
    transition: Transition,
    modifier: Modifier?,
    animationSpec: AnimationSpec?,
    contentKey: Function1<*, *>?,
    content: ComposableLambda,
    r: Composer,
    scrollState: Int
) {
    r.startRestartGroup(679005231)
    // Same flag scheme as crossfade: 2 or 4 in 0xe for transition, 16 or 32 in 0x70 for modifier,
    // 8192 or 16384 in 0xe000 for content.
    var value = if ((scrollState and 0xe) == 0) {
        var bl = 2
        if (r.changed(transition)) bl = 4
        scrollState or bl
    } else {
        scrollState
    }
    if ((scrollState and 0x70) == 0) {
        var bl = 16
        if (r.changed(modifier)) bl = 32
        value = value or bl
    }
    value = value or 0xc00
    val flags = if ((scrollState and 0xe000) == 0) {
        var bl = 8192
        if (r.changed(content)) bl = 16384
        value or bl
    } else {
        value
    }

    val keyFunction = IdentityKey.INSTANCE
    // The page list is created once, seeded with the state current at first composition; later
    // passes get the same StateList back from the composer.
    r.startReplaceableGroup(-492369756)
    var pagesValue = r.rememberedValue()
    val empty = ComposerConstants.EMPTY
    if (pagesValue === empty) {
        val newPages = RuntimeHelpers.newStateList()
        pagesValue = newPages
        newPages.add(transition.currentState())
        r.updateRememberedValue(pagesValue)
    }
    r.end(false)
    val pages = pagesValue as StateList
    // Maps each page key to its composable content; LinkedHashMap keeps insertion order.
    r.startReplaceableGroup(-492369756)
    var contentMapValue = r.rememberedValue()
    if (contentMapValue === empty) {
        contentMapValue = LinkedHashMap<Any?, Any?>()
        r.updateRememberedValue(contentMapValue)
    }
    r.end(false)
    val contentMap = contentMapValue as MutableMap<Any?, Any?>
    r.startReplaceableGroup(-1621449801)
    val currentState = transition.currentState()
    val targetState = transition.targetState
    // Runs when the transition has settled on its target but the pages list is not exactly that
    // single state, for example [A, B] with target B.
    if (currentState == targetState.value && (pages.size != 1 || pages[0] != targetState.value)) {
        r.startReplaceableGroup(1157296644)
        val changed = r.changed(transition)
        var filter = r.rememberedValue()
        if (changed || filter === empty) {
            filter = PageFilter(transition, 0)
            r.updateRememberedValue(filter)
        }
        r.end(false)
        // The pages list and a PageFilter remembered per transition go to d0_2.s; clearing
        // contentMap afterwards forces the rebuild below, since the target is then missing.
        d0_2.s(pages, filter as Function1<*, *>)
        contentMap.clear()
    }
    r.end(false)

    // A target with no content entry is either new, so it is appended (pages [A] with target B
    // become [A, B]), or present, so its index is overwritten with the target value.
    if (!contentMap.containsKey(targetState.value)) {
        val iterator = pages.listIterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            if (iterator.next() == targetState.value) {
                break
            }
            index++
        }
        if (index == -1) {
            pages.add(targetState.value)
        } else {
            pages[index] = targetState.value
        }
        // All entries are recreated so every page's lambda captures the current flags,
        // animationSpec and content.
        contentMap.clear()
        val size = pages.size
        for (i in 0 until size) {
            val key = pages[i]
            contentMap[key] = ComposableLambdas.composableLambda(
                r, -1426421288, AnimatedItemContent(transition, flags, animationSpec, key, content)
            )
        }
    }
    // Builds the container node: on first insertion it is created from the factory, otherwise the
    // existing node is reused, and the measure policy, density and layout direction are written to
    // it.
    r.startReplaceableGroup(-1990474327)
    val measurePolicy = BoxPolicies.rememberMeasurePolicy(Alignments.topStart, false, r)
    r.startReplaceableGroup(1376089335)
    val density = r.consume(z0_2.e) as Density
    val layoutDirection = r.consume(z0_2.k) as LayoutDirection
    val factory = NodeSetters.factory
    val materialized = ComposableLambdas.materializerOf(modifier)
    r.startNode()
    if (r.inserting) {
        r.createNode(factory)
    } else {
        r.useNode()
    }
    r.reusing = false
    RuntimeHelpers.setNodeValue(measurePolicy, r, NodeSetters.setMeasurePolicy)
    RuntimeHelpers.setNodeValue(density, r, NodeSetters.setDensity)
    RuntimeHelpers.setNodeValue(layoutDirection, r, NodeSetters.setLayoutDirection)
    r.endNode()
    // The modifier's materializer runs after the node is ended so its updates target that node.
    materialized.invoke(UpdaterScope(r), r, 0)
    r.startReplaceableGroup(2058660585)
    r.startReplaceableGroup(-1253629305)
    r.startReplaceableGroup(1930908853)
    // Each page sits in a group keyed by its state, so a page keeps its composition state while
    // the list changes around it; a key without content emits an empty group.
    val count = pages.size
    for (i in 0 until count) {
        val key = pages[i]
        r.startKeyedGroup(-450541954, key, false, null)
        val itemContent = contentMap[key] as Function2<Any?, Any?, Any?>?
        if (itemContent != null) {
            itemContent.invoke(r, 0)
        }
        r.end(false)
    }

    // Closes the groups opened for the container before the replaceable groups are ended.
    HashCombiner.endGroups(r, false, false, false, true)
    r.end(false)
    r.end(false)
    // Same null rule as in crossfade; the restart block re-invokes with IdentityKey as the key
    // function and the original flags.
    val oldBins = r.endRestartGroup() ?: return
    oldBins.updateBlock = ContentRestart(transition, modifier, animationSpec, keyFunction, content, scrollState, 3)
}

/**
 * Builds a d_2 for regionId with both the g_2 and the h_2 set to (0, 0).
 */
fun createZeroBounds(
    regionId: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
): com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 =
    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(
        regionId,
        com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(0.0f, 0.0f),
        com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(0.0f, 0.0f)
    )

/**
 * Suspends until the update call has filled cleanUps, then runs each collected task in order; a
 * failing task does not stop the ones after it.
 */
suspend fun invokeAllSuspend(list: List<*>, updater: DataUpdater) {
    val cleanUps = ArrayList<suspend () -> Any?>()
    // cleanUps is handed to p2_2 empty, and the loop below runs whatever it holds after update
    // returns.
    updater.update(p2_2(list, cleanUps, null, 4))
    // Run every collected task; the first failure is rethrown with the later ones suppressed
    var failure: Throwable? = null
    // For tasks that throw X, succeed, then throw Y, X is rethrown with Y attached as suppressed;
    // with no failures, or no tasks, nothing is thrown.
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (e: Throwable) {
            val first = failure
            if (first == null) {
                failure = e
            } else {
                ThrowableHelpers.addSuppressed(first, e)
            }
        }
    }
    val thrown = failure
    if (thrown != null) {
        throw thrown
    }
}

/**
 * Appends every key's values from other into this builder through appendAll.
 */
fun MultiValueBuilder.mergeInto(other: MultiValueBuilder) {
    for (entry in other.entries() as Set<Map.Entry<*, *>>) {
        // Keys must be Strings and values Lists, or the casts throw ClassCastException.
        val key = entry.key as String
        appendAll(entry.value as List<*>, key)
    }
}

/**
 * Returns a new array of the requested size holding as many leading elements as fit: [1, 2, 3]
 * resized to 2 gives [1, 2], and to 5 gives [1, 2, 3, 0, 0].
 */
fun FloatArray.resizeFloatArray(size: Int): FloatArray? {
    if (size >= 0) {
        val length = this.size
        if (length < 0) {
            throw ArrayIndexOutOfBoundsException()
        }
        val copied = minOf(size, length)
        val earray = FloatArray(size)
        System.arraycopy(this, 0, earray, 0, copied)
        return earray
    }
    // A negative size is reported through ArrayErrors.negativeSize, and null is returned if that
    // call returns.
    ArrayErrors.negativeSize()
    return null
}

/**
 * Carries the code and message over unchanged and sets the fixed domain string.
 */
fun LormeTixAdError.toGoogleAdError(): AdError =
    AdError(errorCode, errorMsg, "com.lormetix.adn")

/**
 * Reads the global MobileAds request configuration on every access; true when either the
 * child-directed tag or the under-age-of-consent tag is set to TRUE.
 */
val isChildUser: Boolean
    get() {
        val requestConfiguration = MobileAds.getRequestConfiguration()
        return requestConfiguration.tagForChildDirectedTreatment == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE ||
            requestConfiguration.tagForUnderAgeOfConsent == RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
    }

/**
 * The getter builds a new AdError on each read.
 */
val EMPTY_AD_UNIT_ERROR: AdError
    get() = AdError(
        101, "Ad unit id is empty",
        "com.google.ads.mediation.lormetix"
    )

/**
 * The getter builds a new AdError on each read, with a fixed code, message and domain.
 */
val CHILD_USER_ERROR: AdError
    get() = AdError(
        103,
        "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
        "com.google.ads.mediation.pangle"
    )

/**
 * Wraps any code and message under the same domain used by CHILD_USER_ERROR.
 */
fun pangleError(errorCode: Int, errorMessage: String): AdError =
    AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")

/**
 * Splits path data at each command letter and turns each segment into a node of its letter and
 * numbers; returns null if any segment's numbers fail to parse.
 */
fun String.parsePathData(): Array<androidx.core.graphics.c_2>? {
    val allNodes: MutableList<androidx.core.graphics.c_2> = ArrayList()
    var start = 0
    var end = 1
    // For "M0,0L10,10z", passes take "M0,0" and "L10,10"; the loop stops with start at the "z",
    // which the check after the loop adds.
    while (end < length) {
        end = nextStart(this, end)
        // Whitespace and control characters are trimmed, so a leading " " before "M" forms an
        // empty segment that is skipped.
        val s = substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            // One unparsable segment makes the whole parse return null.
            val `val` = getFloats(s) ?: return null
            allNodes.add(androidx.core.graphics.c_2(s[0], `val`))
        }
        start = end
        end++
    }
    // Catches a single trailing command letter the loop did not reach; when the last segment runs
    // to the end of the string, start equals length and nothing is added.
    if (end - start == 1 && start < length) {
        allNodes.add(androidx.core.graphics.c_2(get(start), FloatArray(0)))
    }
    return allNodes.toTypedArray()
}

/**
 * Reads the numbers after the segment's command letter, splitting on spaces, commas, a minus that
 * starts a new number, or a second decimal point.
 */
private fun getFloats(s: String): FloatArray? {
    // Close-path commands take no numbers, so the rest of the segment is ignored.
    if (s[0] == 'z' || s[0] == 'Z') return FloatArray(0)

    try {
        // The segment length bounds how many numbers can appear; unused slots are trimmed at the
        // end.
        val results = FloatArray(s.length)
        var endPosition = 0
        // Index 0 holds the command letter, so scanning starts at 1.
        var startPosition = 1
        while (startPosition < s.length) {
            var containsExponent = false
            var containsDecimal = false
            var endOccurred = false
            var endWithNegOrDot = false
            var count = startPosition
            while (count < s.length) {
                when (s[count]) {
                    ' ', ',' -> {
                        containsExponent = false
                        endOccurred = true
                    }
                    // 'e' or 'E' belong to a number in scientific notation
                    'e', 'E' -> containsExponent = true
                    '-' -> {
                        // A minus ends the current number unless it opens the number or follows an
                        // exponent, so "10-5" gives 10 and -5 while "1e-3" stays one number.
                        if (count != startPosition && !containsExponent) {
                            endOccurred = true
                            endWithNegOrDot = true
                        }
                        containsExponent = false
                    }
                    '.' -> {
                        // A second point starts a new number: "1.5.5" gives 1.5 and 0.5.
                        if (!containsDecimal) {
                            containsDecimal = true
                        } else {
                            endOccurred = true
                            endWithNegOrDot = true
                        }
                        containsExponent = false
                    }
                    else -> containsExponent = false
                }
                if (endOccurred) {
                    break
                }
                count++
            }
            // Adjacent separators such as ", " leave an empty span, which adds no number.
            if (startPosition < count) {
                results[endPosition++] = s.substring(startPosition, count).toFloat()
            }

            // Keep the '-' or '.' sign with next number.
            startPosition = if (endWithNegOrDot) {
                count
            } else {
                count + 1
            }
        }
        // Only the first endPosition entries are kept, so "M1,2" yields exactly [1, 2].
        return results.resizeFloatArray(endPosition)
    } catch (e: NumberFormatException) {
        // The segment and exception go to a_2.o, and null makes parsePathData fail.
        a_2.o("error in parsing \"$s\"", e)
        return null
    }
}

/**
 * Returns the index of the next ASCII letter other than e or E at or after end, or the string
 * length when none remains.
 */
private fun nextStart(s: String, end: Int): Int {
    var end = end
    while (end < s.length) {
        val c = s[end]
        // Note that 'e' or 'E' are not valid path commands, but could be
        // used for floating point values in scientific notation.
        // Therefore, when searching for next command, we should ignore 'e'
        // and 'E'.
        var i = end
        // A product of at most zero means c lies between the two bounds inclusive: for 'C', (2)
        // times (-23) is negative, while for 'a' against 'A' to 'Z' it is 32 times 7, which is
        // positive.
        if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0)) &&
            c != 'e' && c != 'E'
        ) {
            return end
        }
        end = i + 1
    }
    return end
}

/**
 * Builds an AdError with the given code and message under a fixed domain.
 */
fun adsError(int: Int, string: String): AdError {
    val correlationId = "com.pangle.ads"
    return AdError(
        int,
        string,
        correlationId
    )
}

/**
 * Accepts exactly the five protocol names listed, case-sensitively; anything else is passed to
 * a_2.n and yields null.
 */
fun parseTlsVersion(string: String): TlsVersion? =
    when (string) {
        "SSLv3" -> TlsVersion.SSL_3_0
        "TLSv1" -> TlsVersion.TLS_1_0
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.3" -> TlsVersion.TLS_1_3
        else -> {
            a_2.n("Unexpected TLS version: $string")
            null
        }
    }

/**
 * True when at least one of the three sources is non-null.
 */
val SourceSet.hasAnySource: Boolean
    get() = tertiary != null || secondary != null || primary != null

/**
 * The Lifecycle element is chained after this modifier, so it comes later in the chain.
 */
fun Modifier.wrapModifier(function: Function1<*, *>): Modifier {
    return this.then(Lifecycle(function))
}

/**
 * Returns a painter for a drawable resource: XML resources are parsed as vector drawables,
 * anything else must be a BitmapDrawable. Every early return ends exactly the three replaceable
 * groups opened before it, which keeps the composer's group structure balanced.
 */
fun rememberVectorPainter(@DrawableRes resId: Int, composer: Composer): Painter? {
    composer.startReplaceableGroup(473971343)
    val context = composer.consume(j0_2.b) as Context
    val resources = context.resources
    composer.startReplaceableGroup(-492369756)
    // The TypedValue is remembered only to avoid a new allocation per composition; getValue
    // overwrites it on each call.
    var remembered = composer.rememberedValue()
    val empty = ComposerConstants.EMPTY
    if (remembered === empty) {
        remembered = TypedValue()
        composer.updateRememberedValue(remembered)
    }
    composer.end(false)
    val outValue = remembered as TypedValue
    resources.getValue(resId, outValue, true)
    val path = outValue.string
    // A resource whose string path ends in ".xml" takes the vector route.
    val painter: Painter?
    if (path != null && path.endsWith(".xml")) {
        composer.startReplaceableGroup(-738265321)
        val theme = context.theme
        composer.startReplaceableGroup(2112503116)
        val cache = composer.consume(j0_2.c) as VectorCache
        val key = VectorCacheKey(resId, theme)
        val map = cache.map
        // The cache holds weak references, so an entry may have been collected; a null reference
        // or a cleared referent both lead to re-parsing.
        val reference = map[key] as java.lang.ref.WeakReference<*>?
        var entry = reference?.get() as VectorCacheEntry?
        if (entry == null) {
            val xml = resources.getXml(resId)
            var next = xml.next()
            // Advances until a START_TAG (2) or END_DOCUMENT (1) event, so a file with no element
            // fails with an exception.
            while (next != 2 && next != 1) {
                next = xml.next()
            }
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            // Any root element other than vector yields null after closing the parser and ending
            // all three open groups.
            if (xml.name != "vector") {
                a_2.n("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
                xml.close()
                composer.end(false)
                composer.end(false)
                composer.end(false)
                return null
            }
            // Indexes passed to the typed array below are positions in VectorStyleables.VECTOR,
            // paired with the attribute names given to getNamedFloat.
            val set = Xml.asAttributeSet(xml)
            val parser = VectorXmlParser(xml)
            val array = parser.obtainAttributes(resources, theme, set, VectorStyleables.VECTOR)
            // autoMirrored is read only when present in the android namespace, and otherwise stays
            // false.
            val autoMirrored = if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                array.getBoolean(5, false)
            } else {
                false
            }
            parser.updateConfig(array.changingConfigurations)
            val viewportWidth = parser.getNamedFloat(array, "viewportWidth", 7, 0.0f)
            val viewportHeight = parser.getNamedFloat(array, "viewportHeight", 8, 0.0f)
            // Both viewport sizes must be positive; zero, a negative value or a missing attribute,
            // which defaults to 0, throws.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            // Each updateConfig call folds the array's changing configurations into parser.config,
            // which is stored with the cache entry.
            val width = array.getDimension(3, 0.0f)
            parser.updateConfig(array.changingConfigurations)
            val height = array.getDimension(2, 0.0f)
            parser.updateConfig(array.changingConfigurations)
            val tintColor: Long
            if (array.hasValue(1)) {
                val tintValue = TypedValue()
                array.getValue(1, tintValue)
                // Type 2 is TypedValue.TYPE_ATTRIBUTE, an unresolved theme reference, so no tint
                // is applied.
                if (tintValue.type == 2) {
                    tintColor = ColorValues.unspecified
                } else {
                    val colorList = TypedArrayHelpers.getColorStateList(array, xml, theme)
                    parser.updateConfig(array.changingConfigurations)
                    tintColor = if (colorList != null) Colors.fromArgb(colorList.defaultColor) else ColorValues.unspecified
                }
            } else {
                tintColor = ColorValues.unspecified
            }
            // -1 means no tint mode was given, and it falls to the default 5; for example 14
            // becomes 13 and 16 becomes 12.
            val tintModeValue = array.getInt(6, -1)
            parser.updateConfig(array.changingConfigurations)
            // Map the platform tint mode to the blend mode value
            val tintBlendMode = when (tintModeValue) {
                3 -> 3
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            // Dimensions come back in pixels and are divided by density: 72 px at density 3 gives
            // 24.
            val defaultWidth = width / resources.displayMetrics.density
            val defaultHeight = height / resources.displayMetrics.density
            array.recycle()
            // Later code adds to the last element of builder.nodes, so the builder is expected to
            // start with a root group there.
            val builder = VectorBuilder("", defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirrored)
            // Clip paths open an extra group that is closed together with the enclosing group
            var nestedClipPaths = 0
            // Walks events until END_DOCUMENT or an END_TAG at depth 0.
            while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                val xmlParser = parser.parser
                val eventType = xmlParser.eventType
                val nodes = builder.nodes
                if (eventType != 2) {
                    // Closing a group pops the group plus every clip-path group opened since the
                    // last close, adding each to the new top node: for a group containing a
                    // clip-path and a path, the count reaches 2, the clip group with its path goes
                    // into the group, then the group goes into its parent.
                    if (eventType == 3 && "group" == xmlParser.name) {
                        nestedClipPaths++
                        for (k in 0 until nestedClipPaths) {
                            builder.checkNotBuilt()
                            val popped = nodes.removeAt(nodes.size - 1) as GroupParams
                            (nodes[nodes.size - 1] as GroupParams).children.add(
                                VectorGroup(
                                    popped.name, popped.rotate, popped.pivotX, popped.pivotY, popped.scaleX,
                                    popped.scaleY, popped.translationX, popped.translationY, popped.clipPathData,
                                    popped.children
                                )
                            )
                        }
                        nestedClipPaths = 0
                    }
                } else {
                    when (xmlParser.name) {
                        "group" -> {
                            // A group start pushes new GroupParams with no clip data, so following
                            // paths and groups attach to it.
                            val attrs = parser.obtainAttributes(resources, theme, set, VectorStyleables.GROUP)
                            val rotate = parser.getNamedFloat(attrs, "rotation", 5, 0.0f)
                            val pivotX = attrs.getFloat(1, 0.0f)
                            parser.updateConfig(attrs.changingConfigurations)
                            val pivotY = attrs.getFloat(2, 0.0f)
                            parser.updateConfig(attrs.changingConfigurations)
                            val scaleX = parser.getNamedFloat(attrs, "scaleX", 3, 1.0f)
                            val scaleY = parser.getNamedFloat(attrs, "scaleY", 4, 1.0f)
                            val translateX = parser.getNamedFloat(attrs, "translateX", 6, 0.0f)
                            val translateY = parser.getNamedFloat(attrs, "translateY", 7, 0.0f)
                            val groupName = attrs.getString(0)
                            parser.updateConfig(attrs.changingConfigurations)
                            val name = groupName ?: ""
                            attrs.recycle()
                            val clipPathData = VectorPaths.EMPTY_PATH_DATA
                            builder.checkNotBuilt()
                            nodes.add(GroupParams(name, rotate, pivotX, pivotY, scaleX, scaleY, translateX, translateY, clipPathData, 512))
                        }
                        "path" -> {
                            val attrs = parser.obtainAttributes(resources, theme, set, VectorStyleables.PATH)
                            // A path without android:pathData aborts the whole parse with null
                            // after recycling, closing and ending the three groups.
                            if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                a_2.n("No path data available")
                                attrs.recycle()
                                xml.close()
                                composer.end(false)
                                composer.end(false)
                                composer.end(false)
                                return null
                            }
                            val pathName = attrs.getString(0)
                            parser.updateConfig(attrs.changingConfigurations)
                            val name = pathName ?: ""
                            val pathString = attrs.getString(2)
                            parser.updateConfig(attrs.changingConfigurations)
                            val pathData = VectorPaths.parse(pathString)
                            val fillColor: ComplexColor = TypedArrayHelpers.getNamedComplexColor(attrs, xmlParser, theme, "fillColor", 1)
                            parser.updateConfig(attrs.changingConfigurations)
                            val fillAlpha = parser.getNamedFloat(attrs, "fillAlpha", 12, 1.0f)
                            val lineCap = parser.getNamedInt(attrs, "strokeLineCap", 8, -1)
                            val strokeCap = when (lineCap) {
                                1 -> 1
                                2 -> 2
                                else -> 0
                            }
                            val lineJoin = parser.getNamedInt(attrs, "strokeLineJoin", 9, -1)
                            // 1 maps to 1 and 2 maps to 2. Every other value, including -1 when
                            // the attribute is absent, maps to 0.
                            val strokeJoin = when (lineJoin) {
                                1 -> 1
                                2 -> 2
                                else -> 0
                            }
                            val miterLimit = parser.getNamedFloat(attrs, "strokeMiterLimit", 10, 1.0f)
                            val strokeColor: ComplexColor = TypedArrayHelpers.getNamedComplexColor(attrs, xmlParser, theme, "strokeColor", 3)
                            parser.updateConfig(attrs.changingConfigurations)
                            val strokeAlpha = parser.getNamedFloat(attrs, "strokeAlpha", 11, 1.0f)
                            val strokeWidth = parser.getNamedFloat(attrs, "strokeWidth", 4, 1.0f)
                            val trimPathEnd = parser.getNamedFloat(attrs, "trimPathEnd", 6, 1.0f)
                            val trimPathOffset = parser.getNamedFloat(attrs, "trimPathOffset", 7, 0.0f)
                            val trimPathStart = parser.getNamedFloat(attrs, "trimPathStart", 5, 0.0f)
                            val fillType = parser.getNamedInt(attrs, "fillType", 13, 0)
                            attrs.recycle()
                            // A shader wins over a plain color, and a color of 0 with no shader
                            // means no fill brush at all.
                            val fillShader = fillColor.shader as Shader?
                            val fill: Brush? = if (fillShader != null || fillColor.color != 0) {
                                if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Colors.fromArgb(fillColor.color))
                            } else {
                                null
                            }
                            val strokeShader = strokeColor.shader as Shader?
                            val stroke: Brush? = if (strokeShader != null || strokeColor.color != 0) {
                                if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Colors.fromArgb(strokeColor.color))
                            } else {
                                null
                            }
                            // Any nonzero fillType is collapsed to 1.
                            val pathFillType = if (fillType == 0) 0 else 1
                            // The path goes into the top node, which is a clip-path group when one
                            // is open.
                            builder.checkNotBuilt()
                            (nodes[nodes.size - 1] as GroupParams).children.add(
                                VectorPath(
                                    name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth,
                                    strokeCap, strokeJoin, miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                )
                            )
                        }
                        "clip-path" -> {
                            val attrs = parser.obtainAttributes(resources, theme, set, VectorStyleables.CLIP_PATH)
                            val clipName = attrs.getString(0)
                            parser.updateConfig(attrs.changingConfigurations)
                            val name = clipName ?: ""
                            val clipString = attrs.getString(1)
                            parser.updateConfig(attrs.changingConfigurations)
                            val clipPathData = VectorPaths.parse(clipString)
                            attrs.recycle()
                            builder.checkNotBuilt()
                            // A clip-path is pushed as an untransformed group holding the clip
                            // data; the counter makes the next group close pop it as well.
                            nodes.add(GroupParams(name, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData, 512))
                            nestedClipPaths++
                        }
                    }
                }
                xml.next()
            }
            xml.close()
            entry = VectorCacheEntry(builder.build(), parser.config)
            // Stores the entry weakly under the resource id and theme, so the parse is repeated
            // only after the entry is collected.
            map[key] = java.lang.ref.WeakReference(entry)
        }
        val image = entry.image
        composer.end(false)
        // The image is the same whether it came from the cache or from a fresh parse.
        painter = r1_2.z(image, composer)
        composer.end(false)
    } else {
        composer.startReplaceableGroup(-738265196)
        val resKey: Any = resId
        composer.startReplaceableGroup(511388516)
        // The bitmap is reloaded when the path or the resource id changes, or when nothing is
        // remembered yet.
        val pathChanged = composer.changed(path)
        val changed = composer.changed(resKey) or pathChanged
        var cached = composer.rememberedValue()
        if (changed || cached === empty) {
            try {
                // Any failure, including a drawable that is not a BitmapDrawable, returns null
                // after ending the three open groups.
                val bitmap = (resources.getDrawable(resId, null) as BitmapDrawable).bitmap
                cached = ImageBitmapWrapper(bitmap)
            } catch (e: Throwable) {
                a_2.n("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
                composer.end(false)
                composer.end(false)
                composer.end(false)
                return null
            }
            composer.updateRememberedValue(cached)
        }
        composer.end(false)
        val imageBitmap = cached as ImageBitmapWrapper
        // Draws the whole bitmap from offset zero, with a size built by r1_2.a from the bitmap's
        // width and height.
        painter = BitmapPainter(
            imageBitmap,
            IntOffsets.ZERO,
            r1_2.a(imageBitmap.bitmap.width, imageBitmap.bitmap.height)
        )
        composer.end(false)
    }
    // Closes the outermost group on both the vector and bitmap paths.
    composer.end(false)
    return painter
}

/**
 * Reads the 33-bit clock base from the adaptation field of a transport-stream packet that begins
 * at position and has the given PID, or returns the sentinel -9223372036854775807L when any check
 * fails.
 */
fun readPesTimestamp(buffer: ByteBuffer2, position: Int, pid: Int): Long {
    buffer.setPosition(position)
    // Fewer than 5 bytes left means no packet to read here.
    if (buffer.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    // The first byte of the header is read but not examined.
    val header = buffer.readInt()
    // Packets with the error bit 0x800000 set are rejected.
    if ((0x800000 and header) != 0) {
        return -9223372036854775807L
    }

    // Check PID
    if ((0x1fff00 and header) shr 8 != pid) {
        // The PID is the 13 bits under 0x1fff00; for a header with 0x000100 set in that field, the
        // PID is 1.
        return -9223372036854775807L
    }

    // Adaptation field present, long enough, with the PCR flag set
    if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 &&
        (buffer.readUnsignedByte() and 0x10) == 16
    ) {
        // By now the length byte (at least 7) and the flags byte with 0x10 set have been consumed,
        // and 7 bytes remained for the flags and the 6 clock bytes.
        val bytes = ByteArray(6)
        buffer.readBytes(bytes, 0, 6)
        // The base spans 33 bits: four full bytes plus the top bit of the fifth; bytes 00 00 00 01
        // 80 give (1 shl 1) or 1 = 3; the sixth byte is read but not used.
        return ((bytes[0].toLong() and 0xffL) shl 25) or
            ((bytes[1].toLong() and 0xffL) shl 17) or
            ((bytes[2].toLong() and 0xffL) shl 9) or
            ((bytes[3].toLong() and 0xffL) shl 1) or
            ((bytes[4].toLong() and 0xffL) shr 7)
    }

    // Reached when there is no adaptation field, it is shorter than 7 bytes, or the clock flag is
    // clear.
    return -9223372036854775807L
}

/**
 * Returns the [Owner] this [LayoutNode] is attached to, reporting an error when it has none.
 */
fun LayoutNode.requireOwner(): Owner? {
    val attachedOwner = owner
    if (attachedOwner != null) {
        return attachedOwner
    }
    // If StateErrors.fail returns, the caller receives null.
    StateErrors.fail("LayoutNode should be attached to an owner")
    return null
}

/**
 * Returns whatever read yields, or k as a fallback when it throws an Exception; Errors are not
 * caught.
 */
fun FlagSource.getRuntimeFlag(k: Number?): Any? {
    return try {
        read()
    } catch (exception: Exception) {
        // The exception text goes to zzc.zzn before the fallback is returned.
        zzc.zzn("RuntimeFlags", "Fail to get the runtime flags: $exception")
        k
    }
}
