/*
 * Keeps the detail screen's swipe-to-refresh in step with scrolling by enabling it only at the
 * top.
 */
package ui.detail;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DetailScrollListener implements View.OnScrollChangeListener {
    public final DetailActivity activity;

    public DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Pull-to-refresh only works while the content is scrolled to the top
        ((SwipeRefreshLayout) activity.findCachedView(R.id.swipeRefresh)).setEnabled(scrollY == 0);
    }
}
