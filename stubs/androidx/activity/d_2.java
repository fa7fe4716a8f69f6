// Stand-in for an R8-merged lambda class that the build placed in androidx.activity (no such class
// is served): a Runnable of a kind on a target. The bodies behind its kinds are not in the tree; the
// screens that post it have no view for their results, so running it changes nothing.
package androidx.activity;

public class d_2 implements Runnable {
  public final Object target;
  public final int kind;

  public d_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
