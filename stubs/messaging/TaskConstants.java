// Stand-in for Firebase Messaging's pending-intent flags constant (renamed in the build; not served).
package messaging;

public final class TaskConstants {
  public static final int flags = 0;
}
