// Stands for Dagger's DoubleCheck (renamed): a provider that builds its value once and keeps it.
package scope;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNSET = new Object();
    private volatile Provider<T> delegate;
    private volatile Object instance = UNSET;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    // Stores the value without Dagger DoubleCheck's check that a recursive get
                    // already stored a different instance.
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> Provider<T> wrap(Provider<T> delegate) {
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider<>(delegate);
    }
}
