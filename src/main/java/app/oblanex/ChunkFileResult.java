/*
 * Immutable result for one chunk of a slice. It adds session, module and slice ids, chunk position
 * and count, sizes, status, slice count and an open input stream over the chunk file to the
 * superclass's download state and path suffix.
 */
package app.oblanex;

import android.os.ParcelFileDescriptor;

public final class ChunkFileResult extends androidx.core.view.d1_2 {
    public final int sessionId;
    public final long fileSize;
    public final String sliceId;
    public final String moduleName;
    public final int chunkNumber;
    public final int chunkCount;
    public final int status;
    public final long totalBytes;
    public final int sliceCount;
    /**
     * As a ParcelFileDescriptor.AutoCloseInputStream, closing this stream also closes the
     * underlying descriptor, so whoever reads the chunk should close it.
     */
    public final ParcelFileDescriptor.AutoCloseInputStream fileDescriptor;


    public ChunkFileResult(int downloadState, String pathSuffix, int sessionId, long fileSize, String sliceId, String moduleName, int chunkNumber, int chunkCount, int status, long totalBytes, int sliceCount, ParcelFileDescriptor.AutoCloseInputStream fileDescriptor) {
        // The download state and path suffix go to the superclass and are not kept as fields here.
        super(downloadState, pathSuffix);

        this.sessionId = sessionId;
        this.fileSize = fileSize;
        this.sliceId = sliceId;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
        this.chunkCount = chunkCount;
        this.status = status;
        this.totalBytes = totalBytes;
        this.sliceCount = sliceCount;
        this.fileDescriptor = fileDescriptor;
    }
}
