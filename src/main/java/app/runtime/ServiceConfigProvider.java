/*
 * Builds a new ServiceConfig on each get() by taking one instance from each of its five sources,
 * so no two calls share a configuration object.
 */
package app.runtime;

import app.component.Component;
import app.engine.StoreSource;
import app.factory.InstanceFactory;
import app.pool.Pool;
import app.provide.InstanceSource;
import app.store.Store;

import java.util.concurrent.Executor;

public final class ServiceConfigProvider implements InstanceFactory {
    public final InstanceSource executorProvider;
    public final InstanceSource configProvider;
    public final StoreSource storeProvider;
    public final InstanceSource primaryProvider;
    public final InstanceSource secondaryProvider;

    public ServiceConfigProvider(
            InstanceSource executor,
            InstanceSource config,
            StoreSource store,
            InstanceSource primaryFactory,
            InstanceSource secondaryFactory) {
        this.executorProvider = executor;
        this.configProvider = config;
        this.storeProvider = store;
        this.primaryProvider = primaryFactory;
        this.secondaryProvider = secondaryFactory;
    }

    @Override
    public Object get() {
        // Each value is cast to the type the constructor expects, so a source that returns the
        // wrong type fails here with ClassCastException; configProvider supplies the Pool.
        return new ServiceConfig(
                (Executor) executorProvider.get(),
                (Pool) configProvider.get(),
                (Store) storeProvider.get(),
                (Component) primaryProvider.get(),
                (Component) secondaryProvider.get());
    }
}
