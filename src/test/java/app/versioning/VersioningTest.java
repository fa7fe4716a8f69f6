/*
 * Checks four small behaviours that run through Firebase, Crashlytics and Glide types, each
 * reached through AppCacheManager built from a different constructor argument. The first test
 * builds LibraryVersion components and runs their factories against a container lambda that
 * returns the application. It then passes the results, together with a registrar, to
 * UserAgentProvider. The other tests point AppCacheManager at a file store, a byte-array pool, an
 * ad network config or an analytics connector, and check what comes out. Robolectric supplies the
 * Application that serves as context, package name and files directory.
 */
package app.versioning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Component;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersioningTest {
  /**
   * Robolectric creates this application for each test, so its files directory and package name
   * are real values the assertions can compare against.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  @SuppressWarnings("unchecked")
  public void userAgentJoinsTheRegisteredVersionsThenTheGlobalOnes() {
    // Firebase's component runtime: the LibraryVersion set components, each made from the container
    List<Component<?>> components = List.of(
        LibraryVersionComponents.createComponent("fire-core", "20.0.0"),
        LibraryVersionComponents.createComponentWithContext("fire-app", Context::getPackageName));
    // LinkedHashSet keeps the order in which the components were created, and the expected string
    // depends on that order: core first, then app.
    Set<LibraryVersion> versions = new LinkedHashSet<>();
    for (Component<?> c : components) {
      // Each component must advertise LibraryVersion and type 1 before its factory output is cast
      // to LibraryVersion below.
      assertEquals(LibraryVersion.class, c.providedInterface);
      assertEquals(1, c.type);
      // The container lambda ignores the requested type and always returns the application, so the
      // context-based component receives it and takes its version from getPackageName.
      versions.add((LibraryVersion) c.factory.create(type -> app));
    }
    // Only the second component declares a dependency, and it must be on Context, which is what
    // the lambda above hands over.
    assertEquals(Context.class, components.get(1).dependencies.get(0).anInterface);
    // Built with 0, this instance serves as the registrar whose target set is changed further
    // down.
    AppCacheManager registrar = new AppCacheManager(0);
    UserAgentProvider agent = new UserAgentProvider(versions, registrar);
    String base = "fire-core/20.0.0 fire-app/" + app.getPackageName();
    // Example: with package name p the value is "fire-core/20.0.0 fire-app/p", with entries joined
    // by single spaces in set order.
    assertEquals(base, agent.getValue());

    ((Set<LibraryVersion>) registrar.target).add(new LibraryVersionValue("kotlin", "2.2"));
    // The entry is added after the provider was built, yet the expected value ends with it, so
    // getValue must read the registrar's set on every call and append it after the component
    // versions.
    assertEquals(base + " kotlin/2.2", agent.getValue());
  }

  @Test
  public void cachedSettingsAreReadOrNullWhenMissingOrBroken() throws Exception {
    File dir = app.getFilesDir();
    // The file store maps every name to a file in the application's files directory, so the
    // settings are looked up at the path built on the next line.
    AppCacheManager settings = new AppCacheManager((FileStore) name -> new File(dir, name));
    File file = new File(dir, "com.crashlytics.settings.json");
    // Before anything is written the file is absent, and the expected result is null rather than
    // an exception.
    assertNull(settings.readCachedSettings());
    Files.writeString(file.toPath(), "{\"cache_duration\":3600}");
    // A valid JSON object comes back parsed, so its cache_duration reads as the int 3600.
    assertEquals(3600, settings.readCachedSettings().getInt("cache_duration"));
    Files.writeString(file.toPath(), "not json");
    // Overwriting the file with text that is not JSON must yield null again, so a parse failure is
    // absorbed.
    assertNull(settings.readCachedSettings());
  }

  @Test
  public void streamIsCopiedToTheFileAndTheBufferGoesBackToThePool() throws Exception {
    List<Object> returned = new ArrayList<>();
    // The pool hands out this one 65536-byte buffer for every request, so the returned list can be
    // checked by identity afterwards.
    byte[] buffer = new byte[65536];
    ArrayPool pool = new ArrayPool() {
      @Override public <T> T get(int size, Class<T> arrayClass) { return arrayClass.cast(buffer); }
      @Override public <T> T getExact(int size, Class<T> arrayClass) { return arrayClass.cast(buffer); }
      @Override public <T> void put(T array) { returned.add(array); }
      @Override public <T> void put(T array, Class<T> arrayClass) { returned.add(array); }
      @Override public void clearMemory() {}
      @Override public void trimMemory(int level) {}
    };
    AppCacheManager encoder = new AppCacheManager(pool);
    // 70000 bytes exceed the buffer by 4464, so the copy needs at least two reads, and the nonzero
    // last byte makes the comparison fail if the tail is lost or zeroed.
    byte[] data = new byte[70000];
    data[69999] = 7;
    File file = new File(app.getFilesDir(), "image");
    assertTrue(encoder.encode(new ByteArrayInputStream(data), file, new Options()));
    assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    // The target's parent is a regular file, so opening it fails and encode must report false
    // instead of throwing.
    assertFalse(encoder.encode(new ByteArrayInputStream(data), new File(file, "no-dir"), new Options()));
    // Each encode call, the failing one included, must put the same buffer back exactly once,
    // which gives two entries.
    assertEquals(List.of(buffer, buffer), returned);
  }

  @Test
  public void eventLoggersNameAndFillTheirEvents() {
    // The null third argument leaves the config with only the ad unit and the adapter's class name
    // and format.
    NetworkConfig config = new NetworkConfig("unit-1",
        new NetworkConfig.Adapter("com.ads.Adapter", new NetworkConfig.AdFormat("banner")), null);
    AppCacheManager event = new AppCacheManager(config);
    // The expected map holds exactly the three strings passed to the config above, under the keys
    // ad_unit, format and adapter_class.
    assertEquals(Map.of("ad_unit", "unit-1", "format", "banner", "adapter_class", "com.ads.Adapter"), event.c());

    List<Object> logged = new ArrayList<>();
    Bundle params = new Bundle();
    // The connector lambda records origin, name and bundle in that order, so the comparison below
    // checks all three arguments of the single logged event.
    new AppCacheManager((AnalyticsConnector) (origin, name, b) -> logged.addAll(List.of(origin, name, b))).e(params);
    // Bundle does not override equals, so this passes only if the very params object reaches the
    // connector.
    assertEquals(List.of("clx", "_ae", params), logged);
  }
}
