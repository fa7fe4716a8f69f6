/*
 * Sits between SingletonCImpl and each ActivityCImpl: it keeps a lifecycle object behind
 * retainedComponentProvider and hands out ActivityRetainedComponentBuilder instances that pass
 * both components down.
 */
package app.contacts.nav;

import builders.ActivityBuilder;
import javax.inject.Provider;
import retained.RetainedLifecycle;
import scope.ScopedProvider;

public final class ActivityRetainedCImpl 
        
        // Имплементация компонента, переживающего пересоздание Activity.
        
        extends ActivityRetainedComponentBase 
      
{
    public final ActivityRetainedCImpl self = this;

    public final SingletonCImpl singletonCImpl;

    public Provider retainedComponentProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) 
    {

        this.singletonCImpl = singletonCImpl;

        // The provider is wrapped once here, so every call to a() goes through the same
        // ScopedProvider wrapper.
        this.retainedComponentProvider = ScopedProvider.wrap(new RetainedLifecycleProvider<>());
    }

    @Override
    public final RetainedLifecycle a() {
        // The cast is needed because the field is a raw Provider; RetainedLifecycleProvider
        // supplies the object.
        return (RetainedLifecycle) retainedComponentProvider.get();
    }

    @Override
    public final ActivityBuilder b() {
        // Each call returns a new builder that carries this component and the singleton.
        return new ActivityRetainedComponentBuilder(singletonCImpl, self);
    }

    public static final class RetainedLifecycleProvider<T> 
        
            implements Provider<T> 
    {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // A new object on every call; any reuse has to come from the ScopedProvider wrapper.
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
