/* Stand-in for the Slidr library, which no registry serves: a swipe to the right that starts at
 * the screen's left edge closes the activity. */
package com.r0adkll.slidr;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Slidr {
    public static void attach(final Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        FrameLayout panel = new FrameLayout(activity) {
            private float startX = -1;

            // The panel takes the gesture over once a swipe from the edge has begun.
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return swipe(event) && event.getActionMasked() != MotionEvent.ACTION_DOWN;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return swipe(event);
            }

            private boolean swipe(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX() < getWidth() / 10f ? event.getX() : -1;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (startX >= 0 && event.getX() - startX > getWidth() / 3f) {
                            activity.finish();
                        }
                        startX = -1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        startX = -1;
                        break;
                }
                return startX >= 0;
            }
        };
        decor.removeView(content);
        panel.addView(content);
        decor.addView(panel, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
