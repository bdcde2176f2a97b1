/*
 * Exposes a LormeTix native ad as a Google NativeAdMapper. The constructor copies text assets, the
 * optional icon, a new MediaView, the video flag and optional AdChoices. trackViews ensures the
 * container holds a NativeAdView, assigns asset views, and registers clickable views with the
 * LormeTix SDK. It records the wrapper and parent so untrackView can restore the original
 * hierarchy. trackViews must run before untrackView for the restore to happen.
 */
package com.google.ads.mediation.lormetix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormetix.adn.ads.nativead.Image;
import com.lormetix.adn.ads.nativead.MediaView;
import com.lormetix.adn.ads.nativead.NativeAd;
import com.lormetix.adn.ads.nativead.NativeAdView;
import com.google.android.gms.ads.mediation.NativeAdMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps an LormeTix native ad onto Google's NativeAdMapper. trackViews wraps or reuses a
 * NativeAdView, and untrackView undoes the wrap.
 */
public final class LormeTixNativeAdMapper extends NativeAdMapper {

    /**
     * Source of every asset. It is also the object that registerViewForInteraction is called on.
     */
    public final NativeAd nativeAd;
    /**
     * Created once per mapper. It is given to Google and attached to whichever NativeAdView
     * trackViews uses.
     */
    public final MediaView mediaView;
    public NativeAdView nativeAdView;

    // True when trackViews wrapped the container's children in a new NativeAdView
    public boolean createdAdView = false;
    /**
     * The container passed to the last trackViews call. untrackView moves the children back into
     * it.
     */
    public ViewGroup trackedParent;

    public LormeTixNativeAdMapper(Context context, NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());

        // The icon is set only when the image and its URL are both present. Otherwise Google gets
        // no icon.
        Image iconImage = nativeAd.getIcon();
        if (iconImage != null && iconImage.getUrl() != null) {
            LormeTixNativeImage icon = new LormeTixNativeImage(iconImage.getUrl());
            setIcon(icon);
        }

        // An empty image list is set. Image content is carried by the MediaView instead.
        setImages(new ArrayList<>());

        mediaView = new MediaView(context);
        setMediaView(mediaView);
        // Video content is flagged only when media content exists and reports video.
        setHasVideoContent(
                nativeAd.getMediaContent() != null &&
                        nativeAd.getMediaContent().hasVideoContent()
        );

        if (nativeAd.getAdChoicesView() != null) {
            // The AdChoices view is wrapped in a new FrameLayout, and that container is given to
            // Google.
            FrameLayout adChoicesContainer = new FrameLayout(context);
            adChoicesContainer.addView(nativeAd.getAdChoicesView());

            setAdChoicesContent(adChoicesContainer);
        }

        // Google must not record clicks or impressions itself. The LormeTix SDK reports them
        // through registerViewForInteraction.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(
            View containerView,
            Map<String, View> clickableAssetViews,
            Map<String, View> nonClickableAssetViews) {

        // Non-clickable entries are added last, so on a shared key the non-clickable view wins.
        HashMap<String, View> allViews = new HashMap<>(clickableAssetViews);
        allViews.putAll(nonClickableAssetViews);

        NativeAdView nativeAdView = null;
        // containerView must be a ViewGroup, because it is cast on every access. Only direct
        // children are searched, and the first NativeAdView found is reused.
        for (int i = 0; i < ((ViewGroup) containerView).getChildCount(); i++) {
            View child = ((ViewGroup) containerView).getChildAt(i);
            if (child instanceof NativeAdView) {
                nativeAdView = (NativeAdView) child;
                break;
            }
        }

        if (nativeAdView == null) {
            nativeAdView = new NativeAdView(((ViewGroup) containerView).getContext());
            createdAdView = true;

            // The children are copied to a list first, because removing them while indexing the
            // live container would shift positions and skip some.
            List<View> childrenToMove = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) containerView).getChildCount(); i++) {
                childrenToMove.add(((ViewGroup) containerView).getChildAt(i));
            }

            for (View child : childrenToMove) {
                ((ViewGroup) containerView).removeView(child);
                // A child is added to the wrapper only if removal actually detached it. For
                // example, with children A, B and C, the wrapper ends up holding A, B and C in
                // order.
                if (child.getParent() == null) {
                    nativeAdView.addView(child);
                }
            }
        }

        // Each asset key is looked up in the merged map and matched to its setter. A missing key
        // leaves that asset view unset.
        View headlineView = allViews.get("3001");
        if (headlineView != null) nativeAdView.setHeadLineView(headlineView);

        View bodyView = allViews.get("3004");
        if (bodyView != null) nativeAdView.setBodyView(bodyView);

        View iconView = allViews.get("3003");
        if (iconView != null) nativeAdView.setIconView(iconView);

        View ctaView = allViews.get("3002");
        if (ctaView != null) nativeAdView.setCallToActionView(ctaView);

        // The shared MediaView is attached whether the NativeAdView was reused or newly created.
        nativeAdView.setMediaView(mediaView);

        // Only clickable asset views are registered, so non-clickable ones get no LormeTix click
        // handling.
        List<View> clickableViews = new ArrayList<>(clickableAssetViews.values());
        nativeAd.registerViewForInteraction(nativeAdView, clickableViews);

        // Only a newly created wrapper is added back, filling the container. The A, B, C example
        // now shows just the wrapper inside the container.
        if (createdAdView) {
            ((ViewGroup) containerView).addView(
                    nativeAdView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
        }

        // Both values are saved for untrackView, which relies on them to undo the wrap.
        this.nativeAdView = nativeAdView;
        this.trackedParent = (ViewGroup) containerView;
    }

    @Override
    public void untrackView(View view) {
        // The restore runs only for a wrapper created here. A reused NativeAdView is left in the
        // hierarchy.
        if (createdAdView && nativeAdView != null && trackedParent != null) {
            // Taking index 0 each time re-appends the children in their original order. The
            // wrapper holding A, B and C returns them to the container as A, B, C.
            while (nativeAdView.getChildCount() > 0) {
                View child = nativeAdView.getChildAt(0);
                nativeAdView.removeViewAt(0);
                trackedParent.addView(child);
            }
            trackedParent.removeView(nativeAdView);
        }

        // The state is reset on every call, so a second untrackView does nothing.
        nativeAdView = null;
        trackedParent = null;
        createdAdView = false;
    }

}
