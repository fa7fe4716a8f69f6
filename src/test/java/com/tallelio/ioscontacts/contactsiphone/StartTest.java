/*
 * Launches the app the way the launcher would: it resolves the package's launch intent, checks
 * that the intent names MainActivity, and builds that activity from it. launch also checks the
 * wiring App sets up: its static instance, the singleton preferences the activity shares, and the
 * views the screen depends on. The two cases differ only in granted permissions and a stored name.
 * Each one saves a screenshot, dimming the screen and drawing any dialog centred on top.
 */
package com.tallelio.ioscontacts.contactsiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.tallelio.ioscontacts.contactsiphone.common.App;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start: Android (here Robolectric) creates App, then the launcher activity, and the main
 * screen shows. Each case writes a PNG of what the screen shows to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private MainActivity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.app must be the very instance Robolectric created.
        assertSame(app, App.app);
        // No rule registers the contacts provider here, so it is set up before launch.
        Robolectric.setupContentProvider(contactsprovider.ContactsProviderStub.class, android.provider.ContactsContract.AUTHORITY);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the launch intent gives the activity the same intent the launcher would
        // send.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the activity's prefs are the one singleton's
        assertSame(activity.prefs, ((app.contacts.nav.SingletonCImpl) app.getGeneratedComponent()).prefsProvider.get());
        assertTrue(activity.findViewById(R.id.contacts) instanceof RecyclerView);
        assertTrue(activity.findViewById(R.id.alphabets) instanceof RecyclerView);
        // The name view must be the app's LsTextView with its styler already set.
        assertNotNull(((com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView) activity.findViewById(R.id.textName)).styler);
        return activity;
    }

    @Test
    public void firstRunShowsMainScreenUnderFirstRunDialog() throws Exception {
        // No permissions are granted, so the first-run dialog must be showing over the screen.
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog.FirstTimeDialog && dialog.isShowing());
        screenshot(activity, dialog, "target/start-first-run.png");
    }

    @Test
    public void withPermissionsShowsMainScreenWithUserName() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        // commit writes synchronously, so the name is stored before the activity reads it at
        // launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("yourName", "Anna Smith").commit();

        MainActivity activity = launch();
        // With everything granted, no dialog is ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Anna Smith", ((TextView) activity.findViewById(R.id.textName)).getText().toString());
        screenshot(activity, null, "target/start.png");
    }

    /** Draws the activity's window, and the dialog's window over it, into a PNG. */
    private static void screenshot(Activity activity, Dialog dialog, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A zero-size decor view would make createBitmap throw, so the layout is checked first
        // with a clear message.
        assertTrue("laid out", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // The activity is dimmed with black at alpha 100 of 255 before the dialog is drawn.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            // Offsetting by half the size difference on each axis centres the dialog, and the 2f
            // divisor keeps the fraction; for example, widths 720 and 600 give an x offset of 60.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            // restore undoes the translation, so nothing drawn afterwards is shifted.
            canvas.restore();
        }
        File out = new File(path);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returning false means the PNG was not written, and that fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }
}
