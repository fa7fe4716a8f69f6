// Stand-in for the caller-ID SDK's version history reader (not served by any registry).
package com.calldorado.util.history;

import android.content.Context;
import com.calldorado.CalldoradoApplication;
import java.util.List;

public class HistoryUtil {
  public static List<HistoryModel> getHistory(Context context) {
    return CalldoradoApplication.d(context).q().historyDao().getAll();
  }
}
