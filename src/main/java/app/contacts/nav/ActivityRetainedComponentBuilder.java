/*
 * Collects an Activity and builds an ActivityCImpl tied to the singleton and retained components
 * given at construction.
 */
package app.contacts.nav;

import android.app.Activity;

import builders.ActivityBuilder;

public final class ActivityRetainedComponentBuilder implements ActivityBuilder {
    
    public Activity activity;
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityRetainedComponentBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder activity(Activity activity) {
        // Returns this so the call can be chained before build().
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityCImpl build() {
        // Each call returns a new ActivityCImpl that shares the two parent components.
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
}
