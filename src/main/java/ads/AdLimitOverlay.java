/*
 * Thirty milliseconds after the call, lays a view of the layout's then-current size over the given
 * RelativeLayout, sends its clicks to an AdLimitClickListener and records an
 * "ad_limit_overlay_show" stats event. The tint is transparent or a partly transparent colour,
 * chosen by a config flag.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.stats.StatsReceiver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a layer over the given layout that catches clicks.
 */
public final class AdLimitOverlay {

    public static final void show(final Context context, final RelativeLayout relativeLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(relativeLayout, "relativeLayout");
        // The delay means width and height are read when the runnable runs, not at the call, so a
        // layout that is not yet measured can still get a sized overlay.
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public final void run() {

                int i = 0;
                View view;
                RelativeLayout.LayoutParams layoutParams;
                // A colour of 0 is fully transparent, so the overlay still takes clicks but shows
                // nothing unless the flag from i().c() is true.
                i = !CalldoradoApplication.d(context)
                        .a.i().c() ?
                        0 : Color.parseColor("#60FF8166");
                layoutParams = new RelativeLayout.LayoutParams(relativeLayout.getWidth(),
                        relativeLayout.getHeight());
                view = new View(context);
                view.setBackgroundColor(i);
                view.setOnClickListener(new AdLimitClickListener(context));
                relativeLayout.addView(view, layoutParams);
                StatsReceiver.sendEvent(context, "ad_limit_overlay_show");
            }
        }, 30L);
    }


}
