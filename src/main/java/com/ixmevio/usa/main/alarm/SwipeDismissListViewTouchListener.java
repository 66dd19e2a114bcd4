/*
 * Follows one touch gesture at a time through three fields set on ACTION_DOWN: the start x, the
 * row position and that row's view. Moves slide the row by the finger's offset. On lift or cancel
 * the row snaps back, and only a lift reports the position to onDismiss. The listener returns
 * false except when it dismisses, so the list's own scrolling and clicks still receive the events.
 */
package com.ixmevio.usa.main.alarm;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Dismisses a row of a ListView swiped sideways past a third of the list's width. The row follows
 * the finger; the callbacks decide which rows may go and remove them.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * canDismiss is asked once per touch-down with the adapter position; onDismiss receives the
     * positions to drop, here always a single one.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView mListView;
    private final DismissCallbacks mCallbacks;
    private float mDownX;
    private int mDownPosition;
    private View mDownView;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        mListView = listView;
        mCallbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                // getX and getY are in the list's coordinates, which pointToPosition needs; raw x
                // is screen-based, so the offset stays correct while the row moves under the
                // finger.
                mDownPosition = mListView.pointToPosition((int) event.getX(), (int) event.getY());
                // The child index is the adapter position minus the first visible one, so position
                // 12 with 10 first visible is child 2; a null view makes the rest of the gesture a
                // no-op.
                mDownView = mDownPosition == AdapterView.INVALID_POSITION || !mCallbacks.canDismiss(mDownPosition)
                        ? null : mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownView != null) {
                    mDownView.setTranslationX(event.getRawX() - mDownX);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownView == null) {
                    return false;
                }
                // The row is reset before dismissing, so a row view reused for another item is not
                // left shifted.
                mDownView.setTranslationX(0);
                mDownView = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getRawX() - mDownX) > mListView.getWidth() / 3f) {
                    mCallbacks.onDismiss(mListView, new int[]{mDownPosition});
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
