// Stand-in for an R8-renamed value holder that the build placed in androidx.lifecycle (the renamed
// name is served by no registry): the value it holds.
package androidx.lifecycle;

public class ValueHolder {
  public Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
