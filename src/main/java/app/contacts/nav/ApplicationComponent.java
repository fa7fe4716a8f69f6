/*
 * Exposes one argument-free method through which the application is injected.
 */
package app.contacts.nav;

/**
 * The application injector that HiltApplicationBase calls once from onCreate.
 */
public interface ApplicationComponent {
    void injectApplication();
}
