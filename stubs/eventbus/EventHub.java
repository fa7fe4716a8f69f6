// Stand-in for ExoPlayer 2.14 (bundled in the build)'s util.ListenerSet (renamed in the build): its per-listener event and its
// iteration-finished event.
package eventbus;

public final class EventHub {
  public interface Listener {
    void invoke(Object listener);
  }

  public interface Filter {
    void onEvents(Object listener, Events events);
  }
}
