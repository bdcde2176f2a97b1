/*
 * Builds or looks up one SDK service per call, with the service chosen by an integer index fixed
 * at construction, so a single class can act as many separate lazy providers. Most branches take
 * their dependencies from static locator holders through getValue(), so invoking one index can
 * make other holders create their instances first. Some branches create nested ServiceFactory
 * objects with other indexes and pass them on as providers, so that work runs only when the
 * receiving object invokes them. The index is the only state the class holds.
 */
package com.moloco.sdk.internal.services.encryption;

import android.content.Context;
import android.util.Base64;

import androidx.activity.b0_2;
import androidx.lifecycle.j0_2;

import app.AppUtils;
import app.core2.ServiceHost;

import com.google.firebase.messaging.p_2;
import com.moloco.sdk.acm.recorder.RecorderFactory;
import com.moloco.sdk.acm.recorder.RecorderHolder;
import com.moloco.sdk.internal.bidresponsecapture.BidCaptureConfig;
import com.moloco.sdk.internal.bidresponsecapture.BidResponseCapture;
import com.moloco.sdk.internal.bidresponsecapture.BidResponseUploader;
import com.moloco.sdk.internal.bidsession.BidSessionManager;
import com.moloco.sdk.internal.configs.CrashReportingConfig;
import com.moloco.sdk.internal.configs.DefaultConfigs;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.error.api.ErrorApi;
import com.moloco.sdk.internal.error.crash.CrashOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.CrashReportBuilder;
import com.moloco.sdk.internal.error.crash.CrashReporter;
import com.moloco.sdk.internal.error.crash.CrashReportingService;
import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.error.crash.anr.AnrTraceParser;
import com.moloco.sdk.internal.error.crash.anr.AppExitInfoAnrReporter;
import com.moloco.sdk.internal.error.crash.anr.DeepLinkServiceFactoryAdapter;
import com.moloco.sdk.internal.error.crash.anr.ExitReasonReader;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.network.NetworkMetadata;
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryScheduler;
import com.moloco.sdk.internal.error.crash.delivery.CrashOutcomeReference;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportSender;
import com.moloco.sdk.internal.error.crash.delivery.DeliveryState;
import com.moloco.sdk.internal.error.crash.filters.CrashFilter;
import com.moloco.sdk.internal.ilrd.IlrdTracker;
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener;
import com.moloco.sdk.internal.services.NetworkMonitor;
import com.moloco.sdk.internal.services.analytics.AnalyticsPipeline;
import com.moloco.sdk.internal.services.config.ConfigRepository;
import com.moloco.sdk.internal.services.events.EventTracker;
import com.moloco.sdk.internal.services.PreferencesStore;
import com.moloco.sdk.internal.services.ServiceLimits;
import com.moloco.sdk.internal.services.ServiceSettings;
import com.moloco.sdk.internal.services.init.InitState;
import com.moloco.sdk.internal.services.ContextRecorderSink;
import com.moloco.sdk.internal.services.LifecycleAnalytics;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.SdkConfig;
import com.moloco.sdk.service_locator.BidLocator;
import com.moloco.sdk.service_locator.ConfigLocator;
import com.moloco.sdk.service_locator.CrashLocator;
import com.moloco.sdk.service_locator.SdkServiceLocator;
import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.service_locator.ServiceLocatorHolder;
import com.moloco.sdk.service_locator.ServicesLocator;
import com.moloco.sdk.service_locator.CoreServiceLocator;
import com.moloco.sdk.service_locator.StateLocator;
import com.moloco.sdk.service_locator.AnalyticsLocator;
import com.moloco.sdk.ConfigSnapshot;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportFactory;

import dispatch.DispatcherProvider;

import java.util.List;

import javax.crypto.spec.IvParameterSpec;

import kotlin.collections.x_2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import provider.SharedInstances;

import result.ResultFactory;
import result.ResultFailure;
import result.ResultUtils;

import util.ServiceDeps;

public final class ServiceFactory implements Function0 {
    /**
     * Selects the switch branch in invoke(); it is final and never changes, so every call on one
     * instance produces the same kind of object.
     */
    public final int factoryIndex;

    public ServiceFactory(int factoryIndex) {
        this.factoryIndex = factoryIndex;
    }

