/*
 * Groups unrelated top-level helpers that mostly report failure by returning null, false or an
 * r0_2 result rather than throwing. The focus helpers form one state machine over y0.g_2 nodes.
 * Each state change writes node.e and then calls notifyFocusStateChanged, and requestChildFocus,
 * grantFocus, clearFocusedChild, tryDeactivate, deactivateNode and releaseFocus call each other up
 * and down the tree. Native assets pass from prepareNativeAssets through prepareAsset to the image
 * and video preparers. getAttributionIdentifiers keeps one static cached result, and the
 * reflection helpers share one failure record that disables them all once set.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.r0_2
import com.moloco.sdk.internal.s0_2
import com.moloco.sdk.internal.t0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedHashMap
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Copies the default configuration into a builder, lets block edit it, then builds the result and
 * checks the default serializers module against it. Each failed check reports through a helper and
 * returns null instead of a configuration.
 */
fun createJsonConfig(
  block: (ho.g_2) -> Unit,
): ho.p_2? {
  val defaultJson = ho.c_2.d
  val builder = ho.g_2()
  val jsonSource = defaultJson.a
  builder.a = jsonSource.a
  builder.b = jsonSource.e
  builder.c = jsonSource.b
  builder.d = jsonSource.c
  // These four settings are read from the defaults before block runs and are never read back from
  // builder, so only builder.a to builder.e carry edits from block into the new configuration.
  val prettyPrintIndent = jsonSource.f
  val classDiscriminator = jsonSource.g
  val discriminatorMode = jsonSource.i
  val configurationFlag = jsonSource.h
  builder.e = jsonSource.d
  val serializersModule = defaultJson.b
  block(builder)
  // Any inherited indent other than four spaces makes the whole call return null, before the
  // configuration is even built.
  if (prettyPrintIndent != "    ") {
    com.yandex.varioqub.protobuf.nano.a_2.n("Indent should not be specified when default printing mode is used")
    return null
  }
  val jsonConfiguration = ho.i_2(
      builder.a,
      builder.c,
      builder.d,
      builder.e,
      builder.b,
      prettyPrintIndent,
      classDiscriminator,
      configurationFlag,
      discriminatorMode,
  )
  val json = ho.p_2(jsonConfiguration, serializersModule)
  // An identity match with jo.a_2.a skips every module check below and returns the configuration
  // at once.
  if (serializersModule === jo.a_2.a) {
    return json
  }
  // Every mode except ho.a_2.NONE counts as using a class discriminator, which enables the two
  // extra subclass checks below.
  val useClassDiscriminator = discriminatorMode != ho.a_2.NONE
  // A single null value in the c map is enough to reject the module.
  val classEntries = (serializersModule.c as Map<*, *>).entries.iterator()
  while (classEntries.hasNext()) {
    val entry = classEntries.next()
    if (entry.value == null) {
      com.yandex.varioqub.protobuf.nano.a_2.b()
      return null
    }
  }
  // Each registration maps a base to its subclasses, and every subclass serializer is checked; the
  // first failure ends the whole call.
  for ((_, subclasses) in serializersModule.d as Map<*, *>) {
    for ((subclass, serializer) in subclasses as Map<*, *>) {
      val subclassType = subclass as KClass<*>
      val descriptor = (serializer as KSerializer<*>).descriptor
      val kind = descriptor.kind
      // As the message states, these kinds are not concrete, so they may be registered only as
      // base classes, never as subclasses.
      if (kind is eo.c_2 || kind == eo.h_2.c) {
        h4.c_2.c(
            "Serializer for ",
            subclassType.simpleName,
            " can't be registered as a subclass for polymorphic serialization because its kind ",
            kind,
            " is not concrete. To work with multiple hierarchies, register it as a base class.",
        )
        return null
      }
      // These kinds are refused only when a class discriminator is in use; with ho.a_2.NONE they
      // pass this check.
      if (useClassDiscriminator &&
        (kind == eo.j_2.d || kind == eo.j_2.e || kind is eo.d_2 || kind is eo.i_2)
      ) {
        h4.c_2.c(
            "Serializer for ",
            subclassType.simpleName,
            " of kind ",
            kind,
            " cannot be serialized polymorphically with class discriminator.",
        )
        return null
      }
      // Each element name of the subclass descriptor is compared with the discriminator. For
      // example, if the discriminator were "kind" and a subclass had an element named "kind", the
      // two would collide and the call returns null.
      if (useClassDiscriminator) {
        for (index in 0 until descriptor.d()) {
          val propertyName = descriptor.e(index)
          if (propertyName == classDiscriminator) {
            a5.b.i(
                "Polymorphic serializer for ",
                subclassType,
                " has property '",
                propertyName,
                "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism",
            )
            return null
          }
        }
      }
    }
  }
  // Default providers are only checked to be one-argument functions.
  for ((_, provider) in serializersModule.e as Map<*, *>) {
    provider as Function1<*, *>
  }
  for ((_, provider) in serializersModule.g as Map<*, *>) {
    provider as Function1<*, *>
  }
  // Reached only when no check above failed; the default provider loops only cast each value and
  // never reject anything.
  return json
}

fun findEditorParent(outAttrs: EditorInfo, ic: InputConnection?, editText: TextView) {
  if (ic != null && outAttrs.hintText == null) {
    // Walks up the view hierarchy; nothing is taken from the parents.
    var parentView: ViewParent? = editText.parent
    while (parentView is View) {
      parentView = parentView.parent
    }
  }
}

/**
 * Requests focus from the [child] to the [parent].
 *
 * returns `true` if [parent] is allowed to grant focus, `false` otherwise.
 */
