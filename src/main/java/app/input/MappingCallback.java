/*
 * Reports a mapping result: success hands over the catalog holder, failure carries nothing.
 */
package app.input;

import com.quaneno.wormszone.ContentCatalogHolder;

public interface MappingCallback {
    void onSuccess(final ContentCatalogHolder contentCatalogBytes);
    void onFailure();
}
