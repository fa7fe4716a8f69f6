package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdView;

public final class BiddingBannerLoader extends com.calldorado.ad.AdLoader {
    private AdView adView;
    public static final Companion Companion = new Companion();

    /**
     * When fillAllowed is false no request is made and loadListener gets "Force no fill" instead. The stat
     * event is sent after the load call, and only when the E flag is set.
     */
    @Override
    public void requestAd(Context context) {
        Logger.log("BiddingBannerAdLoader", "requestAd: Started");
        if (!adProfile.fillAllowed) {
            loadListener.onLoadFailed("Force no fill");
            return;
        }
        loadAd();

        if (CalldoradoApplication.d(context).a.f().E) {
            sendStat(new AdStatEvent("dfp_open_bidding", "ad_requested", null, null, adProfile.adUnitId, adProfile.hashCode()));
        }
    }

    /**
     * adView is assigned only after loadAd is issued, so hasAdView turns true at that point, before any
     * result arrives.
     */
    public final void loadAd() {
        Logger.log("BiddingBannerAdLoader", "load: Start loading");
        AdView view = new AdView(context);
        view.setAdUnitId(adProfile.isTestMode(view.getContext()) ? "ca-app-pub-3940256099942544/6300978111" : adProfile.adUnitId);
        view.setAdListener(new BiddingBannerListener(view.getContext(), this));

        Logger.log("BiddingBannerAdLoader", "LOAD NOW");

        view.loadAd(BiddingAdRequest.create(view.getContext(), adProfile));
        this.adView = view;
    }

    @Override
    public boolean hasAdView() {
        return adView != null;
    }

    /**
     * Destroys the view but keeps the reference, so hasAdView stays true afterwards.
     */
    @Override
    public void destroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    public BiddingBannerLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel);
    }

    @Override
    public ViewGroup getAdView() {
        return adView;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
