// Stand-in for an R8 merged-lambda class the build placed in androidx.room (no such class is served):
// w turns a service-start task into the 403 result (Firebase Messaging); i answers whether a
// cursor has a row (datatransport).
package androidx.room;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;

import persistence.EventStore;

public final class d_2 {
  public static final Continuation w = task -> 403;
  public static final EventStore.Callback i = cursor -> ((Cursor) cursor).moveToNext();
}
