/*
 * Fills the contacts provider the rule registers through ContentResolver inserts, launches the
 * main screen, and triggers a pull to refresh so the app reads those contacts into its list.
 * Because the rule runs interactors and Room's live queries synchronously, the adapter, count
 * label and index are settled after a single main-looper idle. Each check lays the list out at a
 * fixed 720 by 1000 pixels so its rows exist as child views that can be read by position. Native
 * graphics on a 360dp-wide xhdpi screen give real drawing for the PNG written to target/.
 */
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;


import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** The contact list over the phone's contacts: refresh, letter headers and count, search, the side index, a tap on a contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainListTest {
    /**
     * Built with false, the rule sets up threading and the provider but grants nothing, so each
     * test chooses its own permissions: launchWith grants them all, and the spinner test runs with
     * none.
     */
    @Rule
    public final ScreenTestRule setting = new ScreenTestRule(false);

    /** A contact of this name; one given as "+..." has only that number. */
    private static void put(ContentResolver resolver, String name) {
        ContentValues raw = new ContentValues();
        raw.put(RawContacts.ACCOUNT_TYPE, "com.google");
        raw.put(RawContacts.ACCOUNT_NAME, "me@gmail.com");
        // The raw contact is inserted first, and the id parsed from its returned URI links the
        // data row below to it.
        long rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, raw));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, rawId);
        // A name beginning with "+" is stored as a phone number row instead of a structured name,
        // which gives a contact known only by its number.
        boolean number = name.startsWith("+");
        row.put(Data.MIMETYPE, number ? Phone.CONTENT_ITEM_TYPE : StructuredName.CONTENT_ITEM_TYPE);
        row.put(number ? Phone.NUMBER : StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, row);
    }

    /** Launches the main screen with every permission granted over a phone holding these contacts, synced by a pull to refresh. */
    private static MainActivity launchWith(String... contacts) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : contacts) put(resolver, name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after launch the count is zero; the contacts reach the list only through the
        // refresh triggered next.
        assertEquals("0 contacts", ((TextView) activity.findViewById(R.id.textCountContacts)).getText().toString());
        // a pull to refresh, as SwipeRefreshLayout reports it
        new app.main.ui.MainRefreshHandler(activity).onRefresh();
        // Idling delivers the refresh's results to the views before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView laidOutList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.contacts);
        // 720 px is 360 dp at xhdpi's factor of two, the configured width; measuring and laying
        // out by hand makes RecyclerView bind rows now, so getChildAt(i) is adapter position i
        // while the list is unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    @Test
    public void refreshShowsThePhonesContactsSortedUnderLetters() throws Exception {
        // The contacts are inserted out of order and with one lower-case name, and the expected
        // order ignores case.
        MainActivity activity = launchWith("Bob Stone", "anna Smith", "Alan Turing");
        assertEquals("3 contacts", ((TextView) activity.findViewById(R.id.textCountContacts)).getText().toString());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
        RecyclerView list = laidOutList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"Alan Turing", "anna Smith", "Bob Stone"};
        // Only the first contact under each letter shows its header; the second A contact has it
        // GONE.
        String[] letters = {"A", null, "B"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textDisplay)).getText().toString());
            TextView letter = row.findViewById(R.id.textLetter);
            assertEquals(letters[i] == null ? View.GONE : View.VISIBLE, letter.getVisibility());
            if (letters[i] != null) assertEquals(letters[i], letter.getText().toString());
        }

        // The whole window is drawn into a bitmap and saved as a PNG for viewing; nothing compares
        // it.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-list.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theSortSettingReordersTheList() {
        MainActivity activity = launchWith("Alan Turing", "Bob Stone");
        // Setting the sort order preference to 1 must re-sort the shown list by itself, so after
        // the idle the two contacts have swapped places.
        activity.getPrefs().getSortOrder().set(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOutList(activity);
        assertEquals("Bob Stone", ((TextView) list.getChildAt(0).findViewById(R.id.textDisplay)).getText().toString());
        assertEquals("Alan Turing", ((TextView) list.getChildAt(1).findViewById(R.id.textDisplay)).getText().toString());
    }

    @Test
    public void searchFiltersBySortKeyAndHidesTheIndex() {
        MainActivity activity = launchWith("Bob Stone", "Joanna Lee", "Alan Turing");
        ((EditText) activity.findViewById(R.id.search)).setText("AN");
        RecyclerView list = laidOutList(activity);
        // The query "AN" keeps the two names that contain "an" in any case and drops the third,
        // leaving them in sorted order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alan Turing", ((TextView) list.getChildAt(0).findViewById(R.id.textDisplay)).getText().toString());
        assertEquals("Joanna Lee", ((TextView) list.getChildAt(1).findViewById(R.id.textDisplay)).getText().toString());
        // While a query is entered, the side letter index is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.alphabets).getVisibility());

        ((EditText) activity.findViewById(R.id.search)).setText("");
        // Clearing the query restores all three contacts and the index; the adapter count is read
        // without a new layout.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alphabets).getVisibility());
    }

    @Test
    public void aLetterTapScrollsToItsFirstContactAndHashToANumberOnlyOne() {
        String[] names = new String[27];
        // Names run from "Alex 0" to "Zlex 25", one per letter from A to Z, so each letter heads
        // exactly one contact.
        for (int i = 0; i < 26; i++) names[i] = (char) ('A' + i) + "lex " + i;
        names[26] = "+1 555 0100";
        MainActivity activity = launchWith(names);
        RecyclerView list = laidOutList(activity);
        // a contact with only a number stands under #, sorted first
        View row = list.getChildAt(0);
        assertEquals("+1 555 0100", ((TextView) row.findViewById(R.id.textDisplay)).getText().toString());
        assertEquals("#", ((TextView) row.findViewById(R.id.textLetter)).getText().toString());
        // the side index's rows for M, then #
        new app.main.ui.ScrollToLetterAction(activity).invoke(list, 12);
        // Index row 12 is M, and the number-only contact at position 0 shifts every lettered
        // contact down by one, so M's contact sits at 13; the fresh layout applies the scroll
        // before the first visible position is read.
        laidOutList(activity);
        assertEquals(13, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Row 26 comes after the 26 letters and is #, which scrolls back to the number-only
        // contact at position 0.
        new app.main.ui.ScrollToLetterAction(activity).invoke(list, 26);
        laidOutList(activity);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aPullWithoutTheContactsPermissionEndsItsSpinner() {
        // Under this rule nothing is granted, so the refresh cannot read contacts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        // a pull, as SwipeRefreshLayout starts its spinner and reports it
        swipeRefresh.setRefreshing(true);
        // The spinner is started by hand, as SwipeRefreshLayout would do before calling onRefresh,
        // and the handler must stop it even though the read is refused.
        new app.main.ui.MainRefreshHandler(activity).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipeRefresh.isRefreshing());
    }

    @Test
    public void aContactTapOpensItsDetail() {
        MainActivity activity = launchWith("Bob Stone");
        RecyclerView list = laidOutList(activity);
        list.getChildAt(0).findViewById(R.id.textDisplay).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The contact is read back from the app's DAO, so the id and lookupKey are compared with
        // the values the app stored after syncing.
        model.Contact bob = activity.contactDao.getAll().get(0);
        assertEquals(bob.id, detail.getLongExtra("id", -1));
        assertEquals(bob.lookupKey, detail.getStringExtra("lookupKey"));
    }
}