fun requestChildFocus(parent: y0.g_2, child: y0.g_2): Boolean {
  // This check runs before any state is read, so a node not accepted by parent.d never alters the
  // parent's state.
  if (!parent.d.f(child)) {
    fp.l.h("Non child node cannot request focus.")
    return false
  }
  // Each branch decides from the parent's current state. Several branches recurse after first
  // moving the parent, or its own ancestors, into a state that accepts the request.
  when (parent.e) {
    y0.r_2.Active -> {
      // The parent is switched and notified first, then the child is recorded in f and granted
      // focus. True is returned even if grantFocus leaves a deactivated child unchanged.
      parent.e = y0.r_2.ActiveParent
      notifyFocusStateChanged(parent)
      parent.f = child
      grantFocus(child)
      return true
    }
    // The currently focused child must give up focus first. If it refuses, for instance because it
    // is Captured, f keeps the old child and false is returned.
    y0.r_2.ActiveParent -> {
      return if (clearFocusedChild(parent)) {
        parent.f = child
        grantFocus(child)
        true
      } else {
        false
      }
    }
    // A captured parent keeps focus itself, so this branch does nothing and the call ends in the
    // final return false.
    y0.r_2.Captured -> {}
    // Trace for a Deactivated parent: deactivateNode moves it to Inactive, and the recursive call
    // takes the Inactive path, ending on success with the parent in ActiveParent. releaseFocus
    // then turns that into DeactivatedParent, or back into Deactivated if the request failed.
    y0.r_2.Deactivated -> {
      deactivateNode(parent)
      val result = requestChildFocus(parent, child)
      releaseFocus(parent)
      return result
    }
    y0.r_2.DeactivatedParent -> {
      // With no child recorded there is nothing to clear, so the child is granted directly and the
      // parent stays DeactivatedParent.
      if (parent.f == null) {
        parent.f = child
        grantFocus(child)
        return true
      } else {
        return if (clearFocusedChild(parent)) {
          parent.f = child
          grantFocus(child)
          true
        } else false
      }
    }
    y0.r_2.Inactive -> {
      // Here c is the parent's own parent. Null means the parent is the root, so focus must first
      // be won from the view reached through l_2, f and h.
      val parentOfActive = parent.c
      if (parentOfActive == null) {
        val attachedOwner = parent.l_2 ?: run {
          fp.l.h("Owner not initialized.")
          return false
        }
        val layoutNode = attachedOwner.f ?: run {
          fp.l.h("Owner not initialized.")
          return false
        }
        val view = layoutNode.h ?: run {
          fp.l.h("Owner not initialized.")
          return false
        }
        // Only a successful view request makes the parent Active, after which the recursive call
        // takes the Active branch. If the view refuses, parentOfActive is null, so the next check
        // is skipped and false is returned.
        if (view.requestFocus()) {
          parent.e = y0.r_2.Active
          notifyFocusStateChanged(parent)
          return requestChildFocus(parent, child)
        }
      }
      // For a non-root parent the request climbs one level first: the grandparent must grant focus
      // to this parent before this parent can pass it on to child.
      if (parentOfActive != null && requestChildFocus(parentOfActive, parent)) {
        return requestChildFocus(parent, child)
      }
    }
    else -> {
      com.yandex.varioqub.protobuf.nano.a_2.b()
      return false
    }
  }
  return false
}

/**
 * Notifies the node's focus event handler, if there is one.
 */
fun notifyFocusStateChanged(node: y0.g_2) {
  node.g?.g()
}

/**
 * Grants focus to the node.
 */
fun grantFocus(node: y0.g_2) {
  // Active, ActiveParent and Inactive all become Active, and Captured stays Captured. A
  // deactivated node is logged and left unchanged with no notification. The listener is notified
  // even when the state did not change, as with Active to Active.
  node.e = when (node.e) {
    y0.r_2.Active,
    y0.r_2.ActiveParent,
    -> y0.r_2.Active

    y0.r_2.Captured -> y0.r_2.Captured

    y0.r_2.Deactivated,
    y0.r_2.DeactivatedParent,
    -> {
      fp.l.h("Granting focus to a deactivated node.")
      return
    }

    y0.r_2.Inactive -> y0.r_2.Active
    else -> {
      com.yandex.varioqub.protobuf.nano.a_2.b()
      return
    }
  }
  notifyFocusStateChanged(node)
}

/**
 * Tell the parent to clear focused descendant.
 * Returns true if the request is granted.
 */
fun clearFocusedChild(node: y0.g_2): Boolean {
  // A node without a recorded child cannot clear one, so the helper reports the missing value and
  // returns false.
  val focusedChild = node.f ?: run {
    com.yandex.varioqub.protobuf.nano.a_2.n("Required value was null.")
    return false
  }

  // Passing false makes a Captured child refuse. f is cleared only when the child actually gave up
  // focus, so a failure leaves the old child recorded.
  return focusedChild.tryDeactivate(false).also { isFocusCleared ->
    if (isFocusCleared) node.f = null
  }
}

/**
 * Moves a deactivated node back to the matching active-side state.
 */
fun deactivateNode(node: y0.g_2) {
  // Deactivated maps to Inactive and DeactivatedParent to ActiveParent, each followed by a
  // notification; any other state is left alone without one. requestChildFocus pairs this call
  // with releaseFocus to act on a deactivated parent for a single request.
  when (node.e) {
    y0.r_2.Deactivated -> {
      node.e = y0.r_2.Inactive
      notifyFocusStateChanged(node)
    }

    y0.r_2.DeactivatedParent -> {
      node.e = y0.r_2.ActiveParent
      notifyFocusStateChanged(node)
    }

    else -> return
  }
}

/**
 * Attempts to set the state of the node to [Inactive][y0.r_2.Inactive].
 *
 * @param refreshFocusEvents Whether a captured node may be released as well.
 *
 * Returns `true` if the requested state change was successful.
 */
fun y0.g_2.tryDeactivate(refreshFocusEvents: Boolean): Boolean {
  // Only Active, Captured with refreshFocusEvents, and the two parent states with a successfully
  // cleared child are changed. A refusal leaves the state as it was and returns false.
  when (this.e) {
    y0.r_2.Active -> {
      this.e = y0.r_2.Inactive
      notifyFocusStateChanged(this)
      return true
    }

    // Passing false through clearFocusedChild means a captured child always blocks its parent from
    // moving focus elsewhere.
    y0.r_2.Captured -> {
      return refreshFocusEvents
        .also {
          if (it) {
            this.e = y0.r_2.Inactive
            notifyFocusStateChanged(this)
          }
        }
    }

    // The child is cleared first, recursively through tryDeactivate, so a Captured node anywhere
    // below an ActiveParent makes the whole chain refuse.
    y0.r_2.ActiveParent -> {
      return clearFocusedChild(this)
        .also {
          if (it) {
            this.e = y0.r_2.Inactive
            notifyFocusStateChanged(this)
          }
        }
    }

    // A DeactivatedParent falls back to Deactivated rather than Inactive, so the deactivated state
    // survives losing its child.
    y0.r_2.DeactivatedParent -> {
      return clearFocusedChild(this)
        .also {
          if (it) {
            this.e = y0.r_2.Deactivated
            notifyFocusStateChanged(this)
          }
        }
    }

    // Nodes already without focus report success without a notification.
    y0.r_2.Deactivated,
    y0.r_2.Inactive,
    -> return true
    else -> com.yandex.varioqub.protobuf.nano.a_2.b()
  }
  return false
}

/**
 * Moves the node into a deactivated state, clearing the owner's focus if the node held it.
 */
