// Stand-in for Firebase Messaging's broadcast completion (renamed in the build; not served).
package messaging;

public final class TaskCompletion {
  public interface Callback {
    void complete();
  }
}
