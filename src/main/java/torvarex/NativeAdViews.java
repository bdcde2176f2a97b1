/*
 * Holds the views of one native ad as an immutable snapshot. The nested builder collects each view
 * through chained setters, and the constructor copies the builder's values into final fields, so
 * later changes to the builder do not affect instances already built. Any view may be null when
 * the layout lacks it or it has the wrong type.
 */
package torvarex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.Rating;

public final class NativeAdViews {

    private final TextView age;
    private final TextView body;
    private final TextView callToAction;
    private final TextView store;
    private final ImageView favicon;
    private final ImageView feedback;
    private final ImageView icon;
    private final TextView price;
    /**
     * Stored as a plain View; only setRating, which requires both View and Rating, fills the
     * builder value copied here.
     */
    private final View rating;
    private final TextView reviewCount;
    private final TextView advertiser;
    private final TextView headline;
    private final TextView warning;

    public final TextView getAge() {
        return this.age;
    }

    public final TextView getBody() {
        return this.body;
    }

    public final TextView getCallToAction() {
        return this.callToAction;
    }

    public final TextView getStore() {
        return this.store;
    }

    public final ImageView getFavicon() {
        return this.favicon;
    }

    public final ImageView getFeedback() {
        return this.feedback;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getPrice() {
        return this.price;
    }

    public final TextView getReviewCount() {
        return this.reviewCount;
    }

    public final TextView getAdvertiser() {
        return this.advertiser;
    }

    public final TextView getHeadline() {
        return this.headline;
    }

    public final TextView getWarning() {
        return this.warning;
    }

    /**
     * The cast is unchecked: the caller picks T, and a T narrower than the stored view's real type
     * fails with ClassCastException at the call site. Null is returned as is.
     */
    public final <T extends View & Rating> T getRating() {
        return (T) this.rating;
    }

    /**
     * Values are read through the builder's getters at construction time, giving a snapshot.
     */
    private NativeAdViews(NativeAdViewsBuilder builder) {
        this.age = builder.getAge();
        this.body = builder.getBody();
        this.callToAction = builder.getCallToAction();
        this.store = builder.getStore();
        this.favicon = builder.getFavicon();
        this.feedback = builder.getFeedback();
        this.icon = builder.getIcon();
        this.price = builder.getPrice();
        this.rating = builder.getRating();
        this.reviewCount = builder.getReviewCount();
        this.advertiser = builder.getAdvertiser();
        this.headline = builder.getHeadline();
        this.warning = builder.getWarning();
    }

    // The int parameter is unused; it only sets this constructor apart from the private one.
    public NativeAdViews(NativeAdViewsBuilder builder, int marker) {
        this(builder);
    }

    /**
     * A mutable, chainable holder for the thirteen ad views; every setter replaces one field and
     * returns this builder. Fields never set stay null.
     */
    public static final class NativeAdViewsBuilder {

        private TextView age;
        private TextView body;
        private TextView callToAction;
        private TextView store;
        private ImageView favicon;
        private ImageView feedback;
        private ImageView icon;
        private TextView price;
        /**
         * Kept as View because a field cannot use the intersection type; setRating enforces that
         * the value is also a Rating.
         */
        private View rating;
        private TextView reviewCount;
        private TextView advertiser;
        private TextView headline;
        private TextView warning;

        public final TextView getAge() {
            return this.age;
        }

        public final TextView getBody() {
            return this.body;
        }

        public final TextView getCallToAction() {
            return this.callToAction;
        }

        public final TextView getStore() {
            return this.store;
        }

        public final ImageView getFavicon() {
            return this.favicon;
        }

        public final ImageView getFeedback() {
            return this.feedback;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getPrice() {
            return this.price;
        }

        public final View getRating() {
            return this.rating;
        }

        public final TextView getReviewCount() {
            return this.reviewCount;
        }

        public final TextView getAdvertiser() {
            return this.advertiser;
        }

        public final TextView getHeadline() {
            return this.headline;
        }

        public final TextView getWarning() {
            return this.warning;
        }

        public final NativeAdViewsBuilder setBody(TextView body) {
            this.body = body;
            return this;
        }

        public final NativeAdViewsBuilder setCallToAction(TextView callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public final NativeAdViewsBuilder setStore(TextView store) {
            this.store = store;
            return this;
        }

        public final NativeAdViewsBuilder setPrice(TextView price) {
            this.price = price;
            return this;
        }

        public final NativeAdViewsBuilder setReviewCount(TextView reviewCount) {
            this.reviewCount = reviewCount;
            return this;
        }

        public final NativeAdViewsBuilder setAdvertiser(TextView advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public final NativeAdViewsBuilder setHeadline(TextView headline) {
            this.headline = headline;
            return this;
        }

        public final NativeAdViewsBuilder setWarning(TextView warning) {
            this.warning = warning;
            return this;
        }

        public final NativeAdViewsBuilder setFavicon(ImageView favicon) {
            this.favicon = favicon;
            return this;
        }

        public final NativeAdViewsBuilder setFeedback(ImageView feedback) {
            this.feedback = feedback;
            return this;
        }

        public final NativeAdViewsBuilder setIcon(ImageView icon) {
            this.icon = icon;
            return this;
        }

        public final NativeAdViewsBuilder setAge(TextView age) {
            this.age = age;
            return this;
        }

        /**
         * The bound on T ensures at compile time that only a view that also implements Rating can
         * be stored.
         */
        public final <T extends View & Rating> NativeAdViewsBuilder setRating(T rating) {
            this.rating = rating;
            return this;
        }
    }
}
