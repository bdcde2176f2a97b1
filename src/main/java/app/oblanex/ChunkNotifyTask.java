/*
 * Sends one of two remote calls about a chunk of a transfer session, chosen by mode. Mode 0 takes
 * the path that logs as notifyChunkTransferred and uses transaction code 6; any other mode takes
 * the path that logs as getChunkFileDescriptor and uses code 11. Both paths build the same
 * argument Bundle plus session extras. They write the session key, both bundles and a
 * RespawnCallback binder into the parcel obtained from the service proxy, then pass it to g(). The
 * callback gets completionSource and a kind number, 2 for mode 0 and 1 otherwise. On a
 * RemoteException, mode 0 only logs, while other modes log and also fail completionSource.
 */
package app.oblanex;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.interactivemedia.v3.internal.ob_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.internal.ParcelHelper;
import app.internal.RemoteService;
import app.internal.RemoteServiceProxy;
import app.internal.RemoteTask;

public final class ChunkNotifyTask extends RemoteTask {
    public final int mode;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    /**
     * This source is separate from the one handed to the superclass. It goes into the
     * RespawnCallback and is failed directly only in the non-zero mode.
     */
    public final TaskCompletionSource completionSource;
    public final TransferSession transferSession;

    public ChunkNotifyTask(TransferSession transferSession, TaskCompletionSource source, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource completionSource, int mode) {
        super(source);
        this.mode = mode;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.completionSource = completionSource;
        this.transferSession = transferSession;
    }

    @Override
    public final void execute() {
        switch(mode) {
            case 0:
                try {
                    RemoteService extractor = transferSession.connection.service;

                    String sessionKey = transferSession.sessionKey;

                    Bundle args = new Bundle();
                    args.putInt("session_id", sessionId);
                    args.putString("module_name", moduleName);
                    args.putString("slice_id", sliceId);
                    args.putInt("chunk_number", chunkNumber);

                    // Extras come from TransferSession.createExtras and travel next to the chunk
                    // arguments.
                    Bundle extras = TransferSession.createExtras();
                    RespawnCallback callback = new RespawnCallback(transferSession, completionSource, 2);

                    // The parcel returned by f() is filled below and then passed to g() with code
                    // 6.
                    ob_2 proxy = (RemoteServiceProxy) extractor;
                    Parcel parcel = proxy.f();
                    parcel.writeString(sessionKey);
                    int marker = ParcelHelper.MARKER;
                    // Each Bundle is preceded by the int 1, the usual parcel flag for a non-null
                    // Parcelable. The write order (key, flag, args, flag, extras, binder) has to
                    // match what the receiving side reads.
                    parcel.writeInt(1);
                    args.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    extras.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    proxy.g(6,parcel);
                } catch (RemoteException e) {
                    // In this mode a failed call is only logged, and completionSource is not
                    // completed here.
                    TransferSession.LOG.errorWithCause(e, "notifyChunkTransferred");
                }
                break;
            // Every mode other than 0 lands here.
            default:
                try {
                    RemoteService extractor = transferSession.connection.service;
                    String sessionKey = transferSession.sessionKey;
                    Bundle args = new Bundle();
                    args.putInt("session_id", sessionId);
                    args.putString("module_name", moduleName);
                    args.putString("slice_id", sliceId);
                    args.putInt("chunk_number", chunkNumber);
                    Bundle extras = TransferSession.createExtras();
                    // Kind 1 here, while the mode-0 path passes kind 2.
                    RespawnCallback callback = new RespawnCallback(transferSession, completionSource, 1);

                    ob_2 proxy = (RemoteServiceProxy) extractor;
                    Parcel parcel = proxy.f();
                    parcel.writeString(sessionKey);
                    int marker = ParcelHelper.MARKER;
                    parcel.writeInt(1);
                    args.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    extras.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    proxy.g(11, parcel);
                } catch (RemoteException e) {
                    TransferSession.LOG.error("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
                    // The RemoteException is wrapped in a RuntimeException so that anyone waiting
                    // on the task sees the failure. trySetException leaves an already completed
                    // source unchanged.
                    completionSource.trySetException(new RuntimeException(e));
                }
        }
    }
}
