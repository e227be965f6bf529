/*
 * Holds a spacer row whose inflated view is shown unchanged; it keeps the context but binds no
 * data.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.bbg.bertbrecht.items.SpaceItem;

public class SpaceViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public SpaceViewHolder(View itemview, Context context) {
        super(itemview);
        this.context = context;
    }

    /**
     * Nothing is read from the item, so every spacer row looks the same.
     */
    public void setItem(SpaceItem item) {

    }
}
