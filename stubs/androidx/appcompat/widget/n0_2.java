// Stand-in for an R8-renamed appcompat-internal holder whose listener interface (a_2) the build's
// merged lambdas implement (no such class is served).
package androidx.appcompat.widget;

public final class n0_2 {
  public interface a_2 {
  }
}
