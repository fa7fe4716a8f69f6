/*
 * Injection hook the detail activity base calls on its generated component.
 */
package ui.detail;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

public interface ActivityInjector {
    public void inject(DetailActivity detailActivity);
}