fun releaseFocus(node: y0.g_2) {
  // Active and Captured go to Deactivated, ActiveParent goes to DeactivatedParent, and Inactive
  // goes to Deactivated. Other states, including both deactivated ones, are left as they are.
  when (node.e) {
    y0.r_2.Active,
    y0.r_2.Captured,
    -> {
      // Any null link in this chain skips only the focus manager call; the state change below
      // still happens.
      node.l_2
        ?.f
        ?.h
        ?.focusManager
        ?.let { (it as i4.w_2).v(true) }

      node.e = y0.r_2.Deactivated
      notifyFocusStateChanged(node)
    }

    y0.r_2.ActiveParent -> {
      node.e = y0.r_2.DeactivatedParent
      notifyFocusStateChanged(node)
    }

    y0.r_2.Inactive -> {
      node.e = y0.r_2.Deactivated
      notifyFocusStateChanged(node)
    }
    else -> return
  }
}

/**
 * Update the focus state ([y0.r_2]) of the current node.
 * Called on a focus node that has been attached to the tree, when the tree changes.
 */
fun updateFocus(node: y0.g_2) {
  // Without a view reachable through l_2, f and h, the node only sets m and returns, leaving its
  // state unchanged.
  if (node.l_2?.f?.h == null) {
    node.m = true
    return
  }

  when (node.e) {
    // An ActiveParent takes focus back from its child and becomes Active, but only if the child
    // agrees to give it up.
    y0.r_2.ActiveParent -> {
      if (clearFocusedChild(node)) {
        grantFocus(node)
      }
    }

    // An Inactive node asks its parent for focus. A root node asks the view instead and is granted
    // focus only if the view accepts.
    y0.r_2.Inactive -> {
      val parentNode = node.c
      if (parentNode != null) {
        requestChildFocus(parentNode, node)
        return
      }
      val view = node.l_2?.f?.h
      if (view != null) {
        if (view.requestFocus()) {
          grantFocus(node)
        }
        return
      }
      fp.l.h("Owner not initialized.")
    }

    // Nodes in these states keep their state and only notify their listener.
    y0.r_2.Active,
    y0.r_2.Captured,
    y0.r_2.Deactivated,
    y0.r_2.DeactivatedParent,
    -> notifyFocusStateChanged(node)

    else -> return
  }
}

/**
 * The status code is checked first; a code outside both lists returns false without looking at any
 * headers.
 */
fun isCacheable(response: ko.l0_2, request: ko.f0_2): Boolean {
  // Only these response codes may be cached; temporary redirects need explicit cache headers.
  when (response.e) {
    200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
    }

    // A 302 or 307 is refused only when all four conditions hold: no Expires header, d().c equal
    // to -1, and both d().f and d().e false. Any one of them failing lets the response reach the
    // final check.
    302, 307 -> {
      if (response.g.b("Expires") == null &&
        response.d().c == -1 &&
        !response.d().f && !response.d().e
      ) {
        return false
      }
    }

    else -> return false
  }

  // Both the response's and the request's b flags must be false. For example, a 200 whose own
  // d().b is true returns false.
  return !response.d().b && !request.a().b
}

/**
 * Stores the raw IEEE 754 bits of v1 in the high 32 bits and those of v2 in the low 32 bits.
 */
fun packFloatPair(v1: Float, v2: Float): Long {
  val first = java.lang.Float.floatToIntBits(v1).toLong()
  val second = java.lang.Float.floatToIntBits(v2).toLong()
  // The mask is needed because toLong sign-extends: v2 = -0.0f has bits 0x80000000, which becomes
  // 0xFFFFFFFF80000000 and would overwrite the high half without it. Example: v1 = 1.0f
  // (0x3F800000) and v2 = 0.0f give 0x3F80000000000000.
  return first shl 32 or (second and 0xFFFFFFFF)
}

/**
 * Sorts successful assets by result type into four maps keyed by assetResultValue.a.a, and keeps
 * each failed asset alongside its error in failedAssets. Required and optional assets differ only
 * in how a thrown failure is handled.
 */
suspend fun prepareNativeAssets(
  context: Context,
  nativeAssets: List<com.moloco.sdk.internal.publisher.nativead.model.e_2>,
  timeoutMs: Long,
): Any? {
  val videoCaching = pm.j_2.b(ci.p_2(context, 3))
  // Split the assets into required and optional ones.
  val assetsByRequirement = nativeAssets.groupBy { it.b }
  val requiredAssets = assetsByRequirement[true] ?: emptyList()
  val optionalAssets = assetsByRequirement[false] ?: emptyList()

  // Only the required batch is wrapped in a try. A parser.a_2 thrown while preparing it ends the
  // call with an r0_2 carrying that exception, and the optional batch below is not run.
  val requiredResults = try {
    nn.f0_2.k(
      com.moloco.sdk.internal.publisher.nativead.parser.d_2(requiredAssets, videoCaching, timeoutMs, null, 2),
    ) as List<*>
  } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.a_2) {
    MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
    return r0_2(e)
  }
  // The optional batch has no catch here, so anything it throws propagates to the caller.
  val optionalResults = nn.f0_2.k(
    com.moloco.sdk.internal.publisher.nativead.parser.d_2(optionalAssets, videoCaching, timeoutMs, null, 1),
  ) as List<*>

  val firstPassThroughAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.i_2>()
  val imageAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.j_2>()
  val secondPassThroughAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.k_2>()
  val videoAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.l>()
  val failedAssets = ArrayList<Pair<com.moloco.sdk.internal.publisher.nativead.model.e_2, Any?>>()

  // Optional results are walked first and required ones last, so when two assets share a key the
  // later value, a required one if any, replaces the earlier one in its map.
  for (item in optionalResults + requiredResults) {
    val pair = item as Pair<*, *>
    val asset = pair.first as com.moloco.sdk.internal.publisher.nativead.model.e_2
    // An r0_2 result keeps its a value next to the asset, and an s0_2 result is sorted by the
    // subtype of its value. Anything else reports through the helper and makes the whole call
    // return null.
    when (val assetResult = pair.second as t0_2) {
      is r0_2 -> {
        failedAssets.add(Pair(asset, assetResult.a))
      }
      is s0_2 -> {
        when (val assetResultValue = assetResult.a as com.moloco.sdk.internal.publisher.nativead.model.m_2) {
          is com.moloco.sdk.internal.publisher.nativead.model.i_2 ->
            firstPassThroughAssets[assetResultValue.a.a] = assetResultValue
          is com.moloco.sdk.internal.publisher.nativead.model.j_2 ->
            imageAssets[assetResultValue.a.a] = assetResultValue
          is com.moloco.sdk.internal.publisher.nativead.model.k_2 ->
            secondPassThroughAssets[assetResultValue.a.a] = assetResultValue
          is com.moloco.sdk.internal.publisher.nativead.model.l ->
            videoAssets[assetResultValue.a.a] = assetResultValue
          else -> {
            com.yandex.varioqub.protobuf.nano.a_2.b()
            return null
          }
        }
      }
      else -> {
        com.yandex.varioqub.protobuf.nano.a_2.b()
        return null
      }
    }
  }

  // Success is returned even when failedAssets is non-empty; only a thrown parser.a_2 from the
  // required batch yields r0_2.
  return s0_2(
    com.moloco.sdk.internal.publisher.nativead.model.n_2(
      firstPassThroughAssets,
      imageAssets,
      secondPassThroughAssets,
      videoAssets,
      failedAssets,
    ),
  )
}

