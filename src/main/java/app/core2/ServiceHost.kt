/*
 * Works as one adapter object that can take many roles: the kind passed at construction selects
 * the role, and target holds the object that role works on. The roles cover Room queries on a
 * crash_reports table, file getters read from a crash-report holder, track labels built from
 * Resources for media tracks, bridging WebView web messages to a listener, handling JSON session
 * messages, menu and panel callbacks, completing a task source from a Play Services Task, and
 * caching loaded ads. Each method casts target to the type its role needs. An instance must only
 * receive calls for the role it was built for, or the cast throws.
 */
package app.core2

import adcache.LoadedAdCache
import adcache.PendingLoad
import adload.AdLoadCallback
import adload.AdRequest
import adunit.LoadedAd
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.f1_2
import androidx.core.view.b0_2
import androidx.core.view.d0_2
import androidx.room.a0_2
import androidx.room.e0_2
import async.ContextSwitch
import async.Pools
import base.BaseState
import boundary.BoundaryCasts
import com.facebook.internal.x_2
import com.google.ads.interactivemedia.v3.impl.data.AdData
import com.google.ads.interactivemedia.v3.internal.a1_2
import com.google.ads.interactivemedia.v3.internal.cd_2
import com.google.ads.interactivemedia.v3.internal.dh_2
import com.google.ads.interactivemedia.v3.internal.e8_2
import com.google.ads.interactivemedia.v3.internal.ee_2
import com.google.ads.interactivemedia.v3.internal.g4_2
import com.google.ads.interactivemedia.v3.internal.j0_2
import com.google.ads.interactivemedia.v3.internal.jk
import com.google.ads.interactivemedia.v3.internal.k4_2
import com.google.ads.interactivemedia.v3.internal.ld_2
import com.google.ads.interactivemedia.v3.internal.qa_2
import com.google.ads.interactivemedia.v3.internal.ri
import com.google.ads.interactivemedia.v3.internal.sk
import com.google.ads.interactivemedia.v3.internal.w2
import com.google.ads.interactivemedia.v3.internal.z0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.internal.error.crash.data.local.b
import com.moloco.sdk.internal.error.crash.data.local.d_2
import com.moloco.sdk.internal.error.crash.data.local.g_2
import com.moloco.sdk.internal.error.crash.data.local.j_2
import com.moloco.sdk.internal.error.crash.model.s_2
import com.moloco.sdk.internal.error.crash.model.t_2
import com.moloco.sdk.internal.publisher.c1_2
import com.quaneno.wormszone.R
import compat.ActivityDelegate
import compat.ToolbarBar
import crashdb.CrashReportQueries
import crashfiles.NativeFileProvider
import crashreport.CrashMeta
import drm.CryptoSettings
import drm.SessionEvents
import drm.SessionFailure
import java.io.File
import java.lang.reflect.InvocationHandler
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import loader.DataSource
import media.TrackFormat
import mediaconst.MediaConstants
import mediautil.MimeKinds
import mediautil.Platform
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import omsdk.TrackedSession
import omsession.JsSessionService
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import store.ValueStore
import textsplit.SplitIterator
import textsplit.TextSplitter
import webcompat.MessageData
import webcompat.MessageListener
import webcompat.ReplyProxy
import webmsg.MessagePortRef

