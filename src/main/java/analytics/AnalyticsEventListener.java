/*
 * Forwards measurement SDK events whose names the owner has registered. It wraps the event name in
 * a Bundle under "events", using zzhh.zza's result when that is non-null, and passes it to the
 * owner's listener as message 2.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhh;

import messaging.MessageListener;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsOwner owner;

    public AnalyticsEventListener(AnalyticsOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Unregistered names are dropped here; origin, params and timestamp are never forwarded.
        if (!owner.eventNames.contains(name)) return;
        Bundle toSend = new Bundle();
        // Use the mapped event name when there is one, otherwise the raw name
        String mappedName = zzhh.zza(name);
        toSend.putString("events", mappedName != null ? mappedName : name);
        ((MessageListener) owner.listener).onMessage(2, toSend);
    }
}
