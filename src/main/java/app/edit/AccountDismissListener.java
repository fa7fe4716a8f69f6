/*
 * Dialog dismiss callback whose action depends on an integer kind. Kind 0 treats the host as the
 * edit screen and refreshes its account label from that activity's current account. Any other kind
 * treats the host as the main screen and calls its rateOrExit. The kind must match the host's real
 * class, or the cast throws ClassCastException.
 */
package app.edit;

import android.accounts.Account;
import android.content.DialogInterface;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import base.ThemedActivity;

public final class AccountDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the branch in onDismiss: 0 for the edit screen, any other value for the main screen.
     */
    public final int kind;

    public final ThemedActivity host;

    public AccountDismissListener(ThemedActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                final EditActivity editActivity = (EditActivity) host;
                // Nothing is written if the cached lookup finds no view; a null account or a null
                // account name both show "Default".
                LsTextView lsTextView = (LsTextView) editActivity.findCachedView(R.id.textAccountName);
                if (lsTextView != null) {
                    String str;
                    Account account = editActivity.account;
                    if (account != null) {
                        str = account.name;
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        str = "Default";
                    }
                    lsTextView.setText(str);
                    return;
                }
                return;
            }
            default: {
                ((MainActivity) host).rateOrExit();
                return;
            }
        }
    }
}
