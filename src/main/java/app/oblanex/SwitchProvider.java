/*
 * Builds a new storage wrapper on each get(): type 0 gives a StorageTimer and any other type a
 * StorageAccess. Both wrap the FileStorage that the provider returns.
 */
package app.oblanex;

import app.internal.CachedProvider;
import app.internal.Provider;

public final class SwitchProvider implements Provider {
    public final int type;
    public final CachedProvider provider;

    @Override
    public final Object get() {
        switch(type) {
            case 0:
                return new StorageTimer((FileStorage) provider.get());
            default:
                return new StorageAccess((FileStorage) provider.get());
        }
    }

    public SwitchProvider(CachedProvider provider, int type) {
        this.type=type;
        this.provider=provider;
    }
}
