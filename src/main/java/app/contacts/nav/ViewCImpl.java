/*
 * Supplies the text styler to the app's custom text widgets, reading it from textStyleProvider of
 * the singleton.
 */
package app.contacts.nav;

import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;

public final class ViewCImpl 
        
        // Имплементация компонента уровня View.
        
        extends ViewComponentBase 
    
{
    public final SingletonCImpl singletonCImpl;

    public ViewCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final void injectLsTextView(LsTextView view) {
        // LsTextView and LsEditText both take their TextViewStyler from this one provider, so
        // their styling has a single source.
        view.styler = singletonCImpl.textStyleProvider.get();
    }

    @Override
    public final void injectLsEditText(LsEditText text) {
        text.styler = singletonCImpl.textStyleProvider.get();
    }
}
