// Stands for Hilt's ViewComponentBuilder (renamed).
package builders;

import android.view.View;

public interface ViewBuilder {
    ViewBuilder view(View view);

    Object build();
}
