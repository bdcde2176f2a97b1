/*
 * Supplies a session object on each get() call: mode 1 builds a TaskSession and every other mode a
 * StorageSession. Each is built from the current values of three cached providers. The
 * four-argument constructor only stores a mode and those providers. The other constructor wires a
 * whole dependency graph from one factory object: it wraps factories with CachedProvider.of and
 * shares each resulting provider among several consumers. It closes a cycle through a MultiHandler
 * whose target is set after its dependants are built, and it ends by assigning the three providers
 * that get() reads in mode 0.
 */
package app.oblanex;

import com.google.ads.interactivemedia.v3.internal.ia_2;

import app.compat.MultiHandler;
import app.factory.PairFactory;
import app.handler.ChunkHandlerFactory;
import app.internal.CachedProvider;
import app.internal.Provider;
import app.lists.ListStateHolder;
import app.module.ComponentHolder;
import app.paths.PathProviderFactory;
import app.subscription.IlrdSubscriptionState;
import io.TypedDelegate;

public final class SessionProvider implements Provider {
    public final int mode;
    public final CachedProvider primaryProvider;
    public final CachedProvider secondaryProvider;
    public final CachedProvider tertiaryProvider;

    @Override
    public Object get() {
        // Modes 0 and 2, both used in the wiring below, take the default branch.
        switch(mode) {
            case 1:
                // The casts depend on the providers being passed in this order. A provider
                // yielding another type fails with ClassCastException.
                return new TaskSession((AssetPackPaths) primaryProvider.get(), (TaskExecutor) secondaryProvider.get(), (ExtensionHandler) tertiaryProvider.get());
            default:
                return new StorageSession((AssetPackPaths) primaryProvider.get(), (FileStorage) secondaryProvider.get(), (DelegatedService) tertiaryProvider.get());
        }
    }

    /**
     * Arguments map in order to primary, secondary and tertiary, with the mode last.
     */
    public SessionProvider(CachedProvider provider1, CachedProvider provider2, CachedProvider provider3, int mode) {
        this.mode = mode;
        primaryProvider = provider1;
        secondaryProvider = provider2;
        tertiaryProvider = provider3;
    }

