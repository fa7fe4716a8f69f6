// Stands for Hilt's service injection entry point (renamed).
package factories;

public final class ServiceInjection {
    private ServiceInjection() {}

    public interface Injector {
        void inject();
    }
}
