// Stands for Hilt's ActivityRetainedComponentManager internals under obfuscated names: the service
// builder entry point (a_2), the retained-lifecycle entry point (c_3) and the retained lifecycle (d_2).
package dagger.hilt.android.internal.managers;

import builders.ServiceBuilder;
import retained.RetainedLifecycle;

public final class c_2 {
    private c_2() {}

    public interface a_2 {
        ServiceBuilder c();
    }

    public interface c_3 {
        RetainedLifecycle a();
    }

    public static final class d_2 implements RetainedLifecycle {}
}
