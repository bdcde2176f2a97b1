package app.dispatch4;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.L8;
import com.inmobi.media.V6;

/**
 * Forwards video size changes to {@code L8} or {@code V6}, chosen by {@code kind}.
 */
public final class VideoSizeHandler implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind; public final View view;
    public VideoSizeHandler(int kind, View view) { this.kind = kind; this.view = view; }
    /**
     * The view is cast by kind, to L8 for kind 0 and to V6 otherwise. Width and height are passed
     * on exactly as the player reports them.
     */
    @Override public final void onVideoSizeChanged(MediaPlayer player, int width, int height) { switch (kind) {
        case 0: L8.c((com.inmobi.media.L8)view, player, width, height); break;
        default: V6.a((V6)view, player, width, height); break;
    } }
}
