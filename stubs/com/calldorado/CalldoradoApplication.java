// Stand-in for the caller-ID SDK's per-process state (not served by any registry): its
// configuration (a), the host app's custom after-call view (j) and its version history (q), one per
// application.
package com.calldorado;

import android.content.Context;
import com.calldorado.configs.Configs;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.util.history.HistoryDataBase;

public class CalldoradoApplication {
  private static CalldoradoApplication instance;

  public final Configs a;
  public CalldoradoCustomView j;
  private final HistoryDataBase history = new HistoryDataBase();

  private CalldoradoApplication(Context context) {
    a = new Configs(context);
  }

  public static synchronized CalldoradoApplication d(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.a.a != app) instance = new CalldoradoApplication(app);
    return instance;
  }

  /** The SDK's version history. */
  public HistoryDataBase q() {
    return history;
  }

  public static CalldoradoApplication getInstance(Context context) {
    return d(context);
  }

  /** The host app's identifier: its package. */
  public String getAppIdentifier() {
    return a.a.getPackageName();
  }

  public HistoryDataBase getHistoryDataBase() {
    return q();
  }
}
