package com.melneno.advertise;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Owns banner visibility/layout transitions and reports pixel safe-area insets.
 */
public final class BannerPresenter implements View.OnLayoutChangeListener {

  private final Activity mActivity;
  private final SafeAreaSink mSink;
  private View mAdView;
  private PopupWindow mPopup;
  private boolean mVisible = false;

  public BannerPresenter(Activity activity, SafeAreaSink sink) {
    mActivity = activity;
    mSink = sink;
  }

  /** Binds the previously-obtained banner ad view and its popup container. */
  public void bind(View adView, PopupWindow popup) {
    mAdView = adView;
    mPopup = popup;
  }

  /** Dismisses the popup, clears cached view references and marks the banner hidden. */
  public void unbind() {
    if (mAdView != null) mAdView.removeOnLayoutChangeListener(this);
    if (mPopup != null) mPopup.dismiss();
    if (mVisible) mSink.onBannerSizeChanged(0);
    mAdView = null;
    mPopup = null;
    mVisible = false;
  }

  /** Reports the banner panel's current height in pixels (0 when hidden). */
  @FunctionalInterface
  public interface SafeAreaSink {
    void onBannerSizeChanged(int heightPx);
  }

  public boolean isVisible() {
    return mVisible;
  }

  /**
   * Applies visibility/layout changes and emits safe-area updates on transitions.
   *
   * @return {@code true} when the state changed, {@code false} for no-op calls.
   */
  public boolean setVisible(boolean visible) {
    // No-op when no view is bound or the state is unchanged. This also keeps the layout listener
    // from being added twice.
    if (mAdView == null || mVisible == visible) return false;
    mVisible = visible;
    if (visible) {
      // Layout changes are tracked only while visible. They are detached on hide, so a hidden
      // banner never reports.
      mAdView.addOnLayoutChangeListener(this);
      mAdView.setVisibility(View.VISIBLE);
      View parent = mActivity.getWindow().getDecorView().getRootView();
      mPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      // Posted so the measurement runs after layout. Before that the view has zero size and
      // reportFrame returns early.
      mAdView.post(this::reportFrame);
    } else {
      mAdView.removeOnLayoutChangeListener(this);
      mAdView.setVisibility(View.GONE);
      mPopup.dismiss();
      // Hiding always reports a height of 0.
      mSink.onBannerSizeChanged(0);
    }
    return true;
  }

  @Override
  public void onLayoutChange(
      View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
    // Bounds that did not change send no report.
    if (l == oldL && t == oldT && r == oldR && b == oldB) return;
    reportFrame();
  }

  /**
   * Recomputes the safe-area height from the current banner geometry.
   *
   * <p>Height is derived as:
   * {@code (decorTopY + decorHeight) - bannerTopYOnScreen}, clamped at 0.
   */
  public void reportFrame() {
    if (!mVisible) return;
    if (mAdView == null || mAdView.getWidth() <= 0 || mAdView.getHeight() <= 0) return;
    int[] loc = new int[2];
    mAdView.getLocationOnScreen(loc);
    int bannerTopY = loc[1];
    View content = mActivity.getWindow().getDecorView();
    int[] contentLoc = new int[2];
    content.getLocationOnScreen(contentLoc);
    int contentBottomY = contentLoc[1] + content.getHeight();
    // Example: decor top 0, decor height 2400 and banner top 2250 give 150 px. A banner starting
    // below the decor bottom is clamped to 0.
    int heightPx = contentBottomY - bannerTopY;
    mSink.onBannerSizeChanged(heightPx > 0 ? heightPx : 0);
  }
}
