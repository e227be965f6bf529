/*
 * Wraps the view of a bus-list header row for a RecyclerView and keeps the Context passed in when
 * the holder is created.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.bbg.bertbrecht.items.BusItemHeader;

public class BusHeaderViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public BusHeaderViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void setItem(BusItemHeader item) {

    }
}