/**
 * Chooses the preparation by asset subtype. a_2 and c_2 are wrapped as successes with no fetch, b
 * goes through prepareImageAsset and d_2 through prepareVideoAsset; an unknown subtype yields
 * null.
 */
suspend fun prepareAsset(
  asset: com.moloco.sdk.internal.publisher.nativead.model.e_2,
  videoCaching: pm.i_2<*>,
  timeoutMs: Long,
): Any? = when (asset) {
  is com.moloco.sdk.internal.publisher.nativead.model.a_2 -> {
    s0_2(com.moloco.sdk.internal.publisher.nativead.model.i_2(asset))
  }

  is com.moloco.sdk.internal.publisher.nativead.model.b -> {
    prepareImageAsset(asset, com.moloco.sdk.service_locator.i_2.a())
  }

  is com.moloco.sdk.internal.publisher.nativead.model.c_2 -> {
    s0_2(com.moloco.sdk.internal.publisher.nativead.model.k_2(asset))
  }

  is com.moloco.sdk.internal.publisher.nativead.model.d_2 -> {
    // videoCaching.value is read only in this branch, so batches without d_2 assets never touch
    // it. The cast throws ClassCastException if the value is not a v_2.
    prepareVideoAsset(asset, videoCaching.value as v_2, timeoutMs)
  }

  else -> {
    com.yandex.varioqub.protobuf.nano.a_2.b()
    null
  }
}

/**
 * Fetches an image asset on the IO dispatcher and exposes the stored file as a [Uri].
 *
 * @param asset The asset to be prepared.
 * @param imageCaching The media source used to fetch the image.
 */
