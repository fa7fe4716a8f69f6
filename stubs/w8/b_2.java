// Stand-in for Firebase components' Component as the build renamed it: the interface it provides, its
// dependencies, its kind (d; 1 is one of a set) and its factory (e), made through the builder b_3.
package w8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2<T> {
  public final Class<T> type;
  public final List<k_2> dependencies;
  public final int kind;
  public final e_2<T> factory;

  private b_2(Class<T> type, List<k_2> dependencies, int kind, e_2<T> factory) {
    this.type = type;
    this.dependencies = Collections.unmodifiableList(dependencies);
    this.kind = kind;
    this.factory = factory;
  }

  public static <T> b_3<T> a(Class<T> type) {
    return new b_3<>(type);
  }

  public static class b_3<T> {
    private final Class<T> type;
    private final List<k_2> dependencies = new ArrayList<>();
    public int d;
    public e_2<T> e;

    b_3(Class<T> type) {
      this.type = type;
    }

    public b_3<T> a(k_2 dependency) {
      dependencies.add(dependency);
      return this;
    }

    public b_2<T> b() {
      if (e == null) throw new IllegalStateException("Missing required property: factory.");
      return new b_2<>(type, dependencies, d, e);
    }
  }
}
