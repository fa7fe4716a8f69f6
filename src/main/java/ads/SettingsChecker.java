/*
 * Triggers uploads of settings-related data. runChecks sends the remote settings when they exist,
 * constructs a ProtectionSender, then calls checkForSend with the type "protection". checkForSend
 * uploads only when values held in the configs disagree.
 */
package ads;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.UpgradeUtil;

public class SettingsChecker {

    private static final String TAG = "dR0";

    public void runChecks(Context context )
    {
        SettingsModel remote;

        remote = CalldoradoApplication.d(context).a.h().getRemoteSettings();
        if(remote != null) {
            new SettingsSender().send(context, remote);
        }
        // The ProtectionSender is constructed and not kept; its constructor is the only call made
        // on it.
        new ProtectionSender(context, TAG);
        checkForSend(context, "protection");
    }

    public void checkForSend(Context mContext, String type){
        CalldoradoApplication config = CalldoradoApplication.d(mContext);
        Configs cfg = config.a;
        Logger.debug(TAG, "checkForSend cfg.getSSTID(): " + cfg.c().G
                + ", cfg.getCSTID(): " + cfg.c().I
                + ", cfg.getSCLID(): " + cfg.c().J);
        // Uploads when c().G differs from c().I; otherwise uploads when a change list exists and
        // its id differs from c().J, so each call makes at most one upload.
        if (cfg.c().G != cfg.c().I) {
            Logger.debug(TAG, "checkForSend server settings != client settings");
            sendData(mContext, type);
        } else if (cfg.h().getChangeList() != null
                && cfg.c().J != cfg.h().getChangeList().getId()) {
            Logger.debug(TAG, "checkForSend server changelist != client changelist");
            sendData(mContext, type);
        }

    }

    public void sendData(Context mContext, String type){
        // The type string is passed to UpgradeUtil.upload unchanged.
        UpgradeUtil.upload(mContext, type);
    }


}
