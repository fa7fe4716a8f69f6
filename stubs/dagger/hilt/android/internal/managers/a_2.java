// Stands for Hilt's ActivityComponentManager entry point under obfuscated names: a_3 hands out the activity builder.
package dagger.hilt.android.internal.managers;

import builders.ActivityBuilder;

public final class a_2 {
    private a_2() {}

    public interface a_3 {
        ActivityBuilder b();
    }
}
