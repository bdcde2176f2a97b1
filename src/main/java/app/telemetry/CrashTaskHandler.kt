/*
 * Acts as a general-purpose callback and holder. Each constructor sets a fixed type code and fills
 * the two untyped slots. Each method casts those slots to the types it needs, so a method works
 * only on an instance built by the matching constructor. The methods cover several jobs: deleting
 * or sending cached crash reports depending on a boolean, creating marker files, and building a
 * rollouts state from config metadata. They also retry a stored HTTP request, lazily load an
 * extractor constructor, dispatch typeface results and drop finished completion sources from a
 * registry.
 */
package app.telemetry

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import androidx.emoji2.text.f_2
import androidx.emoji2.text.p_2
import cancellation.Cancellations
import client.Client
import com.google.ads.interactivemedia.v3.internal.c9_2
import com.google.ads.interactivemedia.v3.internal.z9
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.yandex.varioqub.protobuf.nano.a_2
import app.compat.MultiHandler
import components.ComponentHandle
import config.ConfigCache
import config.ConfigContainer
import configexceptions.ConfigClientException
import crash.FileStore
import crash.ReportPersistence
import defaults.Defaults
import app.dispatch2.MultiTask
import extensions.ExtensionLoader
import extractors.Extractor
import fonts.TypefaceResult
import http.ClientCall
import http.ClientResponse
import io.ktor.utils.io.p0_2
import jobs.CompletingJob
import jobs.JobBase
import jobs.JobKey
import jobs.JoinableJob
import keystore.BezierEasing
import logging.Logger
import pools.SizedPool
import request.RequestBuilder
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import state.Policies
import state.States
import tasks.TaskRegistry
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException

// Holds two values whose meaning depends on [type].
class CrashTaskHandler : SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?> {
    /**
     * Set once by each constructor and read only by toString. No other method checks it, so a
     * method called on an instance from a different constructor fails at its first cast.
     */
    val type: Int
    var data1: Any? = null
    var data2: Any? = null

    /**
     * Type 7: data1 holds the "odt_storage" preferences opened in private mode (0), and data2
     * holds a BezierEasing whose key is cleared and whose spec is built below.
     */
    constructor(context: Context) {
        type = 7
        data1 = context.getSharedPreferences("odt_storage", 0)
        val specCreator = BezierEasing()
        specCreator.key = null
        Logger.log("%s : create specs", "KeyGeneratorSpecCreator")
        // Purpose 3 combines encrypt and decrypt. Turning off the randomized-encryption
        // requirement lets callers supply their own GCM IV.
        specCreator.spec = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setRandomizedEncryptionRequired(false)
            .build()
        data2 = specCreator
    }

    constructor(type: Int, data1: Any?, data2: Any?) {
        this.type = type
        this.data1 = data1
        this.data2 = data2
    }

    /**
     * Type 10 pairs a SizedPool of capacity 4 with a p_2. Type 12 leaves both slots null. Every
     * other code gets two AtomicInteger values that start at 0.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> {
                data1 = SizedPool(4)
                data2 = p_2()
            }
            12 -> {
            }
            else -> {
                data1 = AtomicInteger()
                data2 = AtomicInteger()
            }
        }
    }

    /**
     * Type 5, used by retrySend and toString: data1 is the request template and data2 is the
     * client that executes it.
     */
    constructor(c: RequestBuilder?, d: Client) {
        type = 5
        data1 = c
        data2 = d
    }

    constructor(c: ComponentHandle) {
        type = 9
        data2 = Defaults.newInstance()
        data1 = c
    }

    /**
     * Type 3: data1 wraps o as mutable state and data2 wraps a false flag, both under the default
     * policy.
     */
    constructor(o: Any?) {
        type = 3
        val policy = Policies.defaultPolicy
        data1 = States.mutableOf(o, policy)
        States.mutableOf(o, Policies.defaultPolicy)
        data2 = States.mutableOf(false, policy)
    }

