// Stand-in for the caller-ID SDK's in-call window touch handler (not served by any registry): the
// touches go to the gesture detector; the window is not dragged here.
package com.calldorado.ui.wic;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.constraintlayout.widget.ConstraintLayout;

public class WicTouchListener implements View.OnTouchListener {
  private final GestureDetector gestureDetector;

  public WicTouchListener(Context context, boolean isWic, GestureDetector gestureDetector,
      WindowManager windowManager, Object unused, WindowManager.LayoutParams layoutParams,
      ConstraintLayout layout) {
    this.gestureDetector = gestureDetector;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector != null && gestureDetector.onTouchEvent(event);
  }
}
