// Stand-in for Firebase components' Dependency as the build renamed it: the class, its kind (1 required)
// and how it is injected (0 directly).
package w8;

public class k_2 {
  public final Class<?> a;
  public final int b;
  public final int c;

  public k_2(Class<?> type, int kind, int injection) {
    a = type;
    b = kind;
    c = injection;
  }
}
