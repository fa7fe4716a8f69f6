// Stands for the empty key set of ViewModel keys that Hilt's generated code passes (renamed).
package collect;

import java.util.Collections;
import java.util.Set;

public final class KeySet {
    public static final KeySet DEFAULT = new KeySet(Collections.<String>emptySet());

    public final Set<String> keys;

    public KeySet(Set<String> keys) {
        this.keys = keys;
    }
}
