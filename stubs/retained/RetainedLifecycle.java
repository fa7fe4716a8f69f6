// Stands for Hilt's ActivityRetainedLifecycle (renamed).
package retained;

public interface RetainedLifecycle {}
