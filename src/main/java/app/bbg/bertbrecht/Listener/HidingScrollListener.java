package app.bbg.bertbrecht.Listener;

import android.support.v7.widget.RecyclerView;

import app.bbg.bertbrecht.MainActivity;

/**
 * Moves the toolbar out of view while a list scrolls down and back while it scrolls up. The offset
 * runs from 0 (shown) to the toolbar height (hidden); when scrolling stops the toolbar settles on
 * the nearer end, or is shown where the list is at its top. The offset is shared, as there is one
 * toolbar.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static int toolbarOffset = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int toolbarHeight = MainActivity.toolbar.getMinimumHeight();

        toolbarOffset = Math.max(0, Math.min(toolbarHeight, toolbarOffset + dy));
        onMoved(toolbarOffset, toolbarHeight);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int toolbarHeight = MainActivity.toolbar.getMinimumHeight();
            if (toolbarOffset > toolbarHeight / 2 && recyclerView.canScrollVertically(-1)) {
                toolbarOffset = toolbarHeight;
                onHide();
            } else {
                toolbarOffset = 0;
                onShow();
            }
        }
    }

    public abstract void onMoved(float distance, float toolbarHeight);

    public abstract void onShow();

    public abstract void onHide();

    /**
     * To be called whenever the toolbar is shown again by other means.
     */
    public static void reset() {
        toolbarOffset = 0;
    }
}
