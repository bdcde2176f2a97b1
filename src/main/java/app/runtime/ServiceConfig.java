/*
 * Holds, in final fields set once by the constructor, the executor, pool, store and primary and
 * secondary components that make up one service configuration.
 */
package app.runtime;

import app.component.Component;
import app.engine.EngineRuntime;
import app.pool.Pool;
import app.store.Store;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceConfig {
    /**
     * The logger is named after EngineRuntime, not this class, so its output appears under that
     * name.
     */
    public static final Logger logger = Logger.getLogger(EngineRuntime.class.getName());

    public final Executor executor;
    public final Pool pool;
    public final Store store;
    public final Component primary;
    public final Component secondary;

    public ServiceConfig(
            Executor executor,
            Pool pool,
            Store store,
            Component primary,
            Component secondary) {
        this.executor = executor;
        this.pool = pool;
        this.store = store;
        this.primary = primary;
        this.secondary = secondary;
    }
}