// kind selects which role this instance plays; each constructor fixes it and the matching target.
class ServiceHost private constructor(@JvmField val kind: Int, @JvmField var target: Any?) : WebMessageListenerBoundaryInterface, AdLoadCallback,
    ld_2, OnCompleteListener<Any?>, jk, NativeFileProvider, c1_2, MessageListener,
    DataSource, PresenterCallback, MenuCallback {

    /**
     * Picks target from kind alone: 16 gets a new ValueStore, 17 a compiled pattern, 21 leaves
     * target null, and any other kind gets a new BaseState. Methods that cast target to a non-null
     * type therefore cannot be used on a kind-21 instance.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            16 -> target = ValueStore()
            // Matches dot-separated lowercase identifiers with at least two segments, each
            // starting with a letter. For example "com.example" matches, while "com",
            // "Com.example" and "com.1x" do not.
            17 -> target = Regex("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$")
            21 -> {
            }

            else -> target = BaseState()
        }
    }

    /**
     * Wraps a new e8_2 in an ri, hands it to the executor, and only then stores it as target. The
     * runnable may therefore already be running before this constructor returns.
     */
    constructor(c: Context, executor: Executor) : this(11, null) {
        val e8 = e8_2(c, 1)
        val ri = ri(e8)
        executor.execute(ri)
        target = ri
    }

    /**
     * Builds kind 9, keeping c as target and storing this instance in c.a so that c can reach back
     * to it. writeMessage relies on this kind, since it casts target to a1_2.
     */
    constructor(c: a1_2) : this(9, c) {
        c.a = this
    }

    constructor(c: b) : this(15, c)

    /**
     * Builds kind 6, with target set to whatever com.facebook.appevents.l returns for the context
     * and a null second argument.
     */
    constructor(c: Context?) : this(6, com.facebook.appevents.l(c, null))

    /**
     * Builds kind 23. joinNonEmpty, formatRoleFlags, formatLanguageName and formatTrackLabel all
     * cast target to these Resources.
     */
    constructor(c: Resources) : this(23, c)

    constructor(initialValue: Boolean) : this(29, AtomicBoolean(initialValue))

    /**
     * Takes value first and kind second, the reverse of the primary constructor's order. Any kind
     * can be paired with any target this way, so the caller must match them.
     */
    constructor(value: Any?, kind: Int) : this(kind, value)

    constructor(view: View?) : this(3, null) {
        // On API 30 and above, the view goes into a d0_2 whose b field is also set to the view.
        // Below API 30, target is a b0_2 built from the view.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = d0_2(view)
            controller.b = view
            target = controller
        } else {
            target = b0_2(view)
        }
    }

    /**
     * Keeps only the UUID as target. The Int and byte array arguments are not stored.
     */
    constructor(id: UUID?, i: Int, bs: ByteArray?) : this(22, id)

    /**
     * Folds the non-empty arguments left to right. The first one is taken as is, and each later
     * one is merged with the running result through the exo_item_list format string. For example
     * ("English", "", "Stereo") skips the empty string and returns getString(exo_item_list,
     * "English", "Stereo"). If every argument is empty the result is "". Resources are only
     * touched once a second non-empty part appears.
     */
    fun joinNonEmpty(vararg ss: String): String {
        var string = ""
        for (other in ss) {
            if (other.length > 0) {
                string =
                    if (TextUtils.isEmpty(string)) other else (target as Resources).getString(
                        R.string.exo_item_list,
                        string,
                        other
                    )
            }
        }
        return string
    }

    fun onPrepare(events: SessionEvents?) {
    }

    /**
     * Requires target to be an a1_2 (kind 9) and o to be a j0_2. The steps run in a fixed order:
     * a1.a(i, 2), then a1.n with messageLite.c(outputStream), then outputStream.b(messageLite,
     * this).
     */
    @Throws(z0_2::class)
    fun writeMessage(i: Int, o: Any?, outputStream: w2) {
        val a1 = target as a1_2
        val messageLite = o as j0_2
        a1.a(i, 2)
        a1.n(messageLite.c(outputStream))
        outputStream.b(messageLite, this)
    }

    /**
     * getEventsFile, getCrashMeta, getMinidumpFile, getPreferenceFile, getNativeFile,
     * getOutputFile and getLogFile each cast target to the crashlytics ndk f_2 and read one of its
     * fields.
     */
    override fun getEventsFile(): File = (target as com.google.firebase.crashlytics.ndk.f_2).e

    /**
     * Uses a safe call on a, so this returns null when a is null.
     */
    override fun getCrashMeta(): CrashMeta? =
        (target as com.google.firebase.crashlytics.ndk.f_2).a?.crashMeta as CrashMeta?

    override fun onCloseMenu(menu: MenuModel, z: Boolean) {
        // Closes the action menu through the ActivityDelegate target. The Boolean flag is ignored.
        val delegate = target as ActivityDelegate
        delegate.closeActionMenu(menu)
    }

    /**
     * Suspends the caller while the f1_2 block, built with this instance and the key, runs on the
     * background pool. Its result is returned as is.
     */
    override suspend fun onLoadData(key: String?): Any? {
        return ContextSwitch.runWith(
            Pools.background,
            f1_2(this@ServiceHost, key, null, 5)
        )
    }

    override fun getMinidumpFile(): File =
        (target as com.google.firebase.crashlytics.ndk.f_2).a.minidump as File

    /**
     * Always returns false, so item selection is never consumed here.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem?): Boolean {
        return false
    }

    override fun getPreferenceFile(): File = (target as com.google.firebase.crashlytics.ndk.f_2).b

    /**
     * Lists the two feature names this listener reports. onPostMessage's payload branch depends on
     * the array-buffer one.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    override fun getNativeFile(): File = (target as com.google.firebase.crashlytics.ndk.f_2).d

    override fun getOutputFile(): File = (target as com.google.firebase.crashlytics.ndk.f_2).f

    override fun getLogFile(): File = (target as com.google.firebase.crashlytics.ndk.f_2).c

    /**
     * Forwards the open to the window callback with feature id 108 when a callback exists. It
     * returns true even when there is none.
     */
    override fun onOpenMenu(menu: MenuModel): Boolean {
        (target as ActivityDelegate).window.callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Runs synchronously and must not be called inside a suspending transaction. If the cursor has
     * no first row the count is 0. The finally block closes the cursor and releases the query even
     * when reading throws.
     */
    fun countCrashReports(): Int {
        val queries = target as CrashReportQueries
        val query = a0_2.a(0, "SELECT COUNT(*) FROM crash_reports")
        val db = queries.database as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    suspend fun listCrashReports(): List<t_2> {
        val queries = target as CrashReportQueries
        // Ordering by created_at_ms ascending returns the oldest reports first.
        val query = a0_2.a(0, "SELECT id, event_id, not_before_ms FROM crash_reports ORDER BY created_at_ms ASC")
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        val rows = x_2.J(
            queries.database as CrashReportDb_Impl,
            signal,
            d_2(queries, query, 1)
        ) as Iterable<j_2>
        // The fields go into t_2 in the order a, c, b. Changing the layout of either class means
        // keeping this order in step.
        return rows.map { entry -> t_2(entry.a, entry.c, entry.b) }
    }

    fun insertCrashReport(
        uuid: String,
        name: String?,
        body: String,
        extra: String,
        createdAtMs: Long,
        notBeforeMs: Long
    ): Long? {
        val queries = target as CrashReportQueries
        // Only the passed arguments vary. Fixed zeros fill the first, seventh and eighth
        // constructor slots.
        val entity = g_2(0L, uuid, name, body, extra, createdAtMs, 0, 0L, notBeforeMs)
        val db = queries.database as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        // The transaction is marked successful only after the insert returns. An exception skips
        // setTransactionSuccessful, and endTransaction in finally then leaves nothing committed.
        db.beginTransaction()
        val id = try {
            val insertedId = (queries.insertAdapter as com.moloco.sdk.acm.db.g_2).insertAndReturnId(entity)
            db.setTransactionSuccessful()
            insertedId
        } finally {
            db.endTransaction()
        }
        // A returned row id of -1 becomes null. For example 42 is returned as 42, and -1 gives
        // null.
        return if (id != -1L) id else null
    }

    fun deleteCrashReport(id: Int) {
        val queries = target as CrashReportQueries
        val db = queries.database as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        val statementHolder: e0_2 = queries.deleteStatement as com.moloco.sdk.acm.db.h_2
        // The statement comes from a shared holder. It is bound to the id at its single parameter,
        // and it is released back in finally only after the transaction has ended, so it can be
        // reused even if the delete throws.
        val statement = statementHolder.acquire()
        statement.bindLong(1, id.toLong())
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statementHolder.release(statement)
        }
    }

    /**
     * Stores the pending load's ad in the cache map under the request's key. A new ad replaces any
     * earlier ad kept under the same key.
     */
    override fun onAdLoaded() {
        val ad = target as PendingLoad
        (ad.cache as LoadedAdCache).ads[(ad.request as AdRequest).key] = ad.ad as LoadedAd
    }

    override fun onComplete(task: Task<Any?>) {
        // Maps the Task's final state onto the ee_2 target. Cancellation is checked first, because
        // a canceled Task is also not successful. Success passes the result to c. A failure with
        // an exception passes it to d, and a failure without one calls a_2.r() instead.
        val taskCompletionSource: dh_2 = target as ee_2
        if (task.isCanceled) {
            taskCompletionSource.cancel(false)
        } else if (task.isSuccessful) {
            taskCompletionSource.c(task.result)
        } else {
            val exception = task.exception
            if (exception != null) {
                taskCompletionSource.d(exception)
            } else {
                com.yandex.varioqub.protobuf.nano.a_2.r()
            }
        }
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView?,
        invocationHandler: InvocationHandler,
        uri: Uri?,
        z: Boolean,
        invocationHandler2: InvocationHandler
    ) {
        // Turns the boundary invocation handlers into typed interfaces through BoundaryCasts. Each
        // incoming port is wrapped in its own MessagePortRef.
        val webMessageBoundaryInterface =
            BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java, invocationHandler) as WebMessageBoundaryInterface
        val webMessagePortBoundaryInterfaces = webMessageBoundaryInterface.ports
        val webMessagePorts = arrayOfNulls<MessagePortRef>(webMessagePortBoundaryInterfaces.size)
        for (i in webMessagePortBoundaryInterfaces.indices) {
            val portRef = MessagePortRef(2)
            portRef.boundary = BoundaryCasts.castTo(
                WebMessagePortBoundaryInterface::class.java,
                webMessagePortBoundaryInterfaces[i]
            ) as WebMessagePortBoundaryInterface
            webMessagePorts[i] = portRef
        }
        // When array-buffer messages are supported, payload type 0 is read as a string and type 1
        // as an array buffer. Any other type gives no message. Without that support, the plain
        // data string is used.
        val message: MessageData? = if (WebFeatures.arrayBufferMessages.isSupported()) {
            val webMessagePayload =
                BoundaryCasts.castTo(
                    WebMessagePayloadBoundaryInterface::class.java,
                    webMessageBoundaryInterface.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            val type = webMessagePayload.type
            if (type == 0) {
                MessageData(webMessagePayload.asString)
            } else {
                if (type != 1) {
                    null
                } else {
                    MessageData(webMessagePayload.asArrayBuffer)
                }
            }
        } else {
            MessageData(webMessageBoundaryInterface.data)
        }
        // Messages with an unrecognised payload type are dropped here without reaching the
        // listener.
        if (message != null) {
            val isomorphicObjectBoundaryInterface: IsomorphicObjectBoundaryInterface = BoundaryCasts
                .castTo(
                    JsReplyProxyBoundaryInterface::class.java,
                    invocationHandler2
                ) as JsReplyProxyBoundaryInterface
            // Asks the reply-proxy boundary object for its peer, supplying a PeerFactory to build
            // one if needed. The peer is then handed to the MessageListener target together with
            // the view, message, origin and flag.
            val replyProxy = isomorphicObjectBoundaryInterface
                .getOrCreatePeer(PeerFactory(isomorphicObjectBoundaryInterface, 0)) as ReplyProxyPeer
            (target as MessageListener).onPostMessage(
                webView,
                message,
                uri,
                z,
                replyProxy
            )
        }
    }

    fun onDetach(events: SessionEvents?) {
    }

    /**
     * If the toolbar's overflow menu is showing, the panel is reported closed. Otherwise
     * onMenuOpened is sent only when onPreparePanel accepts the menu, and when it returns false
     * nothing else happens.
     */
    override fun onMenuPrepared(menu: MenuModel) {
        val bar = target as ToolbarBar
        if (bar.decor.toolbar.isOverflowMenuShowing()) {
            bar.windowCallback.onPanelClosed(
                108,
                menu
            )
        } else if (bar.windowCallback.onPreparePanel(
                0,
                null,
                menu
            )
        ) {
            bar.windowCallback.onMenuOpened(
                108,
                menu
            )
        }
    }

    suspend fun getCrashReport(id: Long): s_2? {
        val queries = target as CrashReportQueries
        // The SQL has one placeholder, bound to the id on the next line.
        val query = a0_2.a(1, "SELECT * FROM crash_reports WHERE id = ?")
        query.bindLong(1, id)
        val signal = CancellationSignal()
        val getCrashReport = x_2.J(
            queries.database as CrashReportDb_Impl,
            signal,
            d_2(queries, query, 0)
        ) as g_2?
        if (getCrashReport != null) {
            // Copies the row into s_2 using fields a through e and g through i. Field f is not
            // passed. A missing row returns null.
            val entity = getCrashReport
            return s_2(
                entity.a,
                entity.b,
                entity.c,
                entity.d,
                entity.e,
                entity.g,
                entity.h,
                entity.i
            )
        }
        return null
    }

    fun formatLanguageName(format: TrackFormat): String {
        val language = format.language
        val string = format.label
        val string1: String
        var string2 = ""
        // An empty language or "und" yields no language text, so the result then depends only on
        // role flags or the label.
        if (TextUtils.isEmpty(language) || "und" == language) {
            string1 = string2
        } else {
            // Uses the display-category default locale on API 24 and above, and the plain default
            // below. Language tags are parsed with forLanguageTag on API 21 and above, and with
            // the Locale constructor below.
            val displayLanguage =
                if (Platform.sdkInt >= 21)
                    Locale.forLanguageTag(language)
                        .getDisplayName(
                            if (Platform.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
                        )
                else
                    Locale(language).getDisplayName(
                        if (Platform.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
                    )
            string1 = if (TextUtils.isEmpty(displayLanguage)) "" else try {
                // Measures the first character by code point, so a surrogate pair is upper-cased
                // as a whole. For example "español" becomes "Español". If the index is out of
                // range, the name is kept unchanged.
                val offsetByCodePoints = displayLanguage.offsetByCodePoints(0, 1)
                displayLanguage.substring(
                    0,
                    offsetByCodePoints
                ).uppercase(
                    if (Platform.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
                ) + displayLanguage.substring(
                    offsetByCodePoints
                )
            } catch (e: IndexOutOfBoundsException) {
                displayLanguage
            }
        }
        // The language name and role words are joined first. Only when both are empty does the
        // track label serve as the fallback. If that is empty too, "" is returned.
        val a = joinNonEmpty(string1, formatRoleFlags(format))
        if (!TextUtils.isEmpty(a)) {
            string2 = a
        } else if (!TextUtils.isEmpty(string)) {
            string2 = string
        }
        return string2
    }

    /**
     * Checks bits 2, 4 and 8, then any bit shared with 1088, in that order, adding a role word for
     * each. For example roleFlags 6 gives the alternate word joined with the supplementary word.
     */
    fun formatRoleFlags(format: TrackFormat): String {
        val resources = target as Resources
        var string = ""
        if ((format.roleFlags and 2) != 0) {
            string = resources.getString(R.string.exo_track_role_alternate)
        }
        if ((format.roleFlags and 4) != 0) {
            string = joinNonEmpty(
                string,
                resources.getString(R.string.exo_track_role_supplementary)
            )
        }
        if ((format.roleFlags and 8) != 0) {
            string = joinNonEmpty(
                string,
                resources.getString(R.string.exo_track_role_commentary)
            )
        }
        return if ((format.roleFlags and 1088) != 0) joinNonEmpty(
            string,
            resources.getString(R.string.exo_track_role_closed_captions)
        ) else string
    }

    override fun toString(): String {
        // Kind 8 lists every AdData field. Every other kind uses Object.toString.
        when (kind) {
            8 -> {
                val bd = target as AdData
                val adId: String? = bd.adId()
                val creativeId: String? = bd.creativeId()
                val creativeAdId: String? = bd.creativeAdId()
                val title: String? = bd.title()
                val description: String? = bd.description()
                val contentType: String? = bd.contentType()
                val adWrapperIds = java.lang.String.valueOf(bd.adWrapperIds())
                val adWrapperSystems = java.lang.String.valueOf(bd.adWrapperSystems())
                val adWrapperCreativeIds = java.lang.String.valueOf(bd.adWrapperCreativeIds())
                val adSystem: String? = bd.adSystem()
                val advertiserName: String? = bd.advertiserName()
                val surveyUrl: String? = bd.surveyUrl()
                val dealId: String? = bd.dealId()
                val linear: Boolean? = bd.linear()
                // Null skippable, media sizes, bitrate and duration print as false, 0 or 0.0.
                // Other null fields print as "null".
                val skippable: Boolean = bd.skippable() ?: false
                val width: Int? = bd.width()
                val height: Int? = bd.height()
                val vastMediaHeight: Int = bd.vastMediaHeight() ?: 0
                val vastMediaWidth: Int = bd.vastMediaWidth() ?: 0
                val vastMediaBitrate: Int = bd.vastMediaBitrate() ?: 0
                val traffickingParameters: String? = bd.traffickingParameters()
                val clickThroughUrl: String? = bd.clickThroughUrl()
                val duration: Double = bd.duration() ?: 0.0
                val adPodInfo = java.lang.String.valueOf(bd.adPodInfo())
                val uiElements = java.lang.String.valueOf(bd.uiElements())
                val disableUi: Boolean? = bd.disableUi()
                val skipTimeOffset: Double? = bd.skipTimeOffset()
                val companions = java.lang.String.valueOf(bd.companions())
                val universalAdIds = java.lang.String.valueOf(bd.universalAdIds())
                // Sums each label's length and each value's text length to size the builder ahead
                // of time. Any field added to the appended text should also be counted here,
                // though a mismatch only affects preallocation.
                val length =
                    (("Ad [adId=".length + adId.toString().length + ", creativeId=".length + creativeId.toString().length) + ", creativeAdId=".length + creativeAdId.toString().length + ", title=".length + title.toString().length) +
                            ", description=".length + description.toString().length + ", contentType=".length + contentType.toString().length + ", adWrapperIds=".length + adWrapperIds.length + ", adWrapperSystems=".length + adWrapperSystems.length + ", adWrapperCreativeIds=".length + adWrapperCreativeIds.length
                val length2 =
                    (((length + ", adSystem=".length + adSystem.toString().length + ", advertiserName=".length + advertiserName.toString().length + ", surveyUrl=".length + surveyUrl.toString().length) + ", dealId=".length + dealId.toString().length + ", linear=".length + linear.toString().length + ", skippable=".length + skippable.toString().length + ", width=".length + width.toString().length) + ", height=".length + height.toString().length + ", vastMediaHeight=".length + vastMediaHeight.toString().length + ", vastMediaWidth=".length + vastMediaWidth.toString().length + ", vastMediaBitrate=".length + vastMediaBitrate.toString().length + ", traffickingParameters=".length + traffickingParameters.toString().length) + ", clickThroughUrl=".length + clickThroughUrl.toString().length + ", duration=".length + duration.toString().length + ", adPodInfo=".length + adPodInfo.length + ", uiElements=".length + uiElements.length + ", disableUi=".length + disableUi.toString().length + ", skipTimeOffset=".length
                val i = length2 + skipTimeOffset.toString().length + ", companions=".length + companions.length + ", universalAdIds=".length + universalAdIds.length
                val str = "]"
                val a =
                    (i + str.length)
                return (StringBuilder(a).append("Ad [adId=").append(
                    adId
                ).append(", creativeId=").append(creativeId).append(", creativeAdId=").append(
                    creativeAdId
                ).append(", title=").append(title).append(
                    ", description="
                ).append(description).append(", contentType=").append(contentType).append(
                    ", adWrapperIds="
                ).append(adWrapperIds).append(", adWrapperSystems=").append(
                    adWrapperSystems
                ).append(", adWrapperCreativeIds=").append(adWrapperCreativeIds).append(
                    ", adSystem="
                ).append(adSystem).append(", advertiserName=").append(advertiserName).append(
                    ", surveyUrl="
                ).append(surveyUrl).append(", dealId=").append(dealId).append(", linear=").append(
                    linear
                ).append(", skippable=").append(skippable).append(", width=").append(width).append(
                    ", height="
                ).append(height).append(", vastMediaHeight=").append(vastMediaHeight).append(
                    ", vastMediaWidth="
                ).append(vastMediaWidth).append(", vastMediaBitrate=").append(vastMediaBitrate).append(
                    ", traffickingParameters="
                ).append(traffickingParameters).append(", clickThroughUrl=").append(
                    clickThroughUrl
                ).append(", duration=").append(duration).append(", adPodInfo=").append(
                    adPodInfo
                ).append(
                    ", uiElements="
                ).append(uiElements).append(", disableUi=").append(disableUi).append(
                    ", skipTimeOffset="
                ).append(skipTimeOffset).append(", companions=").append(companions).append(
                    ", universalAdIds="
                ).append(universalAdIds).append(str).toString())
            }

            else -> return super.toString()
        }
    }

    fun getVersion() = 1

    /**
     * Returns the shared MediaConstants value, so every instance reports the same session id.
     */
    fun getSessionId(): UUID = MediaConstants.emptyUuid

    /**
     * Casts target to SessionFailure, so this only works when target holds one.
     */
    fun getConfig(): SessionFailure {
        return target as SessionFailure
    }

    fun getDefaultConfig(): CryptoSettings? {
        return null
    }

    /**
     * Kind 8 compares through g4_2.a, and a null argument is never equal. Other kinds use
     * identity.
     */
    override fun equals(obj: Any?): Boolean {
        return when (kind) {
            8 -> {
                if (obj != null) {
                    g4_2.a(this, obj)
                } else false
            }

            else -> super.equals(obj)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            8 -> {
                // Kind 8 hashes through k4_2.a with an empty string array. Other kinds use the
                // identity hash.
                k4_2.a(arrayOf<String>(), this)
            }

            else -> super.hashCode()
        }
    }

    fun iterateMatches(splitter: TextSplitter, charSequence: CharSequence): Iterator<*> {
        // Each call returns a new SplitIterator over the sequence that holds this instance and the
        // splitter.
        return SplitIterator(this, splitter, charSequence)
    }

    fun formatTrackLabel(format: TrackFormat): String {
        val resources = target as Resources
        val joinNonEmpty: String
        val sampleMimeType = format.sampleMimeType
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        // A type of 2 is labelled as video and 1 as audio. Anything else falls back to the
        // language name alone.
        val trackType = MimeKinds.trackTypeOf(sampleMimeType)
        var modrefine = trackType
        val strRefine: String

        // When the MIME type gives no type (-1), codecs are tried first: any video codec makes it
        // 2, otherwise any audio codec makes it 1. Failing that, a known width or height gives 2.
        // Missing channel count and sample rate together keep -1, and anything else gives 1.
        if (modrefine == -1) {
            var videoMimeType: String? = null
            if (null != codecs) {
                // Trims the codecs string and splits it on commas, with any surrounding
                // whitespace. For example "avc1.64001F , mp4a.40.2" yields two entries. An empty
                // string yields no entries.
                val codecArray = if (TextUtils.isEmpty(codecs)) arrayOf<String>() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)")).toTypedArray()
                for (index in codecArray.indices) {
                    val mimeType = MimeKinds.mimeTypeOfCodec(codecArray[index])
                    if (mimeType != null && MimeKinds.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            // Video is checked before audio, so a codec list holding both is labelled as video.
            if (videoMimeType != null) {
                modrefine = 2
            } else {
                var audioMimeType: String? = null
                if (null != codecs) {
                    val codecArray = if (TextUtils.isEmpty(codecs)) arrayOf<String>() else codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)")).toTypedArray()
                    for (i in codecArray.indices) {
                        val mimeType = MimeKinds.mimeTypeOfCodec(codecArray[i])
                        if (mimeType != null && MimeKinds.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                if (audioMimeType != null) {
                    modrefine = 1
                } else if (width != -1 || height != -1) {
                    modrefine = 2
                } else if (channelCount == -1 && format.sampleRate == -1) {
                    modrefine = -1
                } else {
                    modrefine = 1
                }
            }
        }

        strRefine = if (modrefine == 2) {
            // Resolution text needs both width and height. The bitrate is passed in millions, so
            // 1500000 is given to the format string as 1.5.
            joinNonEmpty(
                formatRoleFlags(format),
                if (width != -1 && height != -1) resources.getString(
                    R.string.exo_track_resolution,
                    width,
                    height
                ) else "",
                if (bitrate != -1) resources.getString(
                    R.string.exo_track_bitrate,
                    bitrate / 1000000.0f
                ) else ""
            )
        } else if (modrefine == 1) {
            joinNonEmpty(
                formatLanguageName(format),
                if (channelCount != -1 && channelCount >= 1) {
                    when (channelCount) {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                } else "",
                if (bitrate != -1) resources.getString(
                    R.string.exo_track_bitrate,
                    bitrate / 1000000.0f
                ) else ""
            )
        } else {
            formatLanguageName(format)
        }
        // If every part came out empty, the unknown-track string is returned instead of "".
        if (strRefine.length == 0) {
            joinNonEmpty = resources.getString(R.string.exo_track_unknown)
        } else {
            joinNonEmpty = strRefine
        }
        return joinNonEmpty
    }

    /**
     * Asks sk.a to create an instance of the Class held in target. On any Exception it reports the
     * message and the cause through a_2.o and returns null rather than throwing.
     */
    override fun zza_3(): Any? {
        val cls = target as Class<*>?
        return try {
            sk.a.a(cls)
        } catch (e: Exception) {
            com.yandex.varioqub.protobuf.nano.a_2.o(
                "Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
            null
        }
    }

    override fun zzb(eventId: Int, startMillis: Long, details: String?) {
        // Elapsed time is wall-clock now minus the start. For example a start of 1000 read at 1250
        // gives 250, which goes to d with two null arguments and the details.
        val elapsedMillis = System.currentTimeMillis() - startMillis
        (target as cd_2).d(
            eventId,
            elapsedMillis,
            null,
            null,
            details
        )
    }

    /**
     * Same elapsed-time rule as zzb, but only the event id and duration are passed to b.
     */
    override fun zza(eventId: Int, startMillis: Long) {
        (target as cd_2).b(eventId, System.currentTimeMillis() - startMillis)
    }

    /**
     * Expects JSON of the form {"method": ..., "data": {"adSessionId": ...}}. Both keys are read
     * before the method is checked, so even an unknown method needs them. A missing key or
     * malformed text throws a JSONException, which is caught and logged.
     */
    override fun onPostMessage(webView: WebView?, message: MessageData, uri: Uri?, z: Boolean, replyProxy: ReplyProxy?) {
        val service = target as JsSessionService
        val string = message.getData()
        try {
            val json = JSONObject(string)
            val method = json.getString("method")
            val adSessionId =
                json.getJSONObject("data").getString("adSessionId")
            // startSession is delegated to the service. finishSession finishes the tracked session
            // and then removes it from the map. An unknown id and any other method are ignored.
            if (method == "startSession") {
                service.startSession(adSessionId)
            } else if (method == "finishSession") {
                @Suppress("UNCHECKED_CAST")
                val map = service.sessions as HashMap<String, Any?>
                val session = map[adSessionId] as TrackedSession?
                if (session != null) {
                    session.finish()
                    map.remove(adSessionId)
                }
            }
        } catch (e: JSONException) {
            qa_2.n(
                "Error parsing JS message in JavaScriptSessionService.",
                e
            )
        }
    }
}
