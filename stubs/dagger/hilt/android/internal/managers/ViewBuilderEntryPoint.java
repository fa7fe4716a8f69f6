// Stands for Hilt's ViewComponentManager entry point (ViewComponentBuilderEntryPoint, renamed): it
// hands out the view builder.
package dagger.hilt.android.internal.managers;

import builders.ViewBuilder;

public interface ViewBuilderEntryPoint {
    ViewBuilder viewBuilder();
}
