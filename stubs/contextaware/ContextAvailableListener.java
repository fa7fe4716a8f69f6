// Stands for androidx.activity's OnContextAvailableListener (renamed).
package contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface ContextAvailableListener extends OnContextAvailableListener {}
