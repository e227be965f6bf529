/*
 * Shows a list of bus items, bus headers and spacers in a RecyclerView. getItemViewType maps each
 * item to 0, 1 or 2, onCreateViewHolder inflates the layout and holder for that number, and
 * onBindViewHolder hands the item to that holder. Bus rows also get the current search string. The
 * constructor edits the caller's list in place, putting a SpaceItem at its head when the list is
 * non-empty.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.BusHeaderViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.BusViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.SpaceViewHolder;
import app.bbg.bertbrecht.items.BusItem;
import app.bbg.bertbrecht.items.BusItemHeader;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.SpaceItem;

import java.util.ArrayList;

/**
 * The BusAdapter
 */

public class BusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int rev_time;

    private Context context;
    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and is passed to each BusViewHolder when it binds. Changing it through
     * setSearch does not redraw rows already on screen.
     */
    private String search;

    public BusAdapter(Context context, ArrayList<Item> lv_items) {
        this.context = context;
        this.lv_items = lv_items;

        search = "";
        rev_time = 0;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // An empty list stays empty, so getItemCount stays 0. The instanceof check stops a second
        // adapter over the same list from adding another spacer: [Header, Bus] becomes [Space,
        // Header, Bus] once.
        if (lv_items.size() > 0) {
            if (!(lv_items.get(0) instanceof SpaceItem)) {
                lv_items.add(0, new SpaceItem());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            //Bus item
            case 0:
                // Only bus rows get a reference to this adapter.
                viewHolder = new BusViewHolder(layoutInflater.inflate(R.layout.item_bus_list, null), context, this);
                break;

            //Header
            case 1:
                viewHolder = new BusHeaderViewHolder(layoutInflater.inflate(R.layout.item_bus_header, null), context);
                break;

            //Space
            case 2:
                viewHolder = new SpaceViewHolder(layoutInflater.inflate(R.layout.item_list_space, null), context);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item currentItem = lv_items.get(position);

        // Each cast relies on the holder made for the same item in onCreateViewHolder, which
        // getItemViewType chose in the same check order.
        if (currentItem.isBusItem()) {
            ((BusViewHolder) holder).setItem((BusItem) currentItem, search);
        } else if (currentItem.isBusItemHeader()) {
            ((BusHeaderViewHolder) holder).setItem((BusItemHeader) currentItem);
        } else if (currentItem.isSpaceItem()) {
            ((SpaceViewHolder) holder).setItem((SpaceItem) currentItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item CurrentItem = lv_items.get(position);

        // The order of checks must match the cases in onCreateViewHolder. For example, a SpaceItem
        // gives 2, which builds a SpaceViewHolder.
        return (CurrentItem.isBusItem()) ? 0 : (CurrentItem.isBusItemHeader()) ? 1 : (CurrentItem.isSpaceItem()) ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        return lv_items.size();
    }

    public void setSearch(String search){
        this.search = search;
    }

}
