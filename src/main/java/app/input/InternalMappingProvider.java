/*
 * Supplies the input-mapping catalog as serialized bytes when the input mapping manager asks for
 * it. It reads the catalog from the static field of ContentCatalogHolder, not from the holder
 * passed to the constructor. With a logger present, it logs a call event first, then a success or
 * failure event tied to that call's result. Without a logger, it logs a severe message and returns
 * the serialized catalog with no event logging.
 */
package app.input;

import app.core3.CoreUtils;
import app.mapping.Catalog;

import com.google.android.libraries.play.games.internal.a4_2;
import com.google.android.libraries.play.games.internal.qa_2;
import com.google.android.libraries.play.games.internal.x3_2;
import com.google.android.libraries.play.games.internal.zzam;
import com.google.android.libraries.play.hpe.InputMappingManager;
import com.quaneno.wormszone.ContentCatalogHolder;

import java.util.logging.Level;

public final class InternalMappingProvider implements InputMappingManager.MappingProvider {
    public static final a4_2 LOGGER = a4_2.f("com/google/android/libraries/play/games/inputmapping/InternalMappingProvider");
    public final a4_2 logger;

    /**
     * The contentCatalog argument is not stored; only the logger is kept, and it may be null.
     */
    public InternalMappingProvider(ContentCatalogHolder contentCatalog, a4_2 loggerPtr)
    {
        this.logger = loggerPtr;
    }

    @Override
    public byte[] getInputMap() {
        if (this.logger == null) {
            a4_2 classLogger = LOGGER;
            classLogger.getClass();
            String text = "Inputmapping: ulex logger not detected";
            ((x3_2) classLogger.c(Level.SEVERE)
                    .a(32,
                            "com/google/android/libraries/play/games/inputmapping/InternalMappingProvider",
                            "getInputMap",
                            "InternalMappingProvider.java"))
                    .zzr(text);
            return ContentCatalogHolder.contentCatalog.toMessage().a();
        }
        qa_2 errorEvent = null;
        // loggerResult may be null, and each later event is logged only when it is not, so the
        // follow-up events are linked to this call event.
        zzam loggerResult = CoreUtils.logEventSafely(this.logger, qa_2.BATTLESTAR_INPUT_SDK_PROVIDE_INPUT_MAP_CALLED, null);
        Catalog catalog;
        qa_2 successEvent;
        try {
            catalog = ContentCatalogHolder.contentCatalog;
            successEvent = qa_2.BATTLESTAR_INPUT_SDK_PROVIDE_INPUT_MAP_SUCCEEDED;
        }
        catch (RuntimeException runtimeException) {
            errorEvent = qa_2.BATTLESTAR_INPUT_SDK_PROVIDE_INPUT_MAP_FAILED;
            // Rethrowing after setting errorEvent lets the finally block log the failure while the
            // caller still receives the exception.
            throw runtimeException;
        }
        catch (Throwable throwable) {
            errorEvent = qa_2.UNKNOWN_PLAYLOG_BATTLESTAR_INPUT_SDK_BACKGROUND_ACTION_TYPE;
            throw throwable;
        }
        finally {
            // Only the failure paths report here; success is reported below.
            if (errorEvent != null && loggerResult != null)
            {
                CoreUtils.logEventSafely(this.logger, errorEvent, loggerResult);
            }
        }
        if (loggerResult != null) {
            CoreUtils.logEventSafely(this.logger, successEvent, loggerResult);
        }
        return catalog.toMessage().a();
    }
}
