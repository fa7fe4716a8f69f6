/*
 * Drives the main screen's own-contact card in Robolectric. Taps are sent as raw ACTION_UP touch
 * events, dialogs are found through ShadowDialog, and the gallery result is injected through
 * ShadowActivity. Every launch first grants the contacts, phone and overlay permissions, so the
 * screen opens with no first-run dialog and the latest dialog is the one the tap opened. The
 * picture test waits for Glide by polling the avatar view while idling the main looper.
 */
package com.tallelio.ioscontacts.contactsiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The user's own card: the name dialog sets the name shown; the picked picture replaces the default one. */
@RunWith(RobolectricTestRunner.class)
public class MainCardTest {
    @Test
    public void nameDialogSetsTheNameShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // Allowing overlay drawing as well completes the set of grants under which launch skips
        // the first-run prompts.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textName = activity.findViewById(R.id.textName);

        // A lone ACTION_UP at (1, 1), inside the view, is the tap the card reacts to; no
        // ACTION_DOWN comes before it.
        textName.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog.NameDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editName)).setText(" Anna Smith ");
        // The entered name has a space on each side, and the later assertion expects the bare
        // name, so saving must trim it.
        dialog.findViewById(R.id.save).performClick();
        // Idling the main looper runs whatever the save click posted, so the dismissal and the new
        // label are in place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("Anna Smith", textName.getText().toString());
    }

    /** Picks a picture of one colour through the card's avatar, as the gallery hands it back. */
    private static void pick(MainActivity activity, int color) throws Exception {
        activity.findViewById(R.id.viewAvatar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 5, and the result below is
        // delivered back to that same request.
        assertEquals(5, picker.requestCode);
        // A one-colour 8×8 picture means scaling or cropping on the way cannot change the colour
        // that is read back.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The PNG goes to a temporary file whose file URI is returned as the result's data, the
        // form in which a gallery pick arrives.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour the card's avatar shows once Glide, on its own threads, has loaded it. */
    private static int shownColor(MainActivity activity) throws Exception {
        ImageView avatar = activity.findViewById(R.id.avatar);
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each round so Glide's completion posted there can set the drawable; if none arrives, the
        // cast or getBitmap below fails the test.
        for (int i = 0; i < 500 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The centre pixel is read; in a one-colour picture it equals every other pixel.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, which PNG encoding, Glide decoding and
     * getPixel all need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPickedPictureShowsOnTheCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any pick, the default avatar shows and the picture view is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatarDefault).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avatar).getVisibility());

        pick(activity, Color.RED);
        // A pick swaps the two views: the default goes GONE and the picture view becomes visible.
        assertEquals(View.GONE, activity.findViewById(R.id.avatarDefault).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatar).getVisibility());
        assertEquals(Color.RED, shownColor(activity));

        ((ImageView) activity.findViewById(R.id.avatar)).setImageDrawable(null);
        // The picture was cleared on the line above, so the polling in shownColor waits for the
        // blue load instead of reading the red one still on screen.
        pick(activity, Color.BLUE);
        assertEquals(Color.BLUE, shownColor(activity));
    }
}
