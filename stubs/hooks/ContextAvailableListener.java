// Stands for androidx.activity's OnContextAvailableListener (renamed).
package hooks;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface ContextAvailableListener extends OnContextAvailableListener {}
