// Stands for Hilt's DefaultViewModelFactories (renamed): the factory an activity component hands out.
package factories;

import builders.ViewModelBuilder;
import collect.KeySet;

public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static final class InternalFactory {
        public final KeySet keySet;
        public final ViewModelBuilder viewModelComponentBuilder;

        public InternalFactory(KeySet keySet, ViewModelBuilder viewModelComponentBuilder) {
            this.keySet = keySet;
            this.viewModelComponentBuilder = viewModelComponentBuilder;
        }
    }

    public interface ActivityEntryPoint {
        InternalFactory fragmentComponentBuilder();
    }
}