    /**
     * Type 0, used by then(): data1 is the task chained on when reports are sent, and data2 is the
     * controller whose files are deleted or sent.
     */
    constructor(d: CrashReportController, c: Task<*>) {
        type = 0
        data2 = d
        data1 = c
    }

    /**
     * Type 8, used by call(): the AtomicBoolean records that the extension class could not be
     * found, and it also serves as the lock.
     */
    constructor(c: ExtensionLoader) {
        type = 8
        data1 = c
        data2 = AtomicBoolean(false)
    }

    /**
     * Completes the job taken from the response's coroutine context and hands the content to
     * p0_2.b, ignoring any Throwable from that step. It then joins the job, so it returns only
     * after the job has finished.
     */
    suspend fun releaseResponse(response: ClientResponse) {
        val jobObject = response.coroutineContext[JobKey.key] as CompletingJob
        val job = jobObject as JobBase
        job.complete()
        try {
            (p0_2.b(response.content()))
        } catch (ignored: Throwable) {
        }
        (jobObject as JoinableJob).join()
    }

    override fun toString(): String {
        return when (type) {
            5 -> return "HttpStatement[${(data1 as RequestBuilder).url}]"
            else -> super.toString()
        }
    }

    /**
     * Needs data1 to be a file name and data2 a FileStore. It creates an empty file in the store's
     * root. An existing file is left as is, and an IOException is only logged.
     */
    fun createMarkerFile() {
        var markerName = data1 as String
        try {
            File((data2 as FileStore).rootDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Copies the template in data1, including its context, into a fresh RequestBuilder so the
     * stored template is never changed. It executes the copy on data2's client and passes the call
     * through r1_2.A to get the returned response. It releases the call's response before
     * returning, and cancellations are rethrown unwrapped.
     */
    suspend fun retrySend(): ClientResponse {
        try {
            val httpRequest = RequestBuilder()

            // Execute a copy of the stored request.
            val source = data1 as RequestBuilder
            httpRequest.context = source.context
            httpRequest.copyFrom(source)

            val resuest = (data2 as Client).execute(httpRequest) as ClientCall
            val responseResutl = r1_2.A(resuest) as ClientCall
            val httpStatement = responseResutl.response()

            val requestContext = resuest.response()
            releaseResponse(requestContext)
            return httpStatement
        } catch (e: CancellationException) {
            throw Cancellations.unwrap(e)
        }
    }

    /**
     * Builds one assignment per rollout entry. Example: an entry with rolloutId "r1", variantId
     * "v1" and affectedParameterKeys ["k"], where the active configs lack k and the defaults map k
     * to "x", yields an assignment r1/v1/k with value "x". If neither container has k, the value
     * is "". A JSON error in any entry aborts the whole parse with a ConfigClientException.
     */
    @Throws(ConfigClientException::class)
    fun parseRolloutsState(configContainerResponse: ConfigContainer): RolloutsState {
        val rolloutsMetadata = configContainerResponse.rolloutsMetadata
        val lastFetchTime = configContainerResponse.fetchTime
        val rolloutAssignments: MutableSet<Any?> = HashSet()

        for (i in 0 until rolloutsMetadata.length()) {
            try {
                val rollout = rolloutsMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")

                // Only the first affected parameter key is used.
                val affectedParameterKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        java.lang.String.format(
                            "Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState. rolloutId: %s, " +
                                    "affectedParameterKeys: %s",
                            rolloutId,
                            affectedParameterKeys
                        )
                    )
                }
                // An empty key array gives the key "", which is then looked up like any other key.
                val affectedParameterKey = affectedParameterKeys.optString(0, "")

                // The default config is only consulted when the active one has no value.
                val activeVal = getRolloutVariantAssignmentValue(
                    affectedParameterKey,
                    (data1 as ConfigCache).getContainer()
                )
                val variantAssignmentValue: String = if (activeVal != null) {
                    activeVal
                } else {
                    val defaultVal = getRolloutVariantAssignmentValue(
                        affectedParameterKey,
                        (data2 as ConfigCache).getContainer()
                    )
                    if (defaultVal != null) {
                        defaultVal
                    } else {
                        ""
                    }
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = affectedParameterKey
                builder.parameterValue = variantAssignmentValue
                // Every assignment from one call carries the same fetch time from the container.
                builder.templateVersion = lastFetchTime
                builder.setFields = builder.setFields or 1
                rolloutAssignments.add(builder.build())
            } catch (ex: JSONException) {
                throw ConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", ex)
            }
        }
        return RolloutsState(rolloutAssignments)
    }

    /**
     * Returns null when the container is null or when getString throws because the key is absent,
     * which makes the caller fall back to the default container and then to "".
     */
    private fun getRolloutVariantAssignmentValue(
        parameterKey: String,
        configContainer: ConfigContainer?
    ): String? {
        var value: String? = null
        try {
            if (configContainer != null) {
                value = (configContainer.configs).getString(parameterKey)
            }
        } catch (e: JSONException) {
        }
        return value
    }

    /**
     * While the flag is false, each call loads the constructor again under the flag's lock. A
     * ClassNotFoundException sets the flag, so every later call skips loading and returns null.
     * Any other loading error is rethrown as a RuntimeException, while an error from newInstance
     * is logged and yields null.
     */
    fun call(vararg args: Any?): Extractor? {
        val atomicBoolean = data2 as AtomicBoolean
        var oldFactory: Constructor<*>? = null
        synchronized(atomicBoolean) {
            if (!atomicBoolean.get()) {
                try {
                    oldFactory = (data1 as ExtensionLoader).loadConstructor()
                } catch (unused: ClassNotFoundException) {
                    atomicBoolean.set(true)
                } catch (e: java.lang.Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        return if (oldFactory == null) {
            null
        } else try {
            oldFactory!!.newInstance(*args) as Extractor
        } catch (e2: java.lang.Exception) {
            a_2.k("Unexpected error creating extractor", e2)
            null
        }
    }

    /**
     * A result of 0 hands the executor in data2 a MultiTask of kind 19 carrying the typeface. Any
     * other result hands it an f_2 built from that code and 3.
     */
    fun onTypefaceResult(typefaceResult: TypefaceResult) {
        val d = data2 as c9_2
        val c = data1 as z9
        val i = typefaceResult.result
        if (i == 0) {
            d.execute(MultiTask(19, c, typefaceResult.typeface))
        } else {
            d.execute(f_2(c, i, 3))
        }
    }

    /**
     * Runs whatever the task's outcome. It removes the completion source in data2 from the
     * registry's pending set, under the registry's lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val c = data1 as TaskRegistry
        val d = data2 as TaskCompletionSource<Any?>
        synchronized(c.lock) {
            c.pending.remove(d)
        }
    }

    /**
     * False deletes the crash files in the root that pass the filter, then every report in the
     * three report directories, and returns an already completed task. True completes the
     * arbiter's pending source and chains a MultiHandler of kind 24 onto the task in data1, on the
     * workers' executor.
     */
    override fun then(value: Any?): Task<Any?> {
        val bool = value as Boolean
        val controller = data2 as CrashReportController
        if (!bool) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            for (file in FileStore.asList(
                (controller.fileStore.rootDir as File).listFiles(CrashReportController.crashFileFilter)
            ) as List<File>) {
                file.delete()
            }
            val fileStore = (controller.sessionReporter.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteAll(FileStore.asList((fileStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.asList((fileStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.asList((fileStore.nativeReportsDir as File).listFiles()))
            // trySetResult does nothing if the source is already complete, so a repeated deletion
            // does not throw.
            controller.unsentReportsHandled.trySetResult(null as Void?)
            return Tasks.forResult<Any?>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = value as Boolean
        val publisher = controller.dataCollectionArbiter
        if (booleanValue) {
            (publisher.i as TaskCompletionSource<Any?>).trySetResult(null)
            return (data1 as Task<Any?>).onSuccessTask(controller.workers.executor,
                MultiHandler(this, 24)
            )
        }
        throw IllegalStateException("An invalid data collection token was used.")
    }
}
