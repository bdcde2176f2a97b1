/*
 * Immutable pack status that adds a chunk count, slice id and total byte size to the superclass's
 * download state and path suffix.
 */
package app.oblanex;

public final class PackStatus extends androidx.core.view.d1_2 {
    public final int chunkCount;
    public final long totalBytes;
    public final String sliceId;

    public PackStatus(int downloadState, String pathSuffix, int chunkCount, String sliceId, long totalBytes) {
        super(downloadState, pathSuffix);

        this.chunkCount = chunkCount;
        this.totalBytes = totalBytes;
        this.sliceId = sliceId;
    }
}
