package com.tallelio.ioscontacts.contactsiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import contactsprovider.ContactsProviderStub;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** The contact list: a pull to refresh syncs the phone's contacts, shown sorted with letter headers and their count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainListTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static void put(ContentResolver resolver, String name) {
        ContentValues raw = new ContentValues();
        raw.put(RawContacts.ACCOUNT_TYPE, "com.google");
        raw.put(RawContacts.ACCOUNT_NAME, "me@gmail.com");
        long rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, raw));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, rawId);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, row);
    }

    @Test
    public void refreshShowsThePhonesContactsSortedUnderLetters() throws Exception {
        // the sync and Room's live queries run at once, on this thread
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        put(resolver, "Bob Stone");
        put(resolver, "anna Smith");
        put(resolver, "Alan Turing");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0 contacts", ((TextView) activity.findViewById(R.id.textCountContacts)).getText().toString());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // a pull to refresh, as SwipeRefreshLayout reports it
        new app.main.ui.MainRefreshHandler(activity).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3 contacts", ((TextView) activity.findViewById(R.id.textCountContacts)).getText().toString());
        assertFalse(swipe.isRefreshing());
        RecyclerView list = activity.findViewById(R.id.contacts);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"Alan Turing", "anna Smith", "Bob Stone"};
        String[] letters = {"A", null, "B"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textDisplay)).getText().toString());
            TextView letter = row.findViewById(R.id.textLetter);
            assertEquals(letters[i] == null ? View.GONE : View.VISIBLE, letter.getVisibility());
            if (letters[i] != null) assertEquals(letters[i], letter.getText().toString());
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-list.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
