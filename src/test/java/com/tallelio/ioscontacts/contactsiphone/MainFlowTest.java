/*
 * Walks through the main screen's permission onboarding, its add and group buttons, and the rating
 * prompt shown on back. The first test starts with nothing granted, feeds each permission result
 * in by hand, and then runs one tick of the overlay checker. The other tests start through
 * launchGranted, which grants everything so the screen skips onboarding. Started activities are
 * read from the application's shadow queue, and idling the main looper lets posted dialog
 * callbacks run before the assertions.
 */
package com.tallelio.ioscontacts.contactsiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The main screen's first run, its buttons, and back with the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two grant results, one for each of the two permissions asked in each request; the names
     * array is passed empty.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    private MainActivity launchGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Whatever setup started is dropped, so each later getNextStartedActivity returns only
        // what the test's own taps caused.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void firstRunAsksEachPermissionInTurnThenOpensThePurchaseScreen() {
        // Nothing is granted here, so launch shows the first-run dialog that is fetched next.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // Agreeing closes the dialog and sends the first permission request, with code 1.
        first.findViewById(R.id.viewAgree).performClick();
        assertFalse(first.isShowing());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Empty results count as a refusal and produce the toast asking the user to accept.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Please accept permission to using app!", ShadowToast.getTextOfLatestToast());

        // The permissions are granted in the shadow as well as in the results array, so whichever
        // one the activity consults reads as granted; the next request then goes out with code 3.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        activity.onRequestPermissionsResult(1, new String[0], GRANTED);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(3, new String[0], GRANTED);
        // Once both requests succeed, the screen asks for overlay drawing by starting the settings
        // screen for a result.
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        // the checker's tick once drawing over other apps is allowed
        ShadowSettings.setCanDrawOverlays(true);
        // Calling run directly stands for one timer tick; with overlays now allowed it opens the
        // purchase screen, and the Timer is only passed in, never scheduled.
        new app.main.ui.OverlayPermissionChecker(activity, new Timer()).run();
        Intent iap = shadowOf(app).getNextStartedActivity();
        assertEquals(IapActivity.class.getName(), iap.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching the expected 0.
        assertEquals(0, iap.getIntExtra("key", -1));
    }

    @Test
    public void addAndGroupButtonsOpenTheirScreens() {
        MainActivity activity = launchGranted();
        activity.findViewById(R.id.imageAdd).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), add.getComponent().getClassName());
        // The add button passes id -1, and the default of 0 keeps an absent extra from passing.
        assertEquals(-1L, add.getLongExtra("id", 0));
        activity.findViewById(R.id.textGroup).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(GroupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksForARatingUntilGivenThenLeaves() {
        MainActivity activity = launchGranted();
        // The first back press shows the rating dialog instead of finishing.
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof app.dialog.RatingDialog);
        assertFalse(activity.isFinishing());
        // five stars, then closing the dialog sends the user to the store
        RatingBar star = rating.findViewById(R.id.star);
        // The listener is called directly with five stars and fromUser true, the way the rating
        // bar reports a user's choice.
        new app.dialog.RatingChangeListener((app.dialog.RatingDialog) rating, star).onRatingChanged(star, 5f, true);
        rating.dismiss();
        // Idling runs the dialog's dismiss handling, which with a rating given starts an activity;
        // the test checks only that one was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        assertFalse(activity.isFinishing());

        // Once a rating has been given, a second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheRatingDialogUnratedLeaves() {
        MainActivity activity = launchGranted();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Closing the dialog unrated finishes the activity at once and leaves the stored app
        // rating at 4, compared with zero tolerance.
        assertEquals(4f, activity.prefs.getRatingApp().get(), 0f);
    }
}