suspend fun prepareImageAsset(
  asset: com.moloco.sdk.internal.publisher.nativead.model.b,
  imageCaching: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2,
): Any {
  val imageUrl = asset.c
  // The fetch is awaited through nn.f0_2.I with un.d_2.c. Only a g_2 result counts as loaded;
  // every other media result becomes the fetch error below.
  val bitmapMedia = nn.f0_2.I(
    un.d_2.c,
    androidx.compose.ui.platform.p2_2(imageUrl, imageCaching, null, 3),
  ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2

  if (bitmapMedia is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2) {
    val drawableUri = try {
      MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
      // The stored file's absolute path is parsed as a Uri without a scheme. Any exception here
      // yields the unknown-error result instead of a success.
      Uri.parse(bitmapMedia.a.absolutePath)
    } catch (e: Exception) {
      MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
      return r0_2(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR,
      )
    }
    return s0_2(com.moloco.sdk.internal.publisher.nativead.model.j_2(asset, drawableUri))
  }

  MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
  return r0_2(
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR,
  )
}

suspend fun prepareVideoAsset(
  asset: com.moloco.sdk.internal.publisher.nativead.model.d_2,
  videoCaching: v_2,
  timeoutMs: Long,
): Any? {
  val videoUrl = asset.c
  // Retrieve media asset
  val assetMedia = videoCaching.i(videoUrl, "UNKNOWN_MTID", true) as t0_2
  // A failed first fetch returns the fetch error, and only success continues to the second call;
  // any other result type returns null.
  when (assetMedia) {
    is s0_2 -> Unit

    is r0_2 -> {
      MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${assetMedia.a}")
      return r0_2(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR,
      )
    }

    else -> {
      com.yandex.varioqub.protobuf.nano.a_2.b()
      return null
    }
  }

  // The video must stay available for 90% of the timeout.
  val videoExpiration = com.facebook.internal.x_2.p0(ln.d_2.f(timeoutMs) * 0.9, ln.f_2.MILLISECONDS)
  val videoFile = assetMedia.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
  // The second call takes the file from the first step plus the expiration. Its failure maps to a
  // different error than a failed fetch, so the two steps can be told apart.
  val cvm = videoCaching.h(videoFile, videoExpiration) as t0_2
  return when (cvm) {
    is s0_2 -> {
      MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
      s0_2(
        com.moloco.sdk.internal.publisher.nativead.model.l(
          asset,
          cvm.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
        ),
      )
    }

    is r0_2 -> {
      MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: ${cvm.a}")
      r0_2(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f_2.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR,
      )
    }

    else -> {
      com.yandex.varioqub.protobuf.nano.a_2.b()
      null
    }
  }
}

/**
 * Renders the countdown text and the timer container, with the composer calls written out.
 */
fun RewardedCountdownTimer(
  progressColor: Long,
  textColor: Long,
  modifier: v0.j_2,
  strokeWidth: Float,
  size: Float,
  onCountdownFinished: () -> Unit,
  timerText: String,
  lifecycleOwner: androidx.lifecycle.u_2?,
  totalSeconds: Int,
  secondsLeft: Int,
  composer: k0.w_2,
  changed: Int,
) {
  // k0.t0_2.f is passed as the policy for each mutable state created below.
  val policy = k0.t0_2.f
  val zero = 0
  var currentStrokeWidth = strokeWidth
  composer.R(1415937460)
  // Each parameter owns a two-bit slot in changed and dirty. A slot that is zero in changed is
  // filled here from a composer comparison; otherwise the caller's bits are kept. The strokeWidth
  // and lifecycleOwner slots are filled with fixed bits and no comparison.
  var dirty = if ((changed and 6) == 0) {
    (if (composer.d(progressColor)) 4 else 2) or changed
  } else {
    changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.d(textColor)) 32 else 16)
  }
  dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.e(modifier)) 256 else 128) else dirty) or 0xc00
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.b(size)) 16384 else 8192)
  }
  if ((changed and 0x30000) == 0) {
    dirty = dirty or (if (composer.e(onCountdownFinished)) 131072 else 65536)
  }
  if ((changed and 0x180000) == 0) {
    dirty = dirty or (if (composer.e(timerText)) 1048576 else 524288)
  }
  if ((changed and 0xc00000) == 0) {
    dirty = dirty or 0x400000
  }
  if ((changed and 0x6000000) == 0) {
    dirty = dirty or (if (composer.c(totalSeconds)) 67108864 else 33554432)
  }
  if ((changed and 0x30000000) == 0) {
    dirty = dirty or (if (composer.c(secondsLeft)) 536870912 else 268435456)
  }
  // When the dirty mask matches and composer.w() is true, the whole body is skipped and owner
  // keeps the lifecycleOwner argument. Otherwise the body below builds the timer.
  val owner: androidx.lifecycle.u_2?
  if ((dirty and 0x12492493) == 306783378 && composer.w()) {
    composer.K()
    owner = lifecycleOwner
  } else {
    composer.M()
    val textDirty: Int
    // When bit 1 of changed is set and composer.v() is false, the passed lifecycleOwner and
    // strokeWidth are kept. Otherwise owner is read with composer.i(j0_2.d) and the stroke width
    // becomes 5.0f, ignoring both arguments.
    if ((changed and 1) != 0 && !composer.v()) {
      composer.K()
      owner = lifecycleOwner
      textDirty = dirty and 0xfe3fffff.toInt()
    } else {
      owner = composer.i(androidx.compose.ui.platform.j0_2.d) as androidx.lifecycle.u_2
      textDirty = 0xfe3fffff.toInt() and dirty
      currentStrokeWidth = 5.0f
    }
    composer.q()

    composer.Q(-1077270203)
    // Each remembered value below follows one pattern. The value from composer.y() is reused
    // unless it is the empty marker k0.i_2.a or a listed input changed, in which case a new value
    // is built and passed to composer.b0. The container size starts at g2.h_2(0L) and is never
    // rebuilt.
    var containerSize = composer.y()
    val empty = k0.i_2.a
    if (containerSize === empty) {
      containerSize = k0.x_2.z(g2.h_2(0L), policy)
      composer.b0(containerSize)
    }
    val containerSizeState = containerSize as k0.w0_2
    composer.p(false)

    composer.Q(-1077267975)
    // The visible state is recreated with true whenever owner changes, so a new owner always
    // starts out visible.
    val ownerChanged = composer.e(owner)
    var visible = composer.y()
    if (ownerChanged || visible === empty) {
      visible = k0.x_2.z(true, policy)
      composer.b0(visible)
    }
    val visibleState = visible as k0.w0_2
    composer.p(false)

    val noInputs = arrayOfNulls<Any>(0)
    composer.Q(-1077264360)
    // The initializer for the remaining-time state is rebuilt whenever secondsLeft changes, and is
    // then passed with an empty input array to g_2.s.
    val secondsChanged = composer.c(secondsLeft)
    var initialRemaining = composer.y()
    if (secondsChanged || initialRemaining === empty) {
      initialRemaining =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2(secondsLeft, 0)
      composer.b0(initialRemaining)
    }
    val initialRemainingBlock = initialRemaining as Function0<*>
    composer.p(false)
    val remainingState =
      com.facebook.appevents.g_2.s(noInputs, null, initialRemainingBlock, composer, 6) as k0.w0_2

    composer.Q(-1077261606)
    // The progress animatable depends only on the empty marker, so it is built once from
    // secondsLeft and totalSeconds. Later changes to either value do not replace it here; the
    // countdown effect below receives both.
    var progress = composer.y()
    if (progress === empty) {
      progress = x.r_2.a(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.a(
          secondsLeft,
          totalSeconds,
        ),
      )
      composer.b0(progress)
    }
    val progressAnimatable = progress as x.c_2
    composer.p(false)

    // The countdown effect is keyed by pm.y_2(secondsLeft), and its body is rebuilt when any of
    // the five listed inputs changes.
    val countdownKey = pm.y_2(secondsLeft)
    composer.Q(-1077256269)
    val countdownChanged = composer.e(remainingState) or composer.c(secondsLeft) or composer.c(totalSeconds) or
      composer.e(progressAnimatable) or composer.e(onCountdownFinished)
    var countdown = composer.y()
    if (countdownChanged || countdown === empty) {
      countdown = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.i_2(
        secondsLeft,
        totalSeconds,
        progressAnimatable,
        onCountdownFinished,
        remainingState,
        null,
        0,
      )
      composer.b0(countdown)
    }
    val countdownEffect = countdown as Function2<*, *, *>
    composer.p(false)
    k0.x_2.f(countdownKey, composer, countdownEffect)

    // The visibility effect is given the current Boolean value of visibleState as its key, and its
    // body is rebuilt when the state or the animatable changes.
    val isVisible = visibleState.value as Boolean
    composer.Q(-1077222547)
    val visibilityChanged = composer.e(visibleState) or composer.e(progressAnimatable)
    var visibilityHandler = composer.y()
    if (visibilityChanged || visibilityHandler === empty) {
      visibilityHandler =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.j_2(
          progressAnimatable,
          visibleState,
          null,
          0,
        )
      composer.b0(visibilityHandler)
    }
    val visibilityEffect = visibilityHandler as Function2<*, *, *>
    composer.p(false)
    k0.x_2.f(isVisible, composer, visibilityEffect)

    composer.Q(-1077218134)
    val lifecycleChanged = composer.e(visibleState) or composer.e(progressAnimatable) or composer.e(owner)
    var lifecycleHandler = composer.y()
    if (lifecycleChanged || lifecycleHandler === empty) {
      lifecycleHandler =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.d_2(
          owner,
          progressAnimatable,
          visibleState,
          0,
        )
      composer.b0(lifecycleHandler)
    }
    val lifecycleEffect = lifecycleHandler as Function1<*, *>
    composer.p(false)
    // The lifecycle handler is rebuilt whenever the visible state, the animatable or owner
    // changes, and is passed together with owner to k0.x_2.c.
    k0.x_2.c(owner, lifecycleEffect, composer)

    // For the row layout node, a node is made from nodeFactory when composer.K is true, and
    // composer.d0() is called otherwise. The measure policy, density, layout direction and view
    // configuration are then applied in that order; the box below repeats the same sequence.
    val arrangement = b0.d_2()
    composer.Q(693286680)
    val rowMeasurePolicy = b0.h0_2.a(arrangement, composer)
    composer.Q(-1323940314)
    val densityLocal = androidx.compose.ui.platform.z0_2.e
    val density = composer.i(densityLocal) as g2.b
    val layoutDirectionLocal = androidx.compose.ui.platform.z0_2.k
    val layoutDirection = composer.i(layoutDirectionLocal) as g2.i_2
    val viewConfigurationLocal = androidx.compose.ui.platform.z0_2.o
    val viewConfiguration = composer.i(viewConfigurationLocal) as androidx.compose.ui.platform.z1_2
    val nodeFactory = p1.b.b
    val rowContent = ka.g_2.y(modifier)
    composer.S()
    if (composer.K) {
      composer.j(nodeFactory)
    } else {
      composer.d0()
    }
    composer.x = false
    val setMeasurePolicy = p1.b.e
    k0.x_2.F(rowMeasurePolicy, composer, setMeasurePolicy)
    val setDensity = p1.b.d
    k0.x_2.F(density, composer, setDensity)
    val setLayoutDirection = p1.b.f
    k0.x_2.F(layoutDirection, composer, setLayoutDirection)
    val setViewConfiguration = p1.b.g
    rowContent.invoke(p1.p_2.p(composer, viewConfiguration, setViewConfiguration, composer), composer, zero)
    composer.Q(2058660585)
    composer.Q(-678309503)

    // Every [SECONDS_LEFT] placeholder is replaced with secondsLeft printed as unsigned. For
    // example, "Reward in [SECONDS_LEFT]s" with 7 gives "Reward in 7s", while -1 would print as
    // 4294967295.
    val text = timerText.replace("[SECONDS_LEFT]", Integer.toUnsignedString(secondsLeft), false)
    val fontSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.a
    composer.Q(-447496935)
    val textTagChanged = composer.e("custom_countdown_timer_text")
    var textSemantics = composer.y()
    if (textTagChanged || textSemantics === empty) {
      textSemantics = am.j0_2(22)
      composer.b0(textSemantics)
    }
    val textSemanticsBlock = textSemantics as Function1<*, *>
    composer.p(false)
    val baseModifier = v0.h_2.b
    h0.d0_2.b(
      text,
      com.facebook.appevents.n_2.c0(baseModifier, false, textSemanticsBlock),
      textColor,
      fontSize,
      null,
      null,
      0L,
      f2.c_2(5),
      0L,
      0,
      false,
      2,
      null,
      null,
      composer,
      ((textDirty shl 3) and 0x380) or 0xc00,
      3072,
      56816,
    )

    val center = v0.a_2.f
    // The timer box starts from baseModifier sized by size, with 2.0f passed to b0.q_2.d.
    // onSizedBlock, attached through n1.q_2, receives containerSizeState, the same state the draw
    // block reads.
    val sizedModifier = b0.q_2.d(b0.j0_2.c(baseModifier, size), 2.0f)
    composer.Q(-447483764)
    val containerSizeChanged = composer.e(containerSizeState)
    var onSized = composer.y()
    if (containerSizeChanged || onSized === empty) {
      onSized = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(
        containerSizeState,
        0,
      )
      composer.b0(onSized)
    }
    val onSizedBlock = onSized as Function1<*, *>
    composer.p(false)
    val backgroundModifier = com.google.ads.interactivemedia.v3.impl.v_2.h(
      sizedModifier.f(n1.q_2(onSizedBlock)),
      a1.p_2.a(a1.p_2.d, 0.9f),
      e0.e_2.a,
    )
    composer.Q(-447478580)
    val containerTagChanged = composer.e("custom_timer_container")
    var containerSemantics = composer.y()
    if (containerTagChanged || containerSemantics === empty) {
      containerSemantics = am.j0_2(23)
      composer.b0(containerSemantics)
    }
    val containerSemanticsBlock = containerSemantics as Function1<*, *>
    composer.p(false)
    val containerModifier = com.facebook.appevents.n_2.c0(backgroundModifier, false, containerSemanticsBlock)

    composer.Q(733328855)
    val boxMeasurePolicy = b0.m_2.c(center, false, composer)
    composer.Q(-1323940314)
    val boxDensity = composer.i(densityLocal) as g2.b
    val boxLayoutDirection = composer.i(layoutDirectionLocal) as g2.i_2
    val boxViewConfiguration = composer.i(viewConfigurationLocal) as androidx.compose.ui.platform.z1_2
    val boxContent = ka.g_2.y(containerModifier)
    composer.S()
    if (composer.K) {
      composer.j(nodeFactory)
    } else {
      composer.d0()
    }
    composer.x = false
    k0.x_2.F(boxMeasurePolicy, composer, setMeasurePolicy)
    k0.x_2.F(boxDensity, composer, setDensity)
    k0.x_2.F(boxLayoutDirection, composer, setLayoutDirection)
    boxContent.invoke(p1.p_2.p(composer, boxViewConfiguration, setViewConfiguration, composer), composer, zero)
    composer.Q(2058660585)
    composer.Q(-2137368960)
    val fillModifier = b0.j0_2.b
    baseModifier.f(fillModifier)

    composer.Q(-1178249338)
    // The draw block is rebuilt when any of its five inputs changes. It receives
    // currentStrokeWidth, which is 5.0f whenever the body took the branch that replaced the
    // argument.
    val drawChanged = composer.d(progressColor) or composer.e(containerSizeState) or
      composer.b(currentStrokeWidth) or composer.e(progressAnimatable) or composer.d(textColor)
    var draw = composer.y()
    if (drawChanged || draw === empty) {
      draw = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.f_2(
        progressColor,
        currentStrokeWidth,
        progressAnimatable,
        textColor,
        containerSizeState,
      )
      composer.b0(draw)
    }
    val drawBlock = draw as Function1<*, *>
    composer.p(false)
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2.a(
      fillModifier,
      drawBlock,
      composer,
      6,
    )
    p1.p_2.w(composer, false, false, true, false)
    p1.p_2.w(composer, false, false, false, true)
    composer.p(false)
    composer.p(false)
  }
  // If composer.r() returns a scope, its d is set to a block holding the current arguments. That
  // block uses currentStrokeWidth and owner in place of the original strokeWidth and
  // lifecycleOwner, so it captures the possibly replaced values.
  val scope = composer.r()
  if (scope != null) {
    scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.g_2(
      progressColor,
      textColor,
      modifier,
      currentStrokeWidth,
      size,
      onCountdownFinished,
      timerText,
      owner,
      totalSeconds,
      secondsLeft,
      changed,
    )
  }
}

