/*
 * Builds one dependency chosen by an integer index: invoke dispatches on the index given to the
 * constructor and constructs a fresh object on every call, with no caching here. Most branches
 * take their collaborators from other modules such as AndroidModule, NetworkModule and
 * UserTrackerModule, so those modules must be able to supply them when invoke runs. Branches that
 * need Android resources take the context returned by AppUtils.initAppContext(null). Index 27 and
 * any index not matched fire a callback and return Unit instead of building a service.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import app.AppUtils
import com.google.firebase.messaging.p_2
import com.moloco.sdk.acm.recorder.RecorderHolder
import com.moloco.sdk.internal.InternalSdkState
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.http.HttpClientConfig
import com.moloco.sdk.internal.ilrd.IlrdTracker
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.BatteryService
import com.moloco.sdk.internal.services.ClockService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.InstallInfoService
import com.moloco.sdk.internal.services.LifecycleMetricsService
import com.moloco.sdk.internal.services.LocationService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.PermissionService
import com.moloco.sdk.internal.services.PreferencesService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.events.DefaultEventHandler
import com.moloco.sdk.internal.services.events.EventsService
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitEventReporter
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.proto.ProtoService
import com.moloco.sdk.internal.services.usertracker.UserIdProvider
import com.moloco.sdk.internal.services.usertracker.UserTrackerStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.DefaultMediaConfigFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.GatewayPersistentTransportFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportStorage
import download.MediaDownloader
import httpclient.HttpClientFactory
import idgen.IdGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.ContextStorage

internal class ServiceFactory(
    private val index: Int
): () -> Any? {
    /**
     * The return type is non-null Any while the function type allows null, so the side-effect
     * branches return Unit rather than null.
     */
    override fun invoke(): Any = when(index) {
        0 -> DeviceInfoService(AppUtils.initAppContext(null))
        1 -> AppInfoService(AppUtils.initAppContext(null))
        2 -> ScreenInfoService(AppUtils.initAppContext(null))
        3 -> AudioService(AppUtils.initAppContext(null))
        4 -> NetworkInfoService(AppUtils.initAppContext(null))
        5 -> LocationService(AppUtils.initAppContext(null))
        6 -> BatteryService(AppUtils.initAppContext(null))
        7 -> InitEventReporter(GatewayPersistentTransportFactory.create())
        // All five collaborators are read from their modules at call time, so the user id provider
        // and HTTP client must be obtainable before this index is invoked.
        8 -> InitApi(AndroidModule.appInfoService(), AndroidModule.deviceInfoService(), UserTrackerModule.userIdProvider.value, NetworkModule.httpClient(), CommonModule.sdkInfo.value)
        // InitService gets its own IO scope backed by a SupervisorJob, so one failing child
        // coroutine does not cancel the others; its cache uses a private SharedPreferences file
        // (mode 0).
        9 -> InitService(
            InitModule.initApi.value,
            InitCache(AppUtils.initAppContext(null).getSharedPreferences("moloco_sdk_init_cache", 0), Dispatchers.IO),
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
        // The registry lookup falls back to DefaultMediaConfigFactory, and the cast throws
        // ClassCastException if the registry returns any other type.
        10 -> RegistryModule.registry().get(MediaConfig::class.java, DefaultMediaConfigFactory) as MediaConfig
        11 -> {
            // The config object receives the same media config, network status, error reporting
            // and HTTP client that the downloader below is built from.
            val config = p_2().also {
                it.b_4 = MediaModule.mediaConfig()
                it.c = AndroidModule.networkStatusService.value
                it.d = ErrorReportingModule.errorReportingService()
                it.e = NetworkModule.httpClient()
            }
            // A new MediaDownloader is created on each invocation rather than shared between
            // MediaManager instances.
            MediaManager(
                MediaModule.mediaConfig(),
                MediaDownloader(AndroidModule.networkStatusService.value, ErrorReportingModule.errorReportingService(), NetworkModule.httpClient()),
                config,
                ContextStorage(AppUtils.initAppContext(null), 0)
            )
        }
        12 -> ClockService()
        13 -> ProtoService()
        14 -> PermissionService(AppUtils.initAppContext(null))
        15 -> LifecycleMetricsService(AppUtils.initAppContext(null), RecorderHolder.Companion.recorder, CommonModule.clockService())
        16 -> InternalSdkState()
        // "activity" is the system service name for ActivityManager; the cast fails if the
        // platform returns another type.
        17 -> AppUtils.initAppContext(null).getSystemService("activity") as ActivityManager
        18 -> HttpClientFactory.create(
            HttpClientConfig(
                AndroidModule.deviceInfoService().deviceInfo(),
                AndroidModule.appInfoService().appInfo(),
                0
            )
        )
        19 -> InstallInfoService(AppUtils.initAppContext(null), AndroidModule.appInfoService())
        20 -> PersistentTransportStorage(AppUtils.initAppContext(null))
        21 -> PersistentTransportProvider.create(NetworkModule.persistentTransportConfig.value)
        22 -> IlrdTracker(RecorderHolder.Companion.recorder)
        // The non-null assertion turns a null SharedPreferences result into a NullPointerException
        // here.
        23 -> PreferencesService(AppUtils.initAppContext(null).getSharedPreferences("moloco_sdk_preferences",
            Context.MODE_PRIVATE
        )!!)
        24 -> UserTrackerStore(PreferencesModule.preferencesService.value)
        // The store comes from UserTrackerModule, which is built by index 24, and each call
        // creates a new IdGenerator.
        25 -> UserIdProvider(IdGenerator(), UserTrackerModule.userTrackerStore.value)
        26 -> {
            // The handler is set before the service is returned, so callers never receive it
            // without DefaultEventHandler.
            EventsService().also {
                it.handler = DefaultEventHandler
            }
        }
        27 -> {
            // Runs only for its side effects: it logs, fires the skip-button callback and returns
            // Unit.
            MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
            MraidCallbacks.onSkipButtonShown.invoke()
            Unit
        }
        28 -> UserTrackerModule.create()
        else -> {
            MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
            MraidCallbacks.onSkipButtonShown.invoke()
            Unit
        }
    }
}
