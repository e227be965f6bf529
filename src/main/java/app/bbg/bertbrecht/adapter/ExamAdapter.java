/*
 * Shows exam items, exam headers and spacers in a RecyclerView. getItemViewType maps each item to
 * 0, 1 or 2, and onCreateViewHolder builds the layout and holder for that number. onBindViewHolder
 * passes the item, and for exam rows the search string, to the holder. The constructor pads the
 * caller's list in place with spacers at both ends.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamHeaderViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.SpaceViewHolder;
import app.bbg.bertbrecht.items.ExamItem;
import app.bbg.bertbrecht.items.ExamItemHeader;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.SpaceItem;

import java.util.ArrayList;

/**
 * The ExamAdapter
 */

public class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and is given to each ExamViewHolder when it binds. setSearch alone does not
     * redraw rows already bound.
     */
    private String search;

    public ExamAdapter(Context context, ArrayList<Item> lv_items) {
        this.context = context;
        this.lv_items = lv_items;

        search = "";

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A non-empty list gets one spacer at the head and two at the tail unless those spacers
        // are already there. [Header, Exam] becomes [Space, Header, Exam, Space, Space], a count
        // of 5. An empty list is left untouched.
        if (lv_items.size() > 0) {
            if (!(lv_items.get(0) instanceof SpaceItem)) {
                lv_items.add(0, new SpaceItem());
            }
            if (!(lv_items.get(lv_items.size() - 1) instanceof SpaceItem)) {
                lv_items.add(new SpaceItem());
                lv_items.add(new SpaceItem());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            //Exam item
            case 0:
                viewHolder = new ExamViewHolder(layoutInflater.inflate(R.layout.item_exam_list, null), context);
                break;

            //Header
            case 1:
                viewHolder = new ExamHeaderViewHolder(layoutInflater.inflate(R.layout.item_exam_header, null), context);
                break;

            //Space
            case 2:
                viewHolder = new SpaceViewHolder(layoutInflater.inflate(R.layout.item_list_space, null), context);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item currentItem = lv_items.get(position);

        // The casts rely on the same item checks that getItemViewType used to pick the holder
        // class.
        if (currentItem.isExamItem()) {
            ((ExamViewHolder) holder).setItem((ExamItem) currentItem, search);
        } else if (currentItem.isExamItemHeader()) {
            ((ExamHeaderViewHolder) holder).setItem((ExamItemHeader) currentItem);
        } else if (currentItem.isSpaceItem()) {
            ((SpaceViewHolder) holder).setItem((SpaceItem) currentItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item CurrentItem = lv_items.get(position);

        // Checked in the same order as onBindViewHolder, and matching the cases of
        // onCreateViewHolder. For example, an ExamItemHeader gives 1 and an ExamItemHeader holder.
        return (CurrentItem.isExamItem()) ? 0 : (CurrentItem.isExamItemHeader()) ? 1 : (CurrentItem.isSpaceItem()) ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        return lv_items.size();
    }

    public void setSearch(String search){
        this.search = search;
    }
}
