/*
 * ForegroundObserver, once added to a lifecycle, keeps AppForeground.isForeground true while the
 * lifecycle is at least started and false below that.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.junit.Test;

public class ForegroundObserverTest implements LifecycleOwner {
  /**
   * createUnsafe skips the main-thread check, so this plain JUnit test needs no Robolectric
   * looper.
   */
  private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Test
  public void flagIsSetFromStartToStop() {
    AppForeground app = new AppForeground();
    lifecycle.addObserver(new ForegroundObserver(app));
    lifecycle.setCurrentState(Lifecycle.State.CREATED);
    assertFalse(app.isForeground);
    // Jumping from CREATED to RESUMED sends the start and resume events in turn, and the flag is
    // true afterwards.
    lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    assertTrue(app.isForeground);
    // Falling back to CREATED sends the pause and stop events, which clear the flag.
    lifecycle.setCurrentState(Lifecycle.State.CREATED);
    assertFalse(app.isForeground);
  }
}
