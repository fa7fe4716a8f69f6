/*
 * Contract for filling the edit activity's dependencies.
 */
package app.edit;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

public interface EditActivityInjector {
    void inject(EditActivity injectee);
}
