/*
 * Wraps a Facebook Audience Network interstitial behind the AdController interface. loadAd builds
 * the SDK ad for the model's ad unit id, prefixed with a random template in test mode, attaches a
 * listener and starts the request; a new loadAd destroys the previous ad first. The listener sets
 * adLoaded, forwards results to callback and adListener, records stats events and sets a flag
 * through configs. showAd shows only after adLoaded turns true, and destroyAd releases the SDK
 * object.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

public class FacebookInterstitial extends AdController  {

    /**
     * Null before the first load and after destroyAd.
     */
    private InterstitialAd interstitialAd;

    private static final String TAG = "beR";

    /**
     * Set false when a request starts and true only in onAdLoaded; onError leaves it false, so
     * showAd refuses an ad whose load failed.
     */
    private boolean adLoaded = false;

    public FacebookInterstitial(Context mContext, AdProfileModel interstitialModel, AdCallback callback) {
        this.context = mContext;
        this.model = interstitialModel;
        this.callback = callback;
        this.configs = CalldoradoApplication.d(mContext).a;

    }


    /**
     * Template names that test mode prepends to the placement id, joined with "#".
     */
    private final String[] adUnitPrefixes = {
            "IMG_16_9_APP_INSTALL",
            "IMG_16_9_LINK",
            "VID_HD_16_9_46S_APP_INSTALL",
            "VID_HD_16_9_46S_LINK",
            "VID_HD_16_9_15S_APP_INSTALL",
            "VID_HD_16_9_15S_LINK",
            "VID_HD_9_16_39S_APP_INSTALL",
            "VID_HD_9_16_39S_LINK",
            "CAROUSEL_IMG_SQUARE_APP_INSTALL",
            "CAROUSEL_IMG_SQUARE_LINK"
    };





    @Override
    public void destroyAd() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isAdExpired() {
        if(interstitialAd != null) {
            return interstitialAd.isAdInvalidated();
        }
        return true;
    }


    @Override
    public boolean showAd() {

        if(interstitialAd != null ) {

            if(adLoaded) {
                interstitialAd.show();
                Logger.debug(TAG, "Showing Facebook interstitial");
            } else {
                Logger.warn(TAG,"Facebook interstitial not ready");
            }
        } else {
            Logger.error(TAG, "Facebook interstitial ad is null");
        }
        // True exactly when show() was called above.
        return interstitialAd != null && adLoaded;

    }

    @Override
    public void loadAd(final Context context) {
        String adUnitId = model.adUnitId;
        // A null id skips the whole request; an empty but non-null id is replaced only in test
        // mode and otherwise goes to the SDK unchanged.
        if (adUnitId != null) {
            // The empty-id replacement and the template prefix only apply when model.isTestMode(context) is
            // true.
            if (model.isTestMode(context)) {
                if (TextUtils.isEmpty(adUnitId)) {
                    adUnitId = "YOUR_PLACEMENT_ID";
                }

                // Prefix the placement id with a randomly chosen ad template
                Random rand = new Random();
                // Example: nextInt(10) returning 3 with id "123" gives "VID_HD_16_9_46S_LINK#123".
                final int randomIndex = rand.nextInt(adUnitPrefixes.length);
                final String randomAdUnitId = adUnitPrefixes[randomIndex];
                adUnitId = randomAdUnitId + "#" + adUnitId;
            }
            Logger.debug(TAG, "Facebook AdUnitId = " + adUnitId);
            // The previous ad is destroyed before a new one is created, so only one SDK ad object
            // is held at a time.
            destroyAd();
            interstitialAd = new InterstitialAd(context, adUnitId);

            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Logger.debug(TAG, "onInterstitialDisplayed");
                    // Each listener event is tracked with the unprefixed model.adUnitId, not the prefixed
                    // id passed to the SDK.
                    trackEvent(context, "ad_interstitial_displayed", "facebook", (model == null? "" : model.adUnitId), model.zone);

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Logger.debug(TAG, "onInterstitialDismissed");

                    // callback and adListener are each checked for null before use because either
                    // may be unset.
                    if (adListener != null) {
                        Logger.debug(TAG, "onInterstitialDismissed()   adInterface not null");
                        adListener.onAdClosed();
                    }
                    trackEvent(context, "ad_interstitial_closed", "facebook", (model == null? "" : model.adUnitId), model.zone);

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.error(TAG,"onAdFailed errorCode = "+adError.getErrorCode()+", message: "+adError.getErrorMessage());
                    if(callback != null) {
                        callback.onAdFailed(adError.getErrorMessage());
                    }

                    if(adListener != null) {
                        adListener.onAdFailed(adError.getErrorCode());
                    }
                    trackEvent(context, "ad_interstitial_failed", "facebook", (model == null? "" : model.adUnitId), model.zone);
                    // A failed load writes false to the flag that the request and onAdLoaded set
                    // to true.
                    configs.f().i(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.debug(TAG, "onAdLoaded");

                    adLoaded = true;

                    if(callback != null) {
                        // The callback receives a null AdLoader, so this controller passes no
                        // loader object along with the result.
                        callback.onAdLoaded((com.calldorado.ad.AdLoader) null);
                        trackEvent(context, "ad_interstitial_loaded", "facebook",
                                model == null ? "" : model.adUnitId, model.zone);
                        Logger.debug(TAG, "adControllerCallback is something");

                    } else {
                        Logger.debug(TAG, "adControllerCallback is null");
                    }
                    if(adListener != null) {
                        adListener.onSuccess();
                        Logger.debug(TAG, "adInterface is something");
                    } else {
                        Logger.debug(TAG, "adInterface is null");
                    }

                    configs.f().i(true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.debug(TAG, "onAdClicked");
                    trackEvent(context, "ad_interstitial_click", "facebook", (model == null? "" : model.adUnitId), model.zone);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.debug(TAG, "onAdImpression");
                    trackEvent(context, "ad_interstitial_impression", "facebook", (model == null? "" : model.adUnitId), model.zone);
                }
            };

            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build();

            // Reset before loading so a true left over from an earlier ad cannot let showAd show
            // the new ad before it has loaded.
            adLoaded = false;
            configs.f().i(true);
            interstitialAd.loadAd(loadAdConfig);

            Logger.debug(TAG, "Requesting facebook interstitial");
            // The request event is sent through StatsReceiver.sendAdEvent with the model, unlike
            // the listener events, which go through trackEvent.
            StatsReceiver.sendAdEvent(context, model, "ad_interstitial_requested", "facebook",
                    (model == null? "" : model.adUnitId), model.zone);
        } else {
            Logger.error(TAG, "Adunit ID is null for facebook interstitial. Not starting interstitial load.");
        }
    }


}
