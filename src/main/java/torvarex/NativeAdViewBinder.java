/*
 * Collects the views of an AdMob NativeAdView into a NativeAdViews holder. Eight views come from
 * the NativeAdView's standard slots. Age, favicon, feedback, rating, review count and warning are
 * found through ViewFinder, which looks up view ids stored in the Bundle under those names. A view
 * of the wrong widget type is dropped to null rather than causing a ClassCastException. All
 * thirteen values are set on one builder held in a field and then copied into a new NativeAdViews.
 */
package torvarex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.yandex.mobile.ads.nativeads.Rating;

import torvarex.NativeAdViews.NativeAdViewsBuilder;

public final class NativeAdViewBinder {

    private final ViewFinder viewFinder;
    /**
     * Shared across calls to bindViews; each call sets all thirteen of its fields before copying
     * them, so no values are left over from an earlier call.
     */
    private final NativeAdViewsBuilder builder;

    /**
     * The Bundle must map view names such as "age" or "rating" to int view ids for the extra views
     * to be found.
     */
    public NativeAdViewBinder(Bundle bundle) {
        this(new ViewFinder(bundle), new NativeAdViewsBuilder());
    }

    public final NativeAdViews bindViews(NativeAdView nativeAdView) {
        View bodyView = nativeAdView.getBodyView();
        // isInstance is false for null, so a missing slot and a slot holding some other widget
        // type both give null.
        Boolean BodyFlg = TextView.class.isInstance(bodyView);
        TextView bodyTv = (TextView) (BodyFlg ? (View) TextView.class.cast(bodyView) : null);

        View ctaView = nativeAdView.getCallToActionView();
        Boolean ctaFlg = TextView.class.isInstance(ctaView);
        TextView ctaTv = (TextView) (ctaFlg ? (View) TextView.class.cast(ctaView) : null);

        View storeView = nativeAdView.getStoreView();
        Boolean storeFlg = TextView.class.isInstance(storeView);
        TextView storeTv = (TextView) (storeFlg ? (View) TextView.class.cast(storeView) : null);

        View iconView = nativeAdView.getIconView();
        Boolean iconFlg = ImageView.class.isInstance(iconView);
        ImageView iconIv = (ImageView) (iconFlg ? (View) ImageView.class.cast(iconView) : null);

        View imageView = nativeAdView.getImageView();
        Boolean imageFlg = ImageView.class.isInstance(imageView);
        ImageView imageIv = (ImageView) (imageFlg ? (View) ImageView.class.cast(imageView) : null);

        View priceView = nativeAdView.getPriceView();
        Boolean priceFlg = TextView.class.isInstance(priceView);
        TextView priceTv = (TextView) (priceFlg ? (View) TextView.class.cast(priceView) : null);

        View adverView = nativeAdView.getAdvertiserView();
        Boolean adverFlg = TextView.class.isInstance(adverView);
        TextView adverTv = (TextView) (adverFlg ? (View) TextView.class.cast(adverView) : null);

        View headView = nativeAdView.getHeadlineView();
        Boolean headFlg = TextView.class.isInstance(headView);
        TextView headTv = (TextView) (headFlg ? (View) TextView.class.cast(headView) : null);

        // These lookups return null when the Bundle has no entry for the name or no view has that
        // id.
        View ageView = this.viewFinder.findView(nativeAdView, "age");
        View faviconView = this.viewFinder.findView(nativeAdView, "favicon");
        View feedbackView = this.viewFinder.findView(nativeAdView, "feedback");
        View reviewView = this.viewFinder.findView(nativeAdView, "review_count");
        View warningView = this.viewFinder.findView(nativeAdView, "warning");

        // Each setter returns the same builder, so the numbered locals all refer to one object.
        NativeAdViewsBuilder builder = this.builder;
        NativeAdViewsBuilder niceBuilder1 = builder.setAge((TextView) (TextView.class.isInstance(ageView) ? ((View) TextView.class.cast(ageView)) : null));
        NativeAdViewsBuilder niceBuilder2 = niceBuilder1.setFavicon((ImageView) (ImageView.class.isInstance(faviconView) ? ((View) ImageView.class.cast(faviconView)) : null));
        NativeAdViewsBuilder niceBuilder3 = niceBuilder2.setFeedback((ImageView) (ImageView.class.isInstance(feedbackView) ? ((View) ImageView.class.cast(feedbackView)) : null));
        // The rating view must be both a View and a Yandex Rating; findRatingView returns null
        // otherwise.
        NativeAdViewsBuilder niceBuilder4 = niceBuilder3.setRating((View & Rating) findRatingView(nativeAdView));
        NativeAdViewsBuilder niceBuilder5 = niceBuilder4.setReviewCount((TextView) (TextView.class.isInstance(reviewView) ? ((View) TextView.class.cast(reviewView)) : null));
        NativeAdViewsBuilder niceBuilder6 = niceBuilder5.setWarning((TextView) (TextView.class.isInstance(warningView) ? ((View) TextView.class.cast(warningView)) : null));
        NativeAdViewsBuilder niceBuilder7 = niceBuilder6.setBody(bodyTv);
        NativeAdViewsBuilder niceBuilder8 = niceBuilder7.setCallToAction(ctaTv);
        NativeAdViewsBuilder niceBuilder9 = niceBuilder8.setStore(storeTv);
        NativeAdViewsBuilder niceBuilder10 = niceBuilder9.setIcon(iconIv);
        NativeAdViewsBuilder niceBuilder11 = niceBuilder10.setPrice(priceTv);
        NativeAdViewsBuilder niceBuilder12 = niceBuilder11.setAdvertiser(adverTv);
        NativeAdViewsBuilder niceBuilder13 = niceBuilder12.setHeadline(headTv);

        // The int argument only picks the public constructor, which copies the builder's current
        // values.
        return new NativeAdViews(niceBuilder13, 0);
    }

    public NativeAdViewBinder(ViewFinder viewFinder, NativeAdViewsBuilder builder) {
        // The builder is used directly rather than copied, so two binders given the same builder
        // also share its state.
        this.viewFinder = viewFinder;
        this.builder = builder;
    }

    // Returns the "rating" view only if it is both a View and a Rating; any lookup failure yields null.
    private View findRatingView(NativeAdView nativeAdView) {
        try {
            View view = this.viewFinder.findView(nativeAdView, "rating");
            Rating rating = view instanceof Rating ? (Rating) view : null;
            return rating instanceof View ? (View) rating : null;
        } catch (Exception e) {
            return null;
        }
    }
}
