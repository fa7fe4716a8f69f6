/*
 * One member-injection method that sets an LsTextView's injected fields.
 */
package widgets;

import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;

public interface LsTextViewInjector {
    void injectLsTextView(LsTextView view);
}
