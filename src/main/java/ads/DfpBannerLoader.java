/*
 * Loads Google Ad Manager banner ads for one ad profile. createAdView must run first: it builds
 * the AdManagerAdView, picks its unit id and size, records width and height on the profile, clears
 * failureReported and posts listener attachment to the main thread. requestAd then builds a
 * request and loads it into that view, and any exception on the way is reported to loadListener at
 * most once per created view. The static size helpers map profile size names to pixel dimensions.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class DfpBannerLoader extends AdNetworkLoader {
    private final String TAG = "Xcv";
    private AdManagerAdView adManagerView;

    public DfpBannerLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel, "dfp");
        Logger.log(TAG, toString());
    }

    @Override
    public void requestAd(final Context context) {
        AdLoaderLog.log(context, "DFPLoader", "requestAd()", "start request");
        Logger.log(TAG, "requestAd  " + Thread.currentThread());

        // The builder from AdRequestUtils is cast to the Ad Manager builder type, so build()
        // yields the AdManagerAdRequest that AdManagerAdView.loadAd accepts.
        AdManagerAdRequest adRequest = ((AdManagerAdRequest.Builder) AdRequestUtils.createRequestBuilder(context, adProfile, 0)).build();

        try {
            if (CalldoradoApplication.d(context).a.f().E) {
                // The stat event is sent before loading starts and carries the loader's own hash,
                // not the profile's.
                sendStat(new AdStatEvent("dfp", "ad_requested", null, null, adProfile.adUnitId, super.hashCode()));
            }

            // Uses the view built by createAdView; calling requestAd first makes this line throw,
            // and the exception goes to the failure branch below.
            adManagerView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, "adFailed " + e.getMessage());
            // failureReported keeps this branch to one report per created view; createAdView
            // clears it again.
            if (loadListener != null && !failureReported) {
                trackEvent(context, adProfile, "ad_failed", "dfp", adProfile == null ? "" : adProfile.adUnitId, adProfile.zone);
                loadListener.onLoadFailed(e.getMessage());
                failureReported = true;
            }

        }

    }

    /**
     * The pairs match getAdWidth/getAdHeight (300x250, 320x50), but unknown sizes give 0 here
     * instead of -1. This follows adProfile.adSize even when createAdView forced MEDIUM_RECTANGLE.
     */
    public void updateAdSize() {
        if (adProfile.adSize.equals("MEDIUM_RECTANGLE")) {
            adProfile.width = 300;
            adProfile.height = 250;
        } else if (adProfile.adSize.equals("BANNER")) {
            adProfile.width = 320;
            adProfile.height = 50;
        } else {
            adProfile.width = 0;
            adProfile.height = 0;
        }
    }

    /**
     * Creates a new dfp ad view, sets its unit id and size and attaches the ad listener on the main thread
     */
    @Override
    public void createAdView() {
        adManagerView = new AdManagerAdView(context);
        setAdView(adManagerView);
        if (adProfile.isTestMode(context)) {
            adManagerView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            adManagerView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else {
            adManagerView.setAdUnitId(adProfile.adUnitId == null ? "" : adProfile.adUnitId);
            if ("BANNER".equals(adProfile.adSize)) {
                adManagerView.setAdSizes(AdSize.BANNER);
            } else {
                Logger.log(TAG, "adProfileModel.getAdsize() = " + adProfile.adSize);
                // Any size other than BANNER, including MEDIUM_RECTANGLE and unknown names, is
                // resolved by AdRequestUtils.getAdSize.
                adManagerView.setAdSizes(AdRequestUtils.getAdSize(adProfile.adSize));
            }
        }
        // Runs after the sizes are set, so the profile's width and height follow adSize; in test
        // mode the view is forced to MEDIUM_RECTANGLE while these values still follow the profile.
        updateAdSize();
        failureReported = false;
        // The listener is attached by a posted task, so it is in place only once the main looper
        // runs it, after createAdView has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attachListener();
            }
        });
    }

    @Override
    public String toString() {
        return "DFPLoader{" + "adSize='" + adProfile.adSize + '\'' + ", adUnitId='" + adProfile.adUnitId + '\'' + '}';
    }

    /**
     * A null adSize throws NullPointerException from the string switch. NATIVE_MEDRECT shares the
     * medium rectangle height, so "NATIVE_MEDRECT" gives 250, "BANNER" gives 50 and any other name
     * gives -1.
     */
    public static int getAdHeight(String adSize) {
        switch (adSize) {
            case "MEDIUM_RECTANGLE":
            case "NATIVE_MEDRECT":
                return 250;

            case "BANNER":
                return 50;

            default:
                return -1;
        }
    }

    /**
     * Mirrors getAdHeight: "NATIVE_MEDRECT" gives 300, "BANNER" gives 320 and any other name gives
     * -1.
     */
    public static int getAdWidth(String adSize) {
        switch (adSize) {
            case "MEDIUM_RECTANGLE":
            case "NATIVE_MEDRECT":
                return 300;

            case "BANNER":
                return 320;

            default:
                return -1;
        }
    }

    private void attachListener() {
        adManagerView.setAdListener(getAdListener());
    }

    @Override
    public boolean hasAdView() {
        // True from the first createAdView call onward, whether or not a load has succeeded.
        return adManagerView != null;
    }
}
