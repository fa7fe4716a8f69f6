/*
 * Checks that the number map saved by one CallNumberStore is persisted and read back by a fresh
 * store built on the same context, and that a null map never overwrites what was saved.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.calldorado.CalldoradoApplication;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallNumberStoreTest {
  @Test
  public void numberMapIsKeptInItsFileAndReadBackByTheNextStore() {
    Context context = RuntimeEnvironment.getApplication();
    CallNumberStore store = new CallNumberStore(context, CalldoradoApplication.d(context).a);
    assertTrue(store.getNumberMap().isEmpty());

    HashMap<String, String> map = new HashMap<>();
    map.put("+4512345678", "Bo");
    store.setNumberMap(map);

    // A second store is built so the assertion reads the map from storage rather than from the
    // first instance's memory.
    CallNumberStore next = new CallNumberStore(context, CalldoradoApplication.d(context).a);
    assertEquals(map, next.getNumberMap());
    // Passing null leaves the stored map untouched, so the read still returns the single saved
    // entry.
    next.setNumberMap(null);
    assertEquals(map, next.getNumberMap());
  }
}