/**
 * A null receiver does nothing. With no cause, close() runs normally and any exception it throws
 * propagates. With a cause, an exception from close() is handed to pm.d_2.a together with cause
 * instead of being thrown.
 */
fun Closeable?.closeWithSuppressed(cause: Throwable?) = when {
  this == null -> {}
  cause == null -> close()
  else -> try {
    close()
  } catch (closeException: Throwable) {
    pm.d_2.a(cause, closeException)
  }
}

/**
 * Returns null rather than a handshake when the session lacks a usable cipher suite or protocol
 * version. The two NULL cipher suites and the protocol NONE are treated like missing values.
 */
fun SSLSession.toHandshake(): ko.u_2? {
  val cipherSuiteString = cipherSuite
  if (cipherSuiteString == null) {
    fp.l.h("cipherSuite == null")
    return null
  }
  if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
    fp.z_2.j("cipherSuite == $cipherSuiteString")
    return null
  }
  val cipherSuite = ko.m_2.b_4.c(cipherSuiteString)

  val tlsVersionString = protocol
  if (tlsVersionString == null) {
    fp.l.h("tlsVersion == null")
    return null
  }
  if ("NONE" == tlsVersionString) {
    fp.z_2.j("tlsVersion == NONE")
    return null
  }
  val tlsVersion = r8.m_2.m(tlsVersionString)

  // An unverified peer throws SSLPeerUnverifiedException, which becomes an empty list. The list is
  // built now and the lambda below only returns it, so every later read sees the same list.
  val peerCertificates = try {
    this.peerCertificates?.let { lo.b.j(*it) } ?: emptyList()
  } catch (known: SSLPeerUnverifiedException) {
    emptyList()
  }
  // Local certificates are read without a catch, and a null array becomes an empty list.
  val localCertificates = this.localCertificates?.let { lo.b.j(*it) } ?: emptyList()

  return ko.u_2(
    tlsVersion,
    cipherSuite,
    localCertificates,
  ) { peerCertificates }
}

