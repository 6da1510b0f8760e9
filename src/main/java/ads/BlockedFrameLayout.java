/*
 * Every overridden child and event method of this FrameLayout throws instead of running, because
 * `throw null` raises a NullPointerException, and the protected constructor passes a null context
 * to FrameLayout.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame layout whose view operations are all stubbed out and throw.
 */
@Deprecated
public final class BlockedFrameLayout extends FrameLayout {
    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams params) {
        // Throwing null yields a NullPointerException; the shorter addView overloads of ViewGroup
        // route into this one, so adding any child fails.
        throw null;
    }

    @Override
    public final void bringChildToFront(View view) {
        throw null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        throw null;
    }

    @Override
    public final void removeAllViews() {
        throw null;
    }

    @Override
    public final void removeView(View view) {
        throw null;
    }

    protected BlockedFrameLayout() {
        super(null);
    }
}
