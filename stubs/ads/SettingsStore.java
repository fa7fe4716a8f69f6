// Stand-in for the caller-ID SDK's store of setting items (not served by any registry): the items
// kept as JSON in the preferences "cdo_settings", looked up by their type name.
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import com.calldorado.ui.settings.data_models.SettingFlag;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore {
  private final Context context;
  private final ArrayList<SettingItem> items = new ArrayList<>();

  private SettingsStore(Context context) {
    this.context = context;
  }

  public static SettingsStore load(Context context) {
    SettingsStore store = new SettingsStore(context);
    store.reload();
    return store;
  }

  public static void save(Context context, SettingsStore store) {
    JSONArray array = new JSONArray();
    try {
      for (SettingItem item : store.items) {
        JSONObject json = item.getType().toJson();
        json.put("checked", item.isChecked());
        json.put("flag", item.getFlag().a);
        json.put("default", item.defaultChecked);
        array.put(json);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    prefs(context).edit().putString("items", array.toString()).apply();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("cdo_settings", Context.MODE_PRIVATE);
  }

  public boolean isEmpty() { return items.isEmpty(); }

  public boolean containsName(String name) { return getItem(new SettingType(name)) != null; }

  public void add(SettingItem item) { items.add(item); }

  /** Matches on the type name (SettingType has no equals); null when absent. */
  public SettingItem getItem(SettingType type) {
    for (SettingItem item : items) {
      if (item.getType().getType().equals(type.getType())) return item;
    }
    return null;
  }

  /** Every item back to its default and no flag; not saved. */
  public void reset() {
    for (SettingItem item : items) item.reset();
  }

  /** Reads the saved items again, dropping unsaved changes. */
  public void reload() {
    items.clear();
    try {
      JSONArray array = new JSONArray(prefs(context).getString("items", "[]"));
      for (int i = 0; i < array.length(); i++) {
        JSONObject json = array.getJSONObject(i);
        SettingType type = SettingType.fromJson(json);
        boolean checked = json.optBoolean("checked");
        SettingFlag flag = new SettingFlag(json.optInt("flag", -1));
        if (type != null) items.add(new SettingItem(type, checked, flag, json.optBoolean("default")));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public String toString() { return items.toString(); }
}