/**
 * Lists of two or more elements are copied before wrapping, so later changes to the receiver do
 * not show through. The empty and single-element results also hold no reference to the receiver.
 */
fun <T : Any> ArrayList<T>.toUnmodifiableList(): List<T> =
  when (size) {
    0 -> emptyList()
    1 -> Collections.singletonList(get(0))
    else -> Collections.unmodifiableList(ArrayList(this))
  }

fun <K : Any, V : Any> Map<K, V>.toUnmodifiableMap(): Map<K, V> =
  when (size) {
    0 -> emptyMap()
    // The single entry's key and value go into a singleton map. Larger maps are copied into a
    // LinkedHashMap, which keeps the receiver's iteration order.
    1 -> with(entries.iterator().next()) { Collections.singletonMap(key, value) }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
  }

fun postOnMainThread(runnable: Runnable) {
  // A zero delay still queues the runnable on the main looper, so it runs later rather than
  // inline, even when called from the main thread.
  Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

fun isGooglePlayServicesAvailable(context: Context): Boolean {
  // The utility method is looked up by name through reflection; if the lookup yields null, the
  // function returns false without calling anything.
  val method = com.facebook.internal.x_2.S(
    "com.google.android.gms.common.GooglePlayServicesUtil",
    "isGooglePlayServicesAvailable",
    Context::class.java,
  )
  if (method != null) {
    val result = com.facebook.internal.x_2.W(null, method, context)
    // Only an Int result of 0, the success code, counts as available. Any other code, or a result
    // that is not an Int, gives false.
    if (result is Int && result == 0) {
      return true
    }
  }
  return false
}

/**
 * Collects the advertising id and limit-tracking flag in up to two ways, then adds the installer
 * package and provider values. The final object is cached statically for an hour. It must not run
 * on the main thread, but that check comes only after the first two lookups.
 */
fun getAttributionIdentifiers(
  context: Context,
): com.facebook.internal.c_2? {
  var identifiers: com.facebook.internal.c_2? = null
  // The first lookup calls the advertising id client through reflection. Any exception, including
  // a failed cast of a returned value, leaves identifiers null so that the fallback below is
  // tried.
  try {
    if (isGooglePlayServicesAvailable(context)) {
      val method = com.facebook.internal.x_2.S(
        "com.google.android.gms.ads.identifier.AdvertisingIdClient",
        "getAdvertisingIdInfo",
        Context::class.java,
      )
      if (method != null) {
        val advertisingInfo = com.facebook.internal.x_2.W(null, method, context)
        if (advertisingInfo != null) {
          val getId = com.facebook.internal.x_2.R(advertisingInfo.javaClass, "getId")
          val isLimitAdTrackingEnabled =
            com.facebook.internal.x_2.R(advertisingInfo.javaClass, "isLimitAdTrackingEnabled")
          if (getId != null && isLimitAdTrackingEnabled != null) {
            val result = com.facebook.internal.c_2()
            // A null id stays null, and a null limit-tracking value becomes false.
            result.a = com.facebook.internal.x_2.W(advertisingInfo, getId) as String?
            val limitTracking = com.facebook.internal.x_2.W(advertisingInfo, isLimitAdTrackingEnabled) as Boolean?
            result.e = limitTracking ?: false
            identifiers = result
          }
        }
      }
    }
  } catch (e: Exception) {
    identifiers = null
  }

  // The fallback binds to the advertising id service directly. A SecurityException from binding
  // counts as not bound, and unbindService runs in finally only once bindService has returned
  // true.
  if (identifiers == null) {
    // Fall back to asking the advertising id service directly.
    if (isGooglePlayServicesAvailable(context)) {
      val connection = com.facebook.internal.b()
      val intent = Intent("com.google.android.gms.ads.identifier.service.START")
      intent.setPackage("com.google.android.gms")
      val bound = try {
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
      } catch (e: SecurityException) {
        false
      }
      if (bound) {
        try {
          val client = com.facebook.internal.a_2(connection.l())
          val result = com.facebook.internal.c_2()
          result.a = client.f()
          result.e = client.g()
          identifiers = result
        } catch (e: Exception) {
          // An empty result is used below.
        } finally {
          context.unbindService(connection)
        }
      }
    }
  }
  // When both lookups fail, an empty identifiers object is still filled in below rather than null
  // being returned here.
  val attributionIdentifiers = identifiers ?: com.facebook.internal.c_2()

  var cursor: Cursor? = null
  try {
    // This throw is inside the try, so if what it raises is an Exception, the catch below turns it
    // into a null result.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw com.facebook.i_2("getAttributionIdentifiers cannot be called on the main thread.")
    }
    val cached = com.facebook.internal.c_2.f
    // A cached result younger than 3600000 ms, one hour, is returned in place of the identifiers
    // just gathered. For example, one cached 59 minutes ago wins, while one cached 61 minutes ago
    // is refreshed.
    if (cached != null && System.currentTimeMillis() - cached.b < 3600000L) {
      return cached
    }
    val projection = arrayOf("aid", "androidid", "limit_tracking")
    val katanaProvider = context.packageManager
      .resolveContentProvider("com.facebook.katana.provider.AttributionIdProvider", 0)
    val wakizashiProvider = context.packageManager
      .resolveContentProvider("com.facebook.wakizashi.provider.AttributionIdProvider", 0)
    // The first provider authority is preferred when it resolves and g_2.a accepts its package.
    // Otherwise the second is tried under the same checks, and null means no provider query is
    // made.
    val providerUri = if (katanaProvider != null &&
      com.facebook.internal.g_2.a(context, katanaProvider.packageName)
    ) {
      Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
    } else if (wakizashiProvider != null &&
      com.facebook.internal.g_2.a(context, wakizashiProvider.packageName)
    ) {
      Uri.parse("content://com.facebook.wakizashi.provider.AttributionIdProvider")
    } else {
      null
    }
    val packageManager = context.packageManager
    // The installer package name is recorded whenever it is available, even when no provider is
    // queried.
    val installerPackageName = packageManager?.getInstallerPackageName(context.packageName)
    if (installerPackageName != null) {
      attributionIdentifiers.d = installerPackageName
    }
    // With no provider, or a query giving no rows, the object is stamped with the current time,
    // cached in c_2.f and returned as it stands.
    if (providerUri == null) {
      attributionIdentifiers.b = System.currentTimeMillis()
      com.facebook.internal.c_2.f = attributionIdentifiers
      return attributionIdentifiers
    }
    cursor = context.contentResolver.query(providerUri, projection, null, null, null)
    if (cursor == null || !cursor.moveToFirst()) {
      attributionIdentifiers.b = System.currentTimeMillis()
      com.facebook.internal.c_2.f = attributionIdentifiers
      return attributionIdentifiers
    }
    val aidColumn = cursor.getColumnIndex("aid")
    val androidIdColumn = cursor.getColumnIndex("androidid")
    val limitTrackingColumn = cursor.getColumnIndex("limit_tracking")
    // c is taken from the aid column without checking its index. The android id and limit flag are
    // copied only when both column indexes are greater than zero and a() is still null.
    attributionIdentifiers.c = cursor.getString(aidColumn)
    if (androidIdColumn > 0 && limitTrackingColumn > 0 && attributionIdentifiers.a() == null) {
      attributionIdentifiers.a = cursor.getString(androidIdColumn)
      attributionIdentifiers.e = java.lang.Boolean.parseBoolean(cursor.getString(limitTrackingColumn))
    }
  } catch (e: Exception) {
    // Any failure while reading the attribution provider yields no result.
    return null
  } finally {
    // The cursor is closed on every path that opened it, including the early returns and the
    // catch.
    cursor?.close()
  }
  // This stamp in b is what the one-hour check above compares against on later calls.
  attributionIdentifiers.b = System.currentTimeMillis()
  com.facebook.internal.c_2.f = attributionIdentifiers
  return attributionIdentifiers
}

