/*
 * Receives MediaCodec frame-rendered callbacks, which carry the presentation time in microseconds
 * and the system nano time. It passes these with the codec and the stored codec adapter to the
 * target, which kind casts to either ji_2 or m33.
 */
package app.dispatch3;

import android.media.MediaCodec;

import yads.ji_2;
import yads.lj1;
import yads.m33;
import yads.ni1;
import yads.oi1;

public final class FrameRenderedDispatcher implements MediaCodec.OnFrameRenderedListener {
    public final int kind;
    public final oi1 target;
    public final ni1 codecAdapter;

    /**
     * The releaser is kept as the ni1 field and is passed back on every callback.
     */
    public FrameRenderedDispatcher(oi1 target, lj1 releaser, int kind) {
        this.kind = kind;
        this.target = target;
        this.codecAdapter = releaser;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        int i = this.kind;
        oi1 adapter = this.target;
        // Kind 0 casts the target to ji_2 and any other kind to m33; a target of the other type
        // throws ClassCastException.
        switch (i) {
            case 0:
                ((ji_2) adapter).a(this.codecAdapter, mediaCodec, j, j2);
                return;
            default:
                ((m33) adapter).a(this.codecAdapter, mediaCodec, j, j2);
                return;
        }
    }
}
