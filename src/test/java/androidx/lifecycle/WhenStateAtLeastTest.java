/*
 * Calls the suspending whenStateAtLeast directly, passing the block and a hand-made Continuation
 * that logs whatever it is resumed with. The lifecycle is moved between CREATED, STARTED and
 * RESUMED. The block first runs when STARTED is reached. Its result is held back while the state
 * is below STARTED, even after the CompletableDeferred it waits on has completed.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// In Java: from Kotlin the copy's whenStateAtLeast and lifecycle-runtime-ktx's own would be ambiguous.
@RunWith(RobolectricTestRunner.class)
public class WhenStateAtLeastTest implements LifecycleOwner {
  /**
   * This constructor checks that it is used on the main thread, and the Robolectric runner
   * supplies one.
   */
  private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Test
  public void blockRunsWhileStartedAndWaitsBelowIt() {
    lifecycle.setCurrentState(Lifecycle.State.CREATED);
    List<Object> log = new ArrayList<>();
    // The null parent leaves the deferred unattached to any job, so only complete() ends the wait.
    CompletableDeferred<String> gate = CompletableDeferredKt.CompletableDeferred(null);
    // CREATED is below STARTED, so the call suspends at once and returns COROUTINE_SUSPENDED
    // without running the block.
    Object started = WhenStateAtLeastKt.whenStateAtLeast(lifecycle, Lifecycle.State.STARTED,
        (scope, cont) -> {
          log.add("ran");
          return gate.await(cont);
        },
        new Continuation<Object>() {
          @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
          // Kotlin's Result is an inline class, so a success arrives here as the plain value; this
          // is why "done" itself ends up in the log.
          @Override public void resumeWith(Object result) { log.add(result); }
        });
    assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), started);
    assertEquals(List.of(), log);

    lifecycle.setCurrentState(Lifecycle.State.STARTED);
    assertEquals(List.of("ran"), log);

    // The gate is completed while the state is below STARTED, so the outer continuation is not
    // resumed yet.
    lifecycle.setCurrentState(Lifecycle.State.CREATED);
    gate.complete("done");
    assertEquals(List.of("ran"), log);
    // RESUMED is at least STARTED, so the held result is now delivered.
    lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    assertEquals(List.of("ran", "done"), log);
  }
}