/**
 * Wraps the parts of ul.c_2 into e7.h_2, passing the same empty list for all five component lists
 * of e7.b.
 */
fun createServiceLocator(
  context: Context,
): e7.h_2 {
  val serviceLocator = ul.c_2(context)
  val emptyComponents = emptyList<Any>()

  return e7.h_2(
    serviceLocator.c as Context,
    serviceLocator.d as o7.a_2,
    pm.j_2.b(e7.d_2(serviceLocator, 0)),
    pm.j_2.b(e7.d_2(serviceLocator, 1)),
    pm.j_2.b(e7.e_2.f),
    e7.b(emptyComponents, emptyComponents, emptyComponents, emptyComponents, emptyComponents),
    serviceLocator.e as s7.e_2,
  )
}

/**
 * A non-null value returns at once; a null value hands message to fp.z_2.f.
 */
fun ensureNotNull(value: Any?, message: String) {
  if (value != null) {
    return
  }
  fp.z_2.f(message)
}

/**
 * Key under which failures of the reflection helpers below are recorded.
 */
private object ReflectionGuard

/**
 * Returns null without trying once the guard has been recorded. A missing class returns null
 * without recording anything, while any other Throwable is recorded and disables every reflection
 * helper in this group.
 */
fun findClass(className: String): Class<*>? {
  if (sa.a_2.a_5.contains(ReflectionGuard::class.java)) {
    return null
  }
  try {
    return Class.forName(className)
  } catch (e: ClassNotFoundException) {
  } catch (e: Throwable) {
    sa.a_2.a(ReflectionGuard::class.java, e)
  }
  return null
}

/**
 * Copies the default locales in the platform's order, wrapping each first in b2.a_2 and then in
 * b2.b. An empty platform list gives an empty b2.c_2.
 */
fun currentLocaleList(): b2.c_2 {
  val localeList = LocaleList.getDefault()
  val locales = ArrayList<b2.a_2>()
  for (index in 0 until localeList.size()) {
    locales.add(b2.a_2(localeList.get(index)))
  }
  val wrappedLocales = ArrayList<b2.b>(locales.size)
  for (index in 0 until locales.size) {
    wrappedLocales.add(b2.b(locales[index]))
  }
  return b2.c_2(wrappedLocales)
}

/**
 * getDeclaredMethod finds methods of any visibility declared on clazz itself, but not inherited
 * ones. NoSuchMethodException returns null without recording anything, while any other Throwable
 * is recorded.
 */
fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
  if (!sa.a_2.a_5.contains(ReflectionGuard::class.java)) {
    try {
      return clazz.getDeclaredMethod(methodName, *parameterTypes)
    } catch (e: NoSuchMethodException) {
      return null
    } catch (e: Throwable) {
      sa.a_2.a(ReflectionGuard::class.java, e)
      return null
    }
  }
  return null
}

/**
 * Unlike findDeclaredMethod, getMethod finds only public methods, including inherited ones;
 * failures are handled the same way.
 */
fun findMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
  if (!sa.a_2.a_5.contains(ReflectionGuard::class.java)) {
    try {
      return clazz.getMethod(methodName, *parameterTypes)
    } catch (e: NoSuchMethodException) {
      return null
    } catch (e: Throwable) {
      sa.a_2.a(ReflectionGuard::class.java, e)
      return null
    }
  }
  return null
}

fun invokeMethod(clazz: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? {
  if (!sa.a_2.a_5.contains(ReflectionGuard::class.java)) {
    try {
      // A non-null receiver must be an instance of clazz, or the cast throws ClassCastException,
      // which the outer catch records. A null receiver is passed unchanged, as static methods
      // need.
      val target = if (receiver != null) clazz.cast(receiver) else receiver
      try {
        // IllegalAccessException and InvocationTargetException give null without being recorded;
        // the latter covers any exception thrown inside the invoked method.
        return method.invoke(target, *args)
      } catch (e: IllegalAccessException) {
      } catch (e: InvocationTargetException) {
      }
      return null
    } catch (e: Throwable) {
      sa.a_2.a(ReflectionGuard::class.java, e)
      return null
    }
  }
  return null
}

fun dpToPx(activity: Activity, dp: Int): Int {
  // Adding 0.5f before truncating rounds to the nearest pixel for positive values: 10 dp at
  // density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px. Negative values truncate toward zero, so
  // -10 dp gives -25.
  return (dp * activity.resources.displayMetrics.density + 0.5f).toInt()
}

fun screenHeightPx(activity: Activity): Int {
  val config: Configuration = activity.resources.configuration
  // Converts the configuration's screen height in dp with the same rounding; 800 dp at density 2.0
  // gives 1600 px.
  return dpToPx(activity, config.screenHeightDp)
}
