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

        AdManagerAdRequest adRequest = ((AdManagerAdRequest.Builder) AdRequestUtils.createRequestBuilder(context, RI9, 0)).build();

        // adManagerView is set only by createAdView; if that has not run, the null view throws
        // inside this try and ends in the failure path.
        try {
            if (CalldoradoApplication.d(context).a.f().E) {
                hSr(new AdStatEvent("dfp", "ad_requested", null, null, RI9.m, super.hashCode()));
            }

            adManagerView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, "adFailed " + e.getMessage());
            // A failure is reported at most once per view, because createAdView resets
            // failureReported.
            if (F1g_2 != null && !failureReported) {
                hSr(context, RI9, "ad_failed", "dfp", RI9 == null ? "" : RI9.m, RI9.B);
                F1g_2.hSr(e.getMessage());
                failureReported = true;
            }

        }

    }

    /**
     * The pairs match getAdWidth/getAdHeight (300x250, 320x50), but unknown sizes give 0 here
     * instead of -1. This follows RI9.j even when createAdView forced MEDIUM_RECTANGLE.
     */
    public void updateAdSize() {
        if (RI9.j.equals("MEDIUM_RECTANGLE")) {
            RI9.e = 300;
            RI9.d = 250;
        } else if (RI9.j.equals("BANNER")) {
            RI9.e = 320;
            RI9.d = 50;
        } else {
            RI9.e = 0;
            RI9.d = 0;
        }
    }

    /**
     * Creates a new dfp ad view, sets its unit id and size and attaches the ad listener on the main thread
     */
    @Override
    public void createAdView() {
        adManagerView = new AdManagerAdView(vIY);
        setAdView(adManagerView);
        if (RI9.i(vIY)) {
            adManagerView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            adManagerView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else {
            adManagerView.setAdUnitId(RI9.m == null ? "" : RI9.m);
            if ("BANNER".equals(RI9.j)) {
                adManagerView.setAdSizes(AdSize.BANNER);
            } else {
                Logger.log(TAG, "adProfileModel.getAdsize() = " + RI9.j);
                adManagerView.setAdSizes(AdRequestUtils.getAdSize(RI9.j));
            }
        }
        updateAdSize();
        failureReported = false;
        // The listener is set in a later main-looper pass, not within this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attachListener();
            }
        });
    }

    @Override
    public String toString() {
        return "DFPLoader{" + "adSize='" + RI9.j + '\'' + ", adUnitId='" + RI9.m + '\'' + '}';
    }

    /**
     * NATIVE_MEDRECT shares the medium rectangle size. Unknown names give -1, and a null name
     * throws from the switch.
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

    /**
     * True once a view exists, whatever the load outcome.
     */
    @Override
    public boolean nmA() {
        return adManagerView != null;
    }
}
