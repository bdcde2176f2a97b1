/*
 * Maps times to byte offsets for data laid out in fixed-size blocks. The frame count comes from
 * the data length divided by the block size, times come from frameToTimeUs, and getSeekPoints
 * inverts that formula to find the block for a given time.
 */
package app.media.extractor;

import app.core.MathUtils;

import extraction.SeekIndex;
import extraction.SeekPointPair;
import extraction.SeekPosition;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekIndex {
    public final long durationUs;
    public final long dataStart;
    public final long frameCount;
    public final int bitrate;
    public final AudioFormatInfo format;

    public ConstantBitrateSeekMap(AudioFormatInfo format, int bitrate, long dataStart, long dataEnd) {
        this.format = format;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block; for example, data from 44 to 1044 with
        // block size 4 gives 250 frames.
        this.frameCount = (dataEnd - dataStart) / format.blockSize;
        this.durationUs = this.frameToTimeUs(frameCount);
    }

    public final long frameToTimeUs(long frame) {
        return MathUtils.scale(frame * ((long) this.bitrate), 1000000L, (long) this.format.frameRate, RoundingMode.DOWN);
    }

    @Override // extraction.SeekIndex
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // extraction.SeekIndex
    public final SeekPointPair getSeekPoints(long timeUs) {
        // Example: bitrate 2 and frame rate 1000 at 1,000,000 us give frame 500, and
        // frameToTimeUs(500) gives 1,000,000 back.
        long targetFrame = (this.format.frameRate * timeUs) / (this.bitrate * 1000000L);
        long frameIndex = MathUtils.clamp(targetFrame, 0L, this.frameCount - 1);
        long seekTimeUs = this.frameToTimeUs(frameIndex);
        SeekPosition seekPoint = new SeekPosition(seekTimeUs, ((long) this.format.blockSize) * frameIndex + this.dataStart);
        // A single point is returned when it lies at or after the target or is the last frame;
        // otherwise the pair brackets the target with the next block.
        if (seekTimeUs >= timeUs || frameIndex == this.frameCount - 1) {
            return new SeekPointPair(seekPoint, seekPoint);
        }
        long nextFrame = frameIndex + 1;
        return new SeekPointPair(seekPoint, new SeekPosition(this.frameToTimeUs(nextFrame), ((long) this.format.blockSize) * nextFrame + this.dataStart));
    }

    @Override // extraction.SeekIndex
    public final boolean isSeekable() {
        return true;
    }
}
