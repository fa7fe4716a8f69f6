/*
 * Lets GroupActivity inject its own fields by casting its generated component to this type and
 * passing itself.
 */
package groupui;

import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;

/** Supplies a GroupActivity's dependencies (Hilt's GroupActivity_GeneratedInjector). */
public interface GroupActivityInjector {
    void injectGroupActivity(GroupActivity activity);
}
