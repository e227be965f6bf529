/*
 * Shows teacher items, teacher headers and universal headers in a RecyclerView. Unlike the bus and
 * exam adapters, it adds no spacers to the list. getItemViewType maps each item to 0, 1 or 2,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds the item. Teacher rows
 * also receive the current search string.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.TeacherHeaderViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.TeacherViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.UniversalHeaderViewHolder;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.TeacherItem;
import app.bbg.bertbrecht.items.TeacherItemHeader;
import app.bbg.bertbrecht.items.UniversalItemHeader;

import java.util.ArrayList;

/**
 * The TeacherAdapter
 */

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and is passed to each TeacherViewHolder on bind. Rows already bound keep the
     * old value until they are bound again.
     */
    private String search;

    public TeacherAdapter(Context context, ArrayList<Item> lv_items) {
        this.context = context;
        this.lv_items = lv_items;

        search = "";

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            //Teacher Item
            case 0:
                viewHolder = new TeacherViewHolder(layoutInflater.inflate(R.layout.item_teacher_list, null), context);
                break;

            //Header
            case 1:
                viewHolder = new TeacherHeaderViewHolder(layoutInflater.inflate(R.layout.item_teacher_header, null), context);
                break;

            //Universal header
            case 2:
                // Uses the same header layout and holder that DialogAdapter uses for its header
                // rows.
                viewHolder = new UniversalHeaderViewHolder(layoutInflater.inflate(R.layout.item_universal_header, null), context);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item currentItem = lv_items.get(position);

        // The casts match the holder that onCreateViewHolder built for the type getItemViewType
        // returned for this item.
        if (currentItem.isTeacherItem()) {
            ((TeacherViewHolder) holder).setItem((TeacherItem) currentItem, search);
        } else if (currentItem.isTeacherItemHeader()) {
            ((TeacherHeaderViewHolder) holder).setItem((TeacherItemHeader) currentItem);
        } else if (currentItem.isUniversalItemHeader()) {
            ((UniversalHeaderViewHolder) holder).setItem((UniversalItemHeader) currentItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item CurrentItem = lv_items.get(position);

        // Teacher item gives 0, teacher header 1 and universal header 2, in the same order as the
        // cases of onCreateViewHolder.
        return (CurrentItem.isTeacherItem()) ? 0 : (CurrentItem.isTeacherItemHeader()) ? 1 : (CurrentItem.isUniversalItemHeader()) ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        return lv_items.size();
    }

    public void setSearch(String search){
        this.search = search;
    }

}
