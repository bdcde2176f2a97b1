package app.dispatch4;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.y6_2;

/**
 * Forwards Google API client connection failures to {@code y6_2}.
 */
public final class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * The class holds no state, so every instance forwards the same way.
     */
    @Override public final void onConnectionFailed(ConnectionResult result) { y6_2.a(result); }
}
