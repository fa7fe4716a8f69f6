/*
 * Carries the singleton and retained components into the view-model level;
 * ActivityCImpl.fragmentComponentBuilder creates one on each call and wraps it in a
 * ViewModelFactories.InternalFactory.
 */
package app.contacts.nav;

import androidx.lifecycle.ViewModelStore;

import builders.ViewModelBuilder;

public final class ViewModelComponentBuilder implements ViewModelBuilder 
{
    public ViewModelStore viewModelStore;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelComponentBuilder(
            SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}
