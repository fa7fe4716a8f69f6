// Stand-in for Firebase components' factory of a ready value as the build renamed it.
package w8;

public class a_2 implements e_2<Object> {
  private final Object value;

  public a_2(Object value) {
    this.value = value;
  }

  @Override
  public Object e(c_2 container) {
    return value;
  }
}
