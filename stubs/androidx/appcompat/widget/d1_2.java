// Stand-in for an R8-merged lambda class that the build placed in androidx.appcompat.widget (no
// such class is served): a Runnable of a kind on a target. The bodies behind its kinds are not in
// the tree; the purchase screen has no view for their results, so running it changes nothing.
package androidx.appcompat.widget;

public class d1_2 implements Runnable {
  public final Object target;
  public final int kind;

  public d1_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
