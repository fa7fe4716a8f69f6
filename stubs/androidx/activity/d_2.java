// Stand-in for an R8 merged-lambda Runnable of the caller-ID SDK that the build placed in
// androidx.activity (no such class is served). The SDK's steps are not rebuilt: running it does
// nothing.
package androidx.activity;

public final class d_2 implements Runnable {
  public final Object target;
  public final int type;

  public d_2(Object target, int type) {
    this.target = target;
    this.type = type;
  }

  @Override
  public void run() {}
}
