/*
 * Writes events through EventStore into a temporary folder, with a limit of 2 taken from
 * SettingsController, then lists, reads and deletes the files. Each event file is numbered from
 * one counter shared by all sessions, and a marked event carries a trailing underscore. A file
 * placed under native-reports is listed together with the event files and deleted with them.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import reports.CrashReport.Session.Event;
import settings.SettingsController;

public class EventStoreTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * File names are compared rather than File objects, so the order of the listing can be checked
   * against plain strings.
   */
  private static List<String> names(List<File> files) {
    List<String> names = new ArrayList<>();
    for (File f : files) names.add(f.getName());
    return names;
  }

  @Test
  public void recordsNumberedEventsTrimsUnmarkedOnesAndListsReadsAndDeletesThem() throws Exception {
    FileStore files = new FileStore(tmp.getRoot());
    // The 2 passed here is the limit that makes the store trim old events of a session.
    EventStore store = new EventStore(files, new SettingsController(2));
    store.recordEvent(new Event("a"), "s1", false);
    // The third argument marks this event, and the listing shows the mark as a trailing "_" on its
    // file name.
    store.recordEvent(new Event("b"), "s1", true);
    store.recordEvent(new Event("c"), "s1", false);
    // A non-ASCII name must read back intact, so writing and reading have to agree on one
    // encoding.
    store.recordEvent(new Event("dü"), "s1", false);
    store.recordEvent(new Event("e"), "s2", false);
    EventStore.writeFile(new File(tmp.getRoot(), "native-reports/a-native"), "n");

    // the oldest unmarked event of s1 went past the limit of 2; the callback event "_" stays
    List<File> all = store.listAllEventFiles();
    // Numbers are zero-padded to ten digits so that name order matches numeric order.
    // event0000000000 is the trimmed one, and s2's event took number 4 from the shared counter.
    assertEquals(List.of("event0000000001_", "event0000000002", "event0000000003", "event0000000004",
        "a-native"), names(all));
    assertEquals("{\"type\":\"dü\"}", EventStore.readFile(all.get(2)));
    // The session written last comes first.
    assertEquals(List.of("s2", "s1"), new ArrayList<>(store.listSessionIds()));

    // Deletion covers every listed file, the native report included.
    store.deleteFiles(all);
    assertTrue(store.listAllEventFiles().isEmpty());
  }
}
