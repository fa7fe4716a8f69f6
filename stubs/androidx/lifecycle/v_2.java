// Stand-in for an R8-renamed value holder (the renamed name is served by no registry): the value it
// holds (a).
package androidx.lifecycle;

public class v_2 {
  public Object a;

  public v_2(Object value) {
    a = value;
  }
}
