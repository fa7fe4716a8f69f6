/*
 * One member-injection method that sets an LsEditText's injected fields.
 */
package widgets;

import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText;

public interface LsEditTextInjector {
    void injectLsEditText(LsEditText text);
}
