// Stands for Hilt's ActivityRetainedComponent (renamed).
package components;

public interface RetainedComponent {}
