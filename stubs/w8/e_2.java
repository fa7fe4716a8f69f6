// Stand-in for Firebase components' ComponentFactory as the build renamed it: makes the instance from the
// container.
package w8;

public interface e_2<T> {
  T e(c_2 container);
}
