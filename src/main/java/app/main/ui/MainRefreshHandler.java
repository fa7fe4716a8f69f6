package app.main.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import ua.StateHolder.ContactState;

public final class MainRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, zb.c_2 {
  public final MainActivity activity;

  public MainRefreshHandler(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
  public final void onRefresh() {
    MainActivity mainActivity = this.activity;
    // Each pull-to-refresh emits one event on the activity's refresh subject.
    ra.EventExtensions.send(mainActivity.getRefreshSubject(), tc.j_2.a, null, 2, null);
  }

  @Override // zb.c_2
  public final void accept(Object obj) {
    MainActivity mainActivity = this.activity;
    ContactState state = (ContactState) obj;
    // notRefreshing and the spinner are both set from state.loading, so they always agree.
    mainActivity.notRefreshing = !state.loading;
    ((SwipeRefreshLayout) mainActivity.findCachedViewById(R.id.swipeRefresh)).setRefreshing(state.loading);
  }
}
