package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdView;

public final class BiddingBannerLoader extends com.calldorado.ad.hSr {
    private AdView adView;
    public static final Companion Companion = new Companion();

    /**
     * When RI9.u is false no request is made and F1g_2.hSr gets "Force no fill" instead. The stat
     * event is sent after the load call, and only when the E flag is set.
     */
    @Override
    public void hSr(Context context) {
        Logger.log("BiddingBannerAdLoader", "requestAd: Started");
        if (!RI9.u) {
            F1g_2.hSr("Force no fill");
            return;
        }
        loadAd();

        if (CalldoradoApplication.d(context).a.f().E) {
            hSr(new AdStatEvent("dfp_open_bidding", "ad_requested", null, null, RI9.m, RI9.hashCode()));
        }
    }

    /**
     * adView is assigned only after loadAd is issued, so nmA turns true at that point, before any
     * result arrives.
     */
    public final void loadAd() {
        Logger.log("BiddingBannerAdLoader", "load: Start loading");
        AdView view = new AdView(vIY);
        Context context = view.getContext();
        view.setAdUnitId(RI9.i(context) ? "ca-app-pub-3940256099942544/6300978111" : RI9.m);
        Context context2 = view.getContext();
        view.setAdListener(new BiddingBannerListener(context2, this));

        Logger.log("BiddingBannerAdLoader", "LOAD NOW");

        Context context3 = view.getContext();
        view.loadAd(BiddingAdRequest.create(context3, RI9));
        this.adView = view;
    }

    @Override
    public boolean nmA() {
        return adView != null;
    }

    /**
     * Destroys the view but keeps the reference, so nmA stays true afterwards.
     */
    @Override
    public void hSr() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    public BiddingBannerLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel);
    }

    @Override
    public ViewGroup F1g() {
        return adView;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
