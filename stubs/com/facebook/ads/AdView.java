// Stand-in for the Facebook Audience Network SDK's AdView (the SDK is not served here): a view
// that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Serves no ad and calls no listener. */
    public void loadAd(AdViewLoadConfig config) {
    }

    /** Holds nothing, so there is nothing to release. */
    public void destroy() {
    }

    public static class AdViewLoadConfigBuilder {

        private AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig();
        }
    }

    public static class AdViewLoadConfig {

        private AdViewLoadConfig() {
        }
    }
}
