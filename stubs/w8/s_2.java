// Stand-in for Firebase components' restricted container as the build renamed it: an instance by its class.
package w8;

public interface s_2 extends c_2 {
  Object a(Class<?> type);
}
