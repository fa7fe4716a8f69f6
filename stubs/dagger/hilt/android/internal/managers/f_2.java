// Stands for Hilt's ViewComponentManager entry point under obfuscated names: a_2 hands out the view builder.
package dagger.hilt.android.internal.managers;

import builders.ViewBuilder;

public final class f_2 {
    private f_2() {}

    public interface a_2 {
        ViewBuilder g();
    }
}
