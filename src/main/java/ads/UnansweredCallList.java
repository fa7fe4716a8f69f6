/*
 * Keeps unanswered calls as one string in the default SharedPreferences, with items separated by
 * itemSeparator and each item's fields (number, name, date, amount, dismiss flag, pressed flag)
 * separated by fieldSeparator. Each change rewrites the string and saves it, and most public
 * methods reset the list to empty when parsing throws. addItem either adds a new item or bumps an
 * existing number's amount and date, then sorts; getNextCall drops stale or same-number items from
 * the head; notifyCallCompleted removes items for a finished call's number.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class UnansweredCallList {

    public static final String TAG = "aak";
    private static UnansweredCallList instance;
    /**
     * Every stored item ends with itemSeparator. Neither separator holds a regex metacharacter, so
     * String.split matches them literally.
     */
    private String list, itemSeparator = "_;@", fieldSeparator = "_,@";
    private Context context;

    private UnansweredCallList(Context context) {

        this.context = context;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        list = sp.getString("unanswered_calls_linked_list", "");
        Logger.log(TAG, "StringLinkedList: " + list);
        // A stored string that is only one separator counts as empty.
        if (TextUtils.equals(itemSeparator, list)) {
            list = "";
        }
    }


    /**
     * Items with a higher amount come first, and equal amounts go newest date first: amounts 2 and
     * 1 put the 2 first, and equal amounts with dates 500 and 900 put 900 first. split drops the
     * empty string after the trailing separator, so it is not sorted as an item.
     */
    private void sortList() {
        Logger.log(TAG, "sortList");

        String[] arr = list.split(itemSeparator);
        Arrays.sort(arr, new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                long date1, date2;
                int pressed1, pressed2;

                date1 = Long.parseLong(getFieldValue(obj1, 2));
                date2 = Long.parseLong(getFieldValue(obj2, 2));

                pressed1 = Integer.parseInt(getFieldValue(obj1, 3));
                pressed2 = Integer.parseInt(getFieldValue(obj2, 3));


                if (pressed1 < pressed2) {
                    return 1;
                } else if (pressed1 > pressed2) {
                    return -1;
                }

                if (date1 > date2) {
                    return -1;
                } else if (date1 < date2) {
                    return 1;
                }

                return 0;
            }
        });

        list = "";
        for (String s : arr) {
            list += s + itemSeparator;
        }

        saveChanges();
    }

    private void saveChanges() {
        Logger.log(TAG, "updateChanges");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes in the background; the in-memory list is already updated.
        sp.edit().putString("unanswered_calls_linked_list", list).apply();
        Logger.log(TAG, "StringLinkedList: " + list);

    }

    public void dropFirst() {
        removeFirstItem();
    }

    public void notifyCallCompleted(String number) {
        try {
            Logger.log(TAG, "notifyCallCompleted: " + list);

            if (!list.isEmpty()) {
                String[] arr = list.split(itemSeparator);
                ArrayList<String> remaining = new ArrayList<>();

                for (int i = 0; i < arr.length; i++) {
                    // Matching runs both ways by substring, so a stored "12345" is removed for
                    // "+4512345" and the other way round. A null number throws here, and the catch
                    // clears the whole list.
                    if (!getField(i, 0).contains(number) && !number.contains(getField(i, 0))) {
                        remaining.add(remaining.size(), arr[i]);
                    }
                }

                list = "";

                String item;
                // The update clause appends the item that the body has just read, so each kept
                // item is written once, followed by a separator.
                for (Iterator<String> it = remaining.iterator(); it.hasNext(); list += item + itemSeparator) {
                    item = it.next();
                }

                saveChanges();
            }
        } catch (Exception e) {
            list = "";
            saveChanges();
            Logger.log(TAG, "notifyCallCompleted: " + e.getMessage());
        }
    }

    private String buildItemString(String phoneNumber, String name, long date, boolean dismissWhenCallIsOver, boolean itemWasPressedAlready) {
        Logger.log(TAG, "getNewItemString");

        // A new item always starts with amount 1 and ends with itemSeparator, so prepending it
        // keeps the format.
        return phoneNumber + fieldSeparator + name + fieldSeparator + String.valueOf(date) + fieldSeparator + String.valueOf(1) + fieldSeparator + dismissWhenCallIsOver + fieldSeparator + itemWasPressedAlready + itemSeparator;
    }

    /**
     * Each call discards the old instance and rereads preferences into a new one; a null context
     * returns null.
     */
    public static UnansweredCallList getInstance(Context context) {

        if (instance != null) {
            instance = null;
        }

        if (context != null) {
            synchronized (UnansweredCallList.class) {
                instance = new UnansweredCallList(context);
            }
        }

        return instance;
    }

    public String[] getNextCall(String number) {
        try {
            Logger.log(TAG, "getNextCall: " + list);

            while (true) {
                if (list.isEmpty()) {
                    return null;
                }
                // phoneNumber, name, date, amount, dismissWhenCallIsOver, itemWasPressedAlready
                String[] arr = {getField(0, 0), getField(0, 1), getField(0, 2), getField(0, 3), getField(0, 4), getField(0, 5)};
                long time = System.currentTimeMillis() - Long.parseLong(arr[2]);

                // The head item is returned only if it is under 86400000 ms (24 hours) old and its
                // number differs from the given one. Otherwise it is removed and the loop checks
                // the new head, so an item from 25 hours ago is dropped.
                if (time < 86400000 && !TextUtils.equals(number, arr[0])) {
                    return arr;
                } else {
                    removeFirstItem();
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "getNextCall: " + e);
            list = "";
            saveChanges();

        }

        return null;
    }

    public void addItem(String phoneNumber, String name, long date, boolean dismissWhenCallIsOver, boolean itemWasPressedAlready) {
        try {
            Logger.log(TAG, "addItem");

            // Presence is an exact match of an item's number field, as incrementAmount needs.
            if (list.startsWith(phoneNumber + fieldSeparator) || list.contains(itemSeparator + phoneNumber + fieldSeparator)) {
                incrementAmount(phoneNumber);
            } else {
                // The new item goes in front, but the sort below decides its final place.
                list = buildItemString(phoneNumber, name, date, dismissWhenCallIsOver, itemWasPressedAlready) + list;
            }
            sortList();
        } catch (Exception e) {
            list = "";
            saveChanges();
            Logger.log(TAG, "addItem: " + e.getMessage());
        }
    }

    private int countItems() {
        Logger.log(TAG, "numberOfItems");

        if (list.isEmpty()) {
            return 0;
        }
        String[] no;
        try {
            no = list.split(itemSeparator);
            return no.length;
        } catch (Exception e) {
            Logger.log(TAG, "numberOfItems: " + e.getMessage());
        }
        return 0;
    }

    private void removeFirstItem() {
        try {
            Logger.log(TAG, "clearFirst");

            if (list.isEmpty()) {
                return;
            }
            String[] arr = list.split(itemSeparator);
            // replace removes every copy of the first item's exact text, not just the first one.
            if (list.contains(arr[0] + itemSeparator)) {
                list = list.replace(arr[0] + itemSeparator, "");
            }
            saveChanges();
        } catch (Exception e) {
            list = "";
            saveChanges();
            Logger.log(TAG, "clearFirst: " + e.getMessage());
        }
    }

    private void incrementAmount(String number) {

        Logger.log(TAG, "addToAmount " + number);

        int index = -1;
        // countItems re-splits the list on every pass; the first item whose number field equals
        // the given number wins.
        for (int i = 0; i < countItems(); i++) {
            if (getField(i, 0).equals(number)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // The extra decrement and increment below form the match text from the old amount and
            // the replacement from the new one: item "555_,@Ann_,@1000_,@2" at time 5000 becomes
            // "555_,@Ann_,@5000_,@3".
            int amount = Integer.valueOf(getField(index, 3));
            ++amount;

            // Any other place where the same date-and-amount text appears is rewritten as well.
            list = list.replace(getField(index, 2) + fieldSeparator + String.valueOf(--amount), String.valueOf(System.currentTimeMillis()) + fieldSeparator + String.valueOf(++amount));

        } else {
            Logger.log(TAG, "addToAmount: could not find the item");
        }
    }

    /**
     * Re-splits the whole list on each call; a position or field past the end throws
     * ArrayIndexOutOfBoundsException, which the calling public methods catch by clearing the list.
     */
    private String getField(int position, int field) {
        String[] noti = list.split(itemSeparator);
        String[] fields = noti[position].split(fieldSeparator);
        Logger.log(TAG, "getFieldForPosition " + noti.length + ", " + fields.length);

        return fields[field];
    }

    private String getFieldValue(String item, int field) {
        Logger.log(TAG, "getFieldValue");

        String[] fields = item.split(fieldSeparator);
        return fields[field];

    }
}
