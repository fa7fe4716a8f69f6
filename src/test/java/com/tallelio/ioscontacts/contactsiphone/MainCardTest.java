package com.tallelio.ioscontacts.contactsiphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textName = activity.findViewById(R.id.textName);

        textName.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog.NameDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editName)).setText(" Anna Smith ");
        dialog.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("Anna Smith", textName.getText().toString());
    }

    @Test
    public void aPickedPictureReplacesTheDefaultOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatarDefault).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avatar).getVisibility());

        activity.findViewById(R.id.viewAvatar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, picker.requestCode);

        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        String path = activity.prefs.getAvatarUser().get();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.avatarDefault).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avatar).getVisibility());
    }
}
