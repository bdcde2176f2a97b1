/*
 * Suspension frame for the static BidResponseUploader.uploadBidResponse that saves the recorder,
 * the ad format and an uploader local. Resuming re-enters that method with owner and placeholder
 * arguments.
 */
package com.moloco.sdk.internal.bidresponsecapture;

import com.moloco.sdk.acm.recorder.BidRecorder;
import com.moloco.sdk.publisher.AdFormatType;

import vm.ContinuationImpl;

/** Continuation frame for {@link BidResponseUploader#uploadBidResponse}. */
public final class CaptureContinuation extends ContinuationImpl {
  public final BidResponseUploader owner;
  public BidResponseUploader capturer;
  public BidRecorder recorder;
  public AdFormatType adFormat;
  public Object result;
  public int label;

  public CaptureContinuation(BidResponseUploader capturer, ContinuationImpl continuation) {
    super(continuation);
    this.owner = capturer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the re-entered method that this call is a resume.
    this.label |= Integer.MIN_VALUE;
    return BidResponseUploader.uploadBidResponse(this.owner, null, null, 0, null, null, this);
  }
}
