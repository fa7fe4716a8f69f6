/*
 * An ArrayList of Note items that mirrors itself into the "cdo_pager" SharedPreferences file under
 * a key the caller supplies. The constructor loads any saved JSON array into the list. Each
 * overridden mutator, namely add, set and both forms of remove, writes the whole list back as JSON
 * after the change. Mutators not overridden here, such as clear or addAll, change only memory
 * until saveToPrefs is called. add(Note) inserts at the front rather than appending.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagerCardList extends ArrayList<Note> {

    private static final String TAG = "cgv";
    private Context context;
    private String key;
    private SharedPreferences prefs;

    public PagerCardList(Context context, String key) {
        this.context = context;
        this.key = key;

        prefs = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);
        loadFromPrefs();
    }

    /**
     * Each Note becomes an object with color, title, date, id taken from getRank, and pinned; if a
     * put throws, that object is still appended with the fields set so far.
     */
    private String toJson() {
        JSONArray jsonArray = new JSONArray();

        for (Note aCardItemsLists : this) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("color"   , aCardItemsLists.getColor());
                jsonObject.put("title"   , aCardItemsLists.getTitle());
                jsonObject.put("date"    , aCardItemsLists.getDate());
                jsonObject.put("id"    , aCardItemsLists.getRank());
                jsonObject.put("pinned", aCardItemsLists.isPinned());

            } catch (JSONException e) {

                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        Logger.debug(TAG, "toJsonString: " + jsonArray.toString());
        return jsonArray.toString();
    }

    private void loadFromPrefs() {

        SharedPreferences prefs =
                context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);
        // A missing key leaves the list empty, which is the first-run case.
        String json = prefs.getString(key, null);
        if (json == null) {

            return;
        } else {
            parseJson(json);
            return;
        }

    }

    public void saveToPrefs() {
        String json = toJson();
        // apply() writes asynchronously, and each call stores the full array, not just the change.
        prefs.edit().putString(key, json).apply();


    }

    @Override
    public boolean remove(Object o) {
        // The list is saved even when nothing was removed.
        boolean b = super.remove(o);
        saveToPrefs();
        return b;
    }

    @Override
    public Note set(int index, Note element) {
        Note cardItemsList = super.set(index, element);
        saveToPrefs();
        return cardItemsList;
    }

    private void parseJson(String jsonString) {
        // Clearing first means a fully unparseable string leaves the list empty.
        clear();

        try {
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Note cardItemsLists = new Note(
                            obj.getString("title"),
                            obj.getLong("date"),
                            obj.getInt("color"),
                            obj.getInt("id"),
                            obj.optBoolean("pinned")
                    );
                    // super.add appends without saving; the overridden add would insert at index
                    // 0, reversing the stored order, and would rewrite prefs for every entry.
                    super.add(cardItemsLists);

                } catch (JSONException e) {
                }

            }
        } catch (JSONException e) {
            return;

        }

    }

    @Override
    public Note remove(int index) {
        // An index at or past the end returns null instead of throwing; a negative index still
        // reaches super.remove.
        if(index >= this.size()) {
            return null;
        }
        Note cardItemsList = super.remove(index);
        saveToPrefs();
        return cardItemsList;
    }

    @Override
    public void add(int index, Note element) {
        super.add(index, element);
        saveToPrefs();
    }

    @Override
    public boolean add(Note e) {
        // Example: adding A and then B leaves the list as [B, A].
        add(0, e);
        return true;
    }


}
