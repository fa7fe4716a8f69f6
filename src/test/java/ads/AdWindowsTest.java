/*
 * Exercises the caller-ID SDK's helpers under Robolectric with no real call or ad. It covers
 * permission checks against the shadow application's grants and overlay setting, and the
 * global-layout listener that places the in-call window. It also covers the overlay laid over an
 * ad, the home-key lock dialog, and the native ad card's sizing and headline cut. Tests on views
 * run pending main-looper work with idle or idleFor before asserting, since some of this work is
 * posted rather than done at once.
 */
package ads;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.wic.WICController;
import com.calldorado.util.CustomizationUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The caller-ID SDK's permission checks and the windows and views it puts over calls and ads. */
@RunWith(RobolectricTestRunner.class)
public class AdWindowsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void permissionsAreCheckedAndImplied() {
    // Only READ_PHONE_STATE is granted, so WRITE_CONTACTS is refused, and overlays stay off until
    // the shadow setting turns them on.
    shadowOf(app).grantPermissions(READ_PHONE_STATE);
    assertTrue(PermissionUtil.checkPermission(app, READ_PHONE_STATE));
    assertFalse(PermissionUtil.checkPermission(app, WRITE_CONTACTS));
    assertFalse(PermissionUtil.canDrawOverlays(app));
    ShadowSettings.setCanDrawOverlays(true);
    assertTrue(PermissionUtil.canDrawOverlays(app));

    ArrayList<String> asked = new ArrayList<>(Arrays.asList(READ_PHONE_STATE, WRITE_CONTACTS, ACCESS_COARSE_LOCATION));
    // The asked permissions keep their places, and the implied ones are appended after them, each
    // once, in the order the expected list fixes.
    PermissionUtil.addImpliedPermissions(asked);
    assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_CONTACTS, ACCESS_COARSE_LOCATION, CALL_PHONE,
        ANSWER_PHONE_CALLS, READ_CALL_LOG, READ_CONTACTS, ACCESS_FINE_LOCATION), asked);
  }

  @Test
  public void inCallWindowTakesTheStoredOffsetUnlessFirstTime() {
    Configs.Wic wic = CalldoradoApplication.d(app).a.j();
    wic.e = 120;
    WICController controller = new WICController();
    controller.e = new Object();
    ConstraintLayout layout = new ConstraintLayout(app);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // With true as the eighth argument and the prepared controller, one layout pass sets the
    // window's gravity, y offset and animation, and puts a touch listener on the layout.
    new WicTreeObserver(app, null, null, params, layout, null, controller, true, layout.getViewTreeObserver())
        .onGlobalLayout();
    assertEquals(Gravity.CENTER_VERTICAL | Gravity.END, params.gravity);
    assertEquals(120, params.y);
    assertEquals(android.R.style.Animation_Translucent, params.windowAnimations);
    assertNotNull(shadowOf(layout).getOnTouchListener());

    // With wic.h true, a fresh observer writes y 0 over the 120 left in the reused params and
    // attaches no touch listener.
    wic.h = true;
    ConstraintLayout first = new ConstraintLayout(app);
    new WicTreeObserver(app, null, null, params, first, null, new WICController(), true, null).onGlobalLayout();
    assertEquals(0, params.y);
    assertNull(shadowOf(first).getOnTouchListener());
  }

  @Test
  public void limitOverlayCoversTheAdAndTakesItsClicks() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RelativeLayout ad = new RelativeLayout(activity);
    activity.setContentView(ad, new ViewGroup.LayoutParams(300, 250));
    shadowOf(Looper.getMainLooper()).idle();
    // show adds nothing at once; the overlay appears only after 30 ms of delayed main-looper work
    // has run.
    AdLimitOverlay.show(activity, ad);
    assertEquals(0, ad.getChildCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    View overlay = ad.getChildAt(0);
    // The overlay copies the ad's 300 by 250 size and is fully transparent.
    assertEquals(300, overlay.getLayoutParams().width);
    assertEquals(250, overlay.getLayoutParams().height);
    assertEquals(0, ((ColorDrawable) overlay.getBackground()).getColor());
    // performClick returns true only when a click listener ran, so the overlay handles taps
    // itself.
    assertTrue(overlay.performClick());
    // With tint set, the next overlay is added as a second child and takes the tinted colour the
    // assertion fixes.
    CalldoradoApplication.d(activity).a.i().tint = true;
    AdLimitOverlay.show(activity, ad);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    assertEquals(0x60FF8166, ((ColorDrawable) ad.getChildAt(1).getBackground()).getColor());
  }

  @Test
  public void homeKeyLockShowsOneTouchEatingDialogUntilUnlocked() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    HomeKeyLock lock = new HomeKeyLock();
    lock.lockHomeKey(activity);
    // A second lock while the dialog shows adds no dialog.
    lock.lockHomeKey(activity);
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    HomeKeyLock.LockDialog dialog = (HomeKeyLock.LockDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertFalse(shadowOf(dialog).isCancelable());
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    assertEquals(Gravity.BOTTOM, params.gravity);
    assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
    // True even for a null event, so the dialog consumes every touch without reading it.
    assertTrue(dialog.dispatchTouchEvent(null));

    // Unlocking dismisses the dialog, and locking again builds a new one rather than reshowing it.
    lock.unlockHomeKey();
    assertFalse(dialog.isShowing());
    lock.lockHomeKey(activity);
    assertNotSame(dialog, ShadowDialog.getLatestDialog());
  }

  @Test
  public void nativeCardTakesItsSizeAndCutsLongHeadlines() {
    NativeAdLayout card = new NativeAdLayout(app, "BANNER");
    card.initViews();
    // BANNER makes the card 50 dp tall.
    assertEquals(CustomizationUtil.dpToPx(50, app), card.nativeAdView.getLayoutParams().height);
    card.populateAd(new NativeAd() {
      @Override public String getHeadline() { return "A headline of forty characters, in all."; }
      @Override public String getBody() { return null; }
    });
    // The 39-character headline comes back as its first 30 characters plus two dots; a null body
    // is accepted.
    assertEquals("A headline of forty characters..", ((TextView) card.nativeAdView.getHeadlineView()).getText().toString());

    NativeAdLayout unknown = new NativeAdLayout(app, "LEADERBOARD");
    unknown.initViews();
    // A LEADERBOARD card is 250 dp tall.
    assertEquals(CustomizationUtil.dpToPx(250, app), unknown.nativeAdView.getLayoutParams().height);
  }
}
