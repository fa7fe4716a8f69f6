/*
 * Serves both ends of pull-to-refresh. A swipe pushes Unit into the activity's refresh subject.
 * Each ContactState that later arrives marks the activity ready only when not loading, and shows
 * or hides the spinner to match.
 */
package app.main.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import ua.StateHolder.ContactState;

public final class MainRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Consumer<Object> {
  public final MainActivity activity;

  public MainRefreshHandler(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
  public final void onRefresh() {
    MainActivity mainActivity = this.activity;
    // Only a signal is sent here; the reload itself happens in whatever subscribes to the subject.
    mainActivity.getRefreshSubject().onNext(kotlin.Unit.INSTANCE);
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object obj) {
    MainActivity mainActivity = this.activity;
    ContactState state = (ContactState) obj;
    // isReady and the spinner are both set from state.loading, so they always agree.
    mainActivity.setReady(!state.loading);
    ((SwipeRefreshLayout) mainActivity.findCachedView(R.id.swipeRefresh)).setRefreshing(state.loading);
  }
}
