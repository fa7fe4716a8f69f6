// Stand-in for Glide's ArrayPool as the build renamed it: take an array of at least a size (d), give it back (c).
package q3;

public interface b_2 {
  <T> T d(int size, Class<T> arrayClass);

  void c(Object array);
}
