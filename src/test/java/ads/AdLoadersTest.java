/*
 * Runs the ad start-up helpers and three ad loaders under Robolectric, collecting each reported
 * message in a list so a test can compare the exact order and count of reports. The banner tests
 * call requestAd repeatedly to show which report comes before a view exists and which after, and
 * check the sizes createAdView sets. The interstitial test records both its AdCallback and its
 * controller listener, so one failure can be seen reaching both.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The caller-ID SDK's ad start and loaders, called as the SDK calls them; ads meet no server, so nothing fills. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * JUnit builds a new instance for each test method, so this list starts empty in every test.
   */
  private final List<String> got = new ArrayList<>();

  /**
   * Other fields keep their defaults; the bidding test relies on fill starting out disallowed.
   */
  private AdProfileModel placement(String unit, String size) {
    AdProfileModel model = new AdProfileModel();
    model.adUnitId = unit;
    model.adSize = size;
    return model;
  }

  @Test
  public void startingTheNetworksLogsBothResults() {
    AdsInitKt.initGoogle(app);
    AdsInitKt.initFacebook(app);
    assertFalse(ShadowLog.getLogsForTag("initGoogle").isEmpty());
    assertTrue(ShadowLog.getLogsForTag("initFacebook").get(0).msg.contains("success=false"));
  }

  @Test
  public void biddingBannerIsForcedToNoFillUnlessAllowedThenLoads() {
    AdProfileModel model = placement("bid-unit", "BANNER");
    BiddingBannerLoader loader = new BiddingBannerLoader(app, model);
    loader.loadListener = got::add;
    // With fill disallowed, the first request reports "Force no fill" and builds no AdView.
    loader.requestAd(app);
    assertFalse(loader.hasAdView());

    model.fillAllowed = true;
    loader.requestAd(app);
    // Once fill is allowed, the second request builds the view and reports its own no fill after
    // the forced one.
    assertEquals(Arrays.asList("Force no fill", "No fill."), got);
    assertTrue(loader.hasAdView());
    assertEquals("bid-unit", ((AdView) loader.getAdView()).getAdUnitId());
  }

  @Test
  public void dfpBannerTakesItsSizeAndReportsEachFailureOnce() {
    DfpBannerLoader loader = new DfpBannerLoader(app, placement("dfp-unit", "LARGE_BANNER"));
    loader.loadListener = got::add;
    loader.requestAd(app); // no view yet
    // Without a view the failure is reported once: a second request adds nothing.
    loader.requestAd(app);
    assertEquals(1, got.size());
    loader.createAdView();
    shadowOf(Looper.getMainLooper()).idle();
    loader.requestAd(app);
    assertEquals("No fill.", got.get(1));
    AdSize size = loader.adView.getAdSizes()[0];
    // LARGE_BANNER gives a 320 by 100 AdSize, yet the profile's height stays 0, while BANNER below
    // writes 320 by 50 back into its profile.
    assertEquals(320, size.getWidth());
    assertEquals(100, size.getHeight());
    assertEquals(0, loader.adProfile.height);

    DfpBannerLoader banner = new DfpBannerLoader(app, placement("dfp-unit", "BANNER"));
    banner.createAdView();
    assertEquals(50, banner.adView.getAdSizes()[0].getHeight());
    assertEquals(320, banner.adProfile.width);
    assertEquals(50, banner.adProfile.height);
  }

  @Test
  public void facebookInterstitialReportsNoFillAndShowsNothing() {
    AdProfileModel model = placement("fb-unit", null);
    FacebookInterstitial ad = new FacebookInterstitial(app, model, new AdCallback() {
      @Override public void onAdFailed(String error) { got.add("failed " + error); }
      @Override public void onAdLoaded(com.calldorado.ad.AdLoader loader) { got.add("loaded"); }
    });
    ad.adListener = new AdController.Listener() {
      @Override public void onAdClosed() { got.add("closed"); }
      @Override public void onAdFailed(int errorCode) { got.add("code " + errorCode); }
      @Override public void onSuccess() { got.add("success"); }
    };
    ad.loadAd(app);
    // One no-fill reaches both listeners: the callback's message first and the controller's code
    // second.
    assertEquals(Arrays.asList("failed No Fill", "code 1001"), got);
    assertFalse(CalldoradoApplication.d(app).a.f().E);
    assertTrue(ad.isAdExpired());
    assertFalse(ad.showAd());

    // After destroyAd and with no unit id, loadAd reports nothing more and still shows nothing.
    model.adUnitId = null;
    ad.destroyAd();
    ad.loadAd(app);
    assertEquals(2, got.size());
    assertFalse(ad.showAd());
  }
}