    /**
     * Mode 0 makes get() build a StorageSession from the three providers assigned at the end of
     * this constructor.
     */
    public SessionProvider(com.moloco.sdk.internal.error.crash.anr.i_2 openMeasurementModule_ProvideJsLoaderFactory) {
        mode = 0;
        // applicationComponent wraps the incoming factory object and is the root that most
        // factories below receive.
        ComponentHolder applicationComponent = new ComponentHolder(openMeasurementModule_ProvideJsLoaderFactory, 10);
        ComponentHolder applicationWorkerHelper = new ComponentHolder(applicationComponent, 9);
        // The same provider instance is passed to several factories below, so they all read
        // through one shared object.
        CachedProvider applicationWorkerHelperProvider = CachedProvider.of(applicationWorkerHelper);
        CachedProvider callProvider = CachedProvider.of(new PairFactory(11, applicationComponent, applicationWorkerHelperProvider));

        CachedProvider intProvider = CachedProvider.of(ConstantProviders.INT);

        CachedProvider databaseHelperProvider = CachedProvider.of(new PairFactory(13, callProvider, applicationWorkerHelperProvider));
        CachedProvider databaseRepositoryProvider = CachedProvider.of(new RepositoryFactory(applicationComponent, intProvider, databaseHelperProvider, 0));
        CachedProvider applicationWorkerHelperProvider2 = CachedProvider.of(new ComponentFactory(applicationComponent, 0));
        // databaseProvider is handed to many factories before it has a target. Its target,
        // sessionStateProvider, itself depends on databaseProvider through
        // sessionDispatcherProvider and chunkHandlerProvider, so the cycle is closed only after
        // that provider exists.
        MultiHandler databaseProvider = new MultiHandler(14, false);

        CachedProvider doubleProvider = CachedProvider.of(ConstantProviders.DOUBLE);

        // The factory is configured through fields, which must be set before it is wrapped below.
        PathProviderFactory pathProviderFactory = new PathProviderFactory();
        pathProviderFactory.callProvider = callProvider;
        pathProviderFactory.databaseProvider = databaseProvider;
        pathProviderFactory.intProvider = intProvider;

        CachedProvider assetPackPathProvider = CachedProvider.of(pathProviderFactory);
        CachedProvider stringProvider = CachedProvider.of(ConstantProviders.STRING);

        CachedProvider sliceManagerProvider = CachedProvider.of(new StorageFactory(callProvider, databaseProvider, stringProvider, intProvider, databaseHelperProvider, 0));
        // SwitchProvider type 1 yields a StorageAccess and type 0 a StorageTimer, each around the
        // FileStorage from callProvider.
        CachedProvider fileStorageProvider = CachedProvider.of(new SwitchProvider(callProvider, 1));
        CachedProvider timerProvider = CachedProvider.of(new SwitchProvider(callProvider, 0));
        CachedProvider chunkProcessorProvider = CachedProvider.of(new ListStateHolder(callProvider, databaseProvider, assetPackPathProvider, doubleProvider, intProvider, databaseHelperProvider, 10));

        CachedProvider fileManagerProvider = CachedProvider.of(new PairFactory(14, callProvider, databaseProvider));
        CachedProvider packStorageProvider = CachedProvider.of(new StorageFactory(callProvider, databaseProvider, assetPackPathProvider, doubleProvider, intProvider, 1));
        CachedProvider bitmapProvider = CachedProvider.of(new TypedDelegate(databaseProvider, 15));
        // Mode 2 falls to the default branch, so this yields a StorageSession. callProvider is
        // read as FileStorage and bitmapProvider as DelegatedService.
        CachedProvider chunkTaskProcessorProvider = CachedProvider.of(new SessionProvider(assetPackPathProvider, callProvider, bitmapProvider, 2));
        CachedProvider taskExecutorProvider = CachedProvider.of(new com.moloco.sdk.internal.services.bidtoken.x_2(assetPackPathProvider, databaseProvider, sliceManagerProvider, fileStorageProvider, timerProvider, chunkProcessorProvider, fileManagerProvider, packStorageProvider, chunkTaskProcessorProvider, 7));

        CachedProvider directoryProvider = CachedProvider.of(ConstantProviders.DIRECTORY);
        CachedProvider secondsProvider = CachedProvider.of(ConstantProviders.SECONDS);

        // sessionDispatcherProvider feeds both chunkHandlerProvider and the factory filled in
        // below, which places it on the databaseProvider cycle.
        CachedProvider sessionDispatcherProvider = CachedProvider.of(new com.moloco.sdk.internal.services.bidtoken.x_2(applicationComponent, assetPackPathProvider, taskExecutorProvider, databaseProvider, intProvider, directoryProvider, doubleProvider, secondsProvider, databaseHelperProvider, 6));
        CachedProvider chunkHandlerProvider = CachedProvider.of(new ChunkHandlerFactory(applicationWorkerHelperProvider2, sessionDispatcherProvider, intProvider, applicationComponent, applicationWorkerHelperProvider, doubleProvider, databaseHelperProvider));
        CachedProvider sessionStateProvider = CachedProvider.of(new RepositoryFactory(applicationComponent, databaseRepositoryProvider, chunkHandlerProvider, 1));
        // The delegate target may be assigned only once.
        if (databaseProvider.target != null) {
            com.yandex.varioqub.protobuf.nano.a_2.r();
            throw null;
        }
        // From here on, calls through databaseProvider reach sessionStateProvider.
        databaseProvider.target = sessionStateProvider;

        CachedProvider contextProvider = CachedProvider.of(new ComponentFactory(applicationComponent, 1));
        // This factory is also filled through its fields, and all of them are assigned before it
        // is wrapped with CachedProvider.of.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b deviceIDInfoService_Factory = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b();

        deviceIDInfoService_Factory.b = callProvider;

        deviceIDInfoService_Factory.c = databaseProvider;
        deviceIDInfoService_Factory.d = sessionDispatcherProvider;
        deviceIDInfoService_Factory.e = stringProvider;
        deviceIDInfoService_Factory.f = contextProvider;
        deviceIDInfoService_Factory.g = assetPackPathProvider;
        deviceIDInfoService_Factory.h = intProvider;
        deviceIDInfoService_Factory.i = directoryProvider;
        deviceIDInfoService_Factory.j = doubleProvider;
        deviceIDInfoService_Factory.k = databaseHelperProvider;

        CachedProvider androidAdvertisingIDClientInfoService_Factory = CachedProvider.of(deviceIDInfoService_Factory);
        CachedProvider extScreenshotProvider = CachedProvider.of(new ExtensionFactory(applicationComponent, 0));
        CachedProvider extOrientationProvider = CachedProvider.of(new ExtensionFactory(applicationComponent, 1));

        // get() reads this first provider and casts its value to AssetPackPaths.
        primaryProvider = CachedProvider.of(new IlrdSubscriptionState(applicationComponent, callProvider, androidAdvertisingIDClientInfoService_Factory, extScreenshotProvider, extOrientationProvider, 15));

        // A mode-1 SessionProvider, so each get() on it builds a TaskSession from
        // assetPackPathProvider, taskExecutorProvider and extOrientationProvider.
        secondaryProvider = CachedProvider.of(new SessionProvider(assetPackPathProvider, taskExecutorProvider, extOrientationProvider, 1));

        CachedProvider extOpenProvider = CachedProvider.of(new ExtensionFactory(applicationComponent, 2));

        // The third provider read by get(), which casts its value to DelegatedService in mode 0.
        tertiaryProvider = CachedProvider.of(new ia_2(assetPackPathProvider, intProvider, databaseHelperProvider, directoryProvider, extOpenProvider, databaseProvider, stringProvider, secondsProvider));
    }
}
