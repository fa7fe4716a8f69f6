// Stand-in for the caller-ID SDK's ad waterfall timer (renamed in the build; not served).
package ads;

public class SprintTimer {
  public boolean stopped;

  public void stop() { stopped = true; }
}
