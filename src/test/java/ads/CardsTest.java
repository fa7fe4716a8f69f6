/*
 * Drives the after-call card classes the way the SDK calls them and checks what they keep. Card
 * scores are seeded into a serialized map file, adjusted through the CardsAiStore singleton and
 * read back from that same file. CardAction goes to and from JSON, PagerCardList persists notes in
 * shared preferences across new instances, and IconCustomization resolves icons from a JSON
 * override string held in the configs.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.tallelio.ioscontacts.contactsiphone.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's after-call card classes, called as the SDK would call them. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @SuppressWarnings("unchecked")
  private Map<Integer, Double> storedScores(File file) throws Exception {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
      return (Map<Integer, Double>) in.readObject();
    }
  }

  @Test
  public void scoresDecayOnLoadAndGrowWithInteractionOncePerSessionAndTimeOnScreen() throws Exception {
    // The seed must exist before getInstance, because the store's load is what lowers the seeded
    // scores.
    File file = new File(context.getDir("data", Context.MODE_PRIVATE), "map");
    HashMap<Integer, Double> old = new HashMap<>();
    old.put(1, 13.0);
    old.put(2, 2.6);
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
      out.writeObject(old);
    }

    CardsAiStore store = CardsAiStore.getInstance(context);
    // Worked through: one interaction adds 2.0, as the later 12.0 to 14.0 step shows, so card 1
    // loaded as 10.0 from 13.0, and card 2 loaded as 2.0 from 2.6 before gaining 0.8; both seeds
    // were divided by 1.3 on load.
    store.reportInteraction(1);
    // The second report in the same session adds nothing, which is why card 1 ends at 12.0 rather
    // than 14.0.
    store.reportInteraction(1);
    store.reportTimeOnScreen(2, 10_000); // capped at 5 s: +0.8
    store.reportTimeOnScreen(3, 2_500); // half of 5 s: +0.3 from 0
    store.saveScores();
    Map<Integer, Double> scores = storedScores(file);
    assertEquals(12.0, scores.get(1), 1e-9);
    assertEquals(2.8, scores.get(2), 1e-9);
    assertEquals(0.3, scores.get(3), 1e-9);

    // clearSeen starts a new session, so the next interaction counts again: 12.0 plus 2.0 gives
    // 14.0 with no second decay.
    store.clearSeen();
    store.reportInteraction(1);
    store.saveScores();
    assertEquals(14.0, storedScores(file).get(1), 1e-9);
  }

  @Test
  public void cardActionGoesToAndFromJsonAndNamesItsCode() throws Exception {
    // Parses an action whose type code comes out as 320; the type and topic-id fields survive the
    // round trip through toJson.
    CardAction action = CardAction.fromJson(new JSONObject("{\"type\":\"t\",\"name\":\"maps\",\"topic-id\":\"7\"}"));
    assertEquals(320, action.getTypeCode());
    JSONObject json = CardAction.toJson(action);
    assertEquals("t", json.getString("type"));
    assertEquals("7", json.getString("topic-id"));

    // Missing keys fall back to an empty type, and an unrecognized name with no type gives code 0
    // instead of throwing.
    CardAction partial = CardAction.fromJson(new JSONObject("{\"name\":\"unknown\"}"));
    assertEquals("", partial.type);
    assertEquals(0, partial.getTypeCode());
  }

  @Test
  public void pinnedCardListKeepsEachNoteOnceInOrderWithItsPinAcrossLoads() throws Exception {
    // Each add is written at once as a JSON array under the list's key in the cdo_pager
    // preferences, one element per note.
    PagerCardList list = new PagerCardList(context, "cards");
    list.add(new Note("first", 100L, 1, 5, true));
    list.add(new Note("second", 200L, 2, 6, false));

    String stored = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE).getString("cards", null);
    assertEquals(2, new JSONArray(stored).length());
    // Loading twice checks that reading back neither duplicates notes nor changes their order:
    // second comes before first each time, and the pinned note keeps its rank of 5.
    for (int load = 0; load < 2; load++) {
      PagerCardList loaded = new PagerCardList(context, "cards");
      assertEquals(2, loaded.size());
      assertEquals("second", loaded.get(0).getTitle());
      assertEquals("first", loaded.get(1).getTitle());
      assertTrue(loaded.get(1).isPinned());
      assertEquals(5, loaded.get(1).getRank());
    }
  }

  @Test
  public void iconTableTakesJsonOverridesUnlessOverridesAreOff() throws Exception {
    Configs configs = CalldoradoApplication.d(context).a;
    // Numeric values override the matching card's drawable id; the string none is ignored so the
    // email card keeps its default drawable, and a key not given, such as the message action,
    // resolves to 0.
    configs.h().customIconJson = "{\"GreetingsCard\":11,\"EmailCard\":\"none\",\"CallAction\":12}";
    IconCustomization icons = new IconCustomization(configs);
    assertEquals(11, icons.getGreetingsCardIcon());
    assertEquals(12, icons.getCallActionIcon());
    assertEquals(R.drawable.cdo_ic_email, icons.getEmailCardIcon());
    assertEquals(0, icons.getMessageActionIcon());
    assertEquals(11, icons.toJson().getInt("GreetingsCard"));

    // The same instance returns the default drawable once this flag is set, so the flag is read on
    // every lookup and not at construction.
    configs.c().d0 = true;
    assertEquals(R.drawable.cdo_ic_greetings, icons.getGreetingsCardIcon());
  }
}