    @Override
    public final Object invoke() {
        // Each call runs its branch again, so a branch that uses a constructor returns a new
        // object every time, while branches that read a holder's getValue() return whatever that
        // holder supplies.
        switch (this.factoryIndex) {
            case 0:
                // Decodes a Base64 constant with flag 0 (Base64.DEFAULT) and wraps the bytes in a
                // new IvParameterSpec on every call.
                byte[] ivBytes = Base64.decode("UHJqdF9DaHJvbm9z", 0);
                return new IvParameterSpec(ivBytes);
            case 1:
                return MolocoUnityPlugin.createScope();
            case 2:
                return MolocoUnityPlugin.createAdFactory();
            case 3:
                return Moloco.createInitService();
            case 4:
                return Moloco.createAdFactory();
            case 5:
                return Moloco.createScope();
            case 6:
                return Moloco.createDispatcher();
            case 7:
                // Passes null to initAppContext to obtain the already-initialised application
                // context; cases 12, 23, 24, 27 and 28 get their context the same way.
                Context initAppContext = AppUtils.initAppContext(null);
                RecorderHolder.Companion.getClass();
                return new ContextRecorderSink(initAppContext, RecorderFactory.getRecorder());
            case 8:
                // Combines the persistent transport holder, the events service and the shared
                // event tracker into one analytics pipeline.
                return new AnalyticsPipeline(CoreServiceLocator.getPersistentTransportHolder(), AnalyticsLocator.getEventsService(), (EventTracker) AnalyticsLocator.eventTracker.getValue());
            case 9:
                // Reads the shared analytics listener and casts it to AnalyticsPipeline; that cast
                // fails with ClassCastException if the holder supplies another type.
                AnalyticsPipeline analyticsPipeline = (AnalyticsPipeline) ServiceLocatorHolder.analyticsListener.getValue();
                return new SingleObserverBackgroundThenForegroundAnalyticsListener(analyticsPipeline, ServiceLocator.getServiceContext());
            case 10:
                return new LifecycleAnalytics(j0_2.i.g, (SingleObserverBackgroundThenForegroundAnalyticsListener) ServiceLocatorHolder.lifecycleListener.getValue());
            case 11:
                // Error reporting reads settings from the config repository and sends through the
                // transport with ErrorApi.INSTANCE, bundled with the service context in a
                // ServiceDeps.
                return new ErrorReporter(ConfigLocator.getConfigRepository(), new ServiceDeps(ServiceLocator.getServiceContext(), TransportFactory.getTransport(), ErrorApi.INSTANCE));
            case 12:
                Context applicationContext = AppUtils.initAppContext(null);
                return new IlrdTracker(applicationContext);
            case 13:
                // Bid sessions are kept in the shared preferences store, which is cast from its
                // holder, and use the common service context.
                return new BidSessionManager((PreferencesStore) StateLocator.preferencesStore.getValue(), ServiceLocator.getServiceContext());
            case 14:
                // Index 16 is handed over as a provider, so the capture config is worked out each
                // time BidResponseCapture invokes it, using the init state current at that moment
                // rather than at construction.
                ServiceFactory factory = new ServiceFactory(16);
                return new BidResponseCapture(factory);
            case 15:
                DispatcherProvider dispatcherProvider = CoreServiceLocator.getDispatcherProvider();
                BidResponseCapture bidResponseCapture = (BidResponseCapture) BidLocator.bidResponseCapture.getValue();
                // Index 17 reads the upload config lazily in the same way, so the uploader sees
                // null until init has stored an SdkConfig.
                ServiceFactory factory2 = new ServiceFactory(17);
                return new BidResponseUploader(dispatcherProvider, bidResponseCapture, factory2);
            case 16:
                BidCaptureConfig bidCaptureConfig = BidCaptureConfig.DEFAULT;
                SdkServiceLocator sdkServiceLocator = SdkServiceLocator.INSTANCE;
                // Reads the SdkConfig held in the shared init state now; it stays null until
                // initialisation has stored one, and the fallback below handles that.
                SdkConfig sdkConfig = ((InitState) SdkServiceLocator.initState.getValue()).sdkConfig;
                // When K returns true the default config is kept; otherwise a local config is
                // built that is enabled, has an empty URL, a sample rate of 1.0 and the default
                // entry limit.
                if (StringsKt.K("")) {
                    bidCaptureConfig = BidCaptureConfig.DEFAULT;
                } else {
                    int defaultMaxEntries = BidCaptureConfig.DEFAULT.maxEntries;
                    bidCaptureConfig = new BidCaptureConfig(true, "", 1.0d, defaultMaxEntries);
                }
                bidCaptureConfig.getClass();
                // An enabled local config takes priority and skips the init response entirely.
                if (bidCaptureConfig.enabled) {
                    return bidCaptureConfig;
                }
                // Without an enabled local config, use the capture config from the SDK init response.
                SdkConfig sdkConfig2 = sdkConfig;
                if (sdkConfig2 != null) {
                    // A config without a capture section is treated like a missing config, so both
                    // cases end at the default below.
                    if (!sdkConfig2.hasCaptureConfig()) {
                        sdkConfig2 = null;
                    }
                    if (sdkConfig2 != null) {
                        ConfigSnapshot captureConfig = sdkConfig2.getCaptureConfig();
                        if (captureConfig != null) {
                            boolean enabled = captureConfig.getEnabled();
                            String url = captureConfig.getUrl();
                            // Calling getClass() on url makes a null URL fail here with
                            // NullPointerException instead of reaching BidCaptureConfig.
                            url.getClass();
                            double sampleRate = captureConfig.getSampleRate();
                            // A maxEntries of 0 is read as unset and becomes 10; for example, 0
                            // gives 10 while 25 stays 25.
                            int maxEntries = captureConfig.getMaxEntries() == 0 ? 10 : captureConfig.getMaxEntries();
                            return new BidCaptureConfig(enabled, url, sampleRate, maxEntries);
                        }
                    }
                }
                // Reached when there is no SdkConfig, no capture section, or a null capture
                // config.
                return BidCaptureConfig.DEFAULT;
            case 17:
                SdkServiceLocator sdkServiceLocator2 = SdkServiceLocator.INSTANCE;
                SdkConfig sdkConfig3 = ((InitState) SdkServiceLocator.initState.getValue()).sdkConfig;
                if (sdkConfig3 != null) {
                    // Returns the init response's upload config unchanged, or null below when init
                    // has not produced an SdkConfig.
                    return sdkConfig3.getCaptureUploadConfig();
                }
                return null;
            case 18:
                return new ConfigRepository();
            case 19:
                return SharedInstances.create();
            case 20:
                // Unwraps the value held by the current service info snapshot.
                return ServicesLocator.getServiceInfo().current().value;
            case 21:
                // The crash reporter receives one CrashFilter, delivery dependencies and the
                // shared recorder, all bundled in nested ServiceDeps.
                List<CrashFilter> filters = x_2.c(new CrashFilter());
                // Index 29 has no case of its own, so invoking this provider goes to the default
                // branch and returns the shared CrashReportingService.
                ServiceDeps deliveryDeps = new ServiceDeps(ServiceLocator.getServiceContext(), TransportFactory.getTransport(), new ServiceFactory(29));
                RecorderHolder.Companion.getClass();
                return new CrashReporter(new ServiceDeps(filters, deliveryDeps, RecorderFactory.getRecorder()));
            case 22:
                // Falls back to the default tunables when reading the config fails.
                Object tunablesResult;
                try {
                    ResultFactory resultFactory = ResultUtils.factory;
                    ConfigRepository configRepository = ConfigLocator.getConfigRepository();
                    configRepository.getClass();
                    // Asks the repository for the crash reporting config, with
                    // DefaultConfigs.CRASH_REPORTING passed alongside the class, and takes its
                    // tunables.
                    tunablesResult = ((CrashReportingConfig) configRepository.getConfig(CrashReportingConfig.class,
                            DefaultConfigs.CRASH_REPORTING)).tunables;
                } catch (Throwable throwable) {
                    // Any Throwable, including a NullPointerException from a missing repository,
                    // is stored as a ResultFailure and not rethrown.
                    ResultFactory failureFactory = ResultUtils.factory;
                    tunablesResult = new ResultFailure(throwable);
                }
                // A failure becomes CrashReportingTunables.DEFAULT, so crash reporting setup still
                // gets tunables when reading the config throws.
                return (CrashReportingTunables) (tunablesResult instanceof ResultFailure
                        ? CrashReportingTunables.DEFAULT : tunablesResult);
            case 23:
                // Stores crash reports through the DAO of the shared CrashReportDb instance,
                // wrapped in a ServiceHost, together with the locator's service factory.
                return new CrashReportRepository(new ServiceHost(CrashReportDb.Companion.getInstance(AppUtils.initAppContext(null)).crashReportDao()), CrashLocator.serviceFactory);
            case 24:
                Context applicationContext2 = AppUtils.initAppContext(null);
                // Delivery is scheduled through a persistent transport built on the application
                // context and works on the shared report repository.
                return new CrashDeliveryScheduler(new PersistentTransport(applicationContext2), (CrashReportRepository) CrashLocator.reportRepository.getValue());
            case 25:
                CrashReportRepository crashReportRepository = (CrashReportRepository) CrashLocator.reportRepository.getValue();
                DispatcherProvider dispatcherProvider2 = CoreServiceLocator.getDispatcherProvider();
                NetworkMetadata networkMetadata = (NetworkMetadata) CrashLocator.networkMetadata.getValue();
                // The sender gets the repository, a p_2 built from the dispatcher provider and the
                // app version (null when there is no network metadata), index 20 as a provider of
                // the current service info value, a b0_2 built from the network monitor and its
                // isNetworkAvailable method, and a CrashOutcomeReference built from the shared
                // outcome recorder with the name and JVM signature of its recordReportOutcome
                // method.
                return new CrashReportSender(crashReportRepository, new p_2(dispatcherProvider2, networkMetadata != null ? networkMetadata.appVersion : null), new ServiceFactory(20), new b0_2(0, (NetworkMonitor) ServicesLocator.networkMonitor.getValue(), NetworkMonitor.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, 5), CrashLocator.serviceFactory, new CrashOutcomeReference(2, (CrashOutcomeRecorder) CrashLocator.outcomeRecorder.getValue(), CrashOutcomeRecorder.class, "recordReportOutcome", "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V", 0, 1));
            case 26:
                RecorderHolder.Companion.getClass();
                // Outcomes are written to the same shared recorder that cases 7 and 21 use.
                return new CrashOutcomeRecorder(RecorderFactory.getRecorder());
            case 27:
                Context context = AppUtils.initAppContext(null);
                ExitReasonReader exitReasonReader = new ExitReasonReader(context);
                Context applicationContext3 = AppUtils.initAppContext(null);
                DeepLinkServiceFactoryAdapter deepLinkServiceFactoryAdapter = new DeepLinkServiceFactoryAdapter(applicationContext3);
                AnrTraceParser anrTraceParser = new AnrTraceParser();
                // The ANR reporter reads exit reasons through its own ExitReasonReader and parses
                // traces with a new AnrTraceParser, and it writes to the shared repository and
                // outcome recorder, so its reports take the same path as crash reports.
                return new AppExitInfoAnrReporter(exitReasonReader, deepLinkServiceFactoryAdapter, anrTraceParser, (CrashReportRepository) CrashLocator.reportRepository.getValue(), (CrashOutcomeRecorder) CrashLocator.outcomeRecorder.getValue(), CrashLocator.serviceFactory);
            case 28:
                Context applicationContext4 = AppUtils.initAppContext(null);
                // Builds the service that ties crash handling together; getting its holders
                // creates the repository, delivery state, sender, outcome recorder and ANR
                // reporter first if they do not exist yet.
                return new CrashReportingService(applicationContext4, new CrashReportBuilder(0, CrashLocator.serviceFactory), (CrashReportRepository) CrashLocator.reportRepository.getValue(), (DeliveryState) CrashLocator.deliveryState.getValue(), (CrashReportSender) CrashLocator.reportSender.getValue(), ConfigLocator.getConfigRepository(), ServicesLocator.getServiceInfo(), ServicesLocator.getServiceTimer(), (ServiceSettings) ServicesLocator.serviceSettings.getValue(), (ServiceLimits) ServiceLocator.serviceLimits.getValue(), (CrashOutcomeRecorder) CrashLocator.outcomeRecorder.getValue(), (AppExitInfoAnrReporter) CrashLocator.anrReporter.getValue());
            default:
                // Every index without a case, such as the 29 used in case 21 or a negative value,
                // returns the shared CrashReportingService rather than building a new one.
                return (CrashReportingService) CrashLocator.crashReportingService.getValue();
        }
    }
}
