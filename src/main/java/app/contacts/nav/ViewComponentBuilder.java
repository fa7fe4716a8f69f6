/*
 * Collects a View and builds the view-level component from the three parent components it was
 * given.
 */
package app.contacts.nav;

import android.view.View;

import builders.ViewBuilder;

public final class ViewComponentBuilder implements ViewBuilder {
    
    public View view;
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final ActivityCImpl activityCImpl;

    public ViewComponentBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
        // Returns this so the call can be chained before build().
        this.view = view;
        return this;
    }

    @Override
    public ViewCImpl build() {
        // A new ViewCImpl on each call; only singletonCImpl is passed on, because the view
        // component reads nothing else.
        return new ViewCImpl(singletonCImpl);
    }
}
