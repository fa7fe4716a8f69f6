// Stands for Hilt's ActivityComponentBuilder (renamed).
package builders;

import android.app.Activity;

public interface ActivityBuilder {
    ActivityBuilder activity(Activity activity);

    Object build();
}
