/*
 * Shows the rows of a form for adding an exam: date, time, room and teacher. Each list element is
 * cast to ExamAddItem, and its getType value from 1 to 4 picks the row. getItemViewType turns that
 * value into a view type from 0 to 3, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder gives the item to that holder.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamAddDateViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamAddRoomViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamAddTeacherViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.ExamAddTimeViewHolder;
import app.bbg.bertbrecht.items.ExamAddItem;
import app.bbg.bertbrecht.items.Item;

import java.util.ArrayList;

/**
 * The ExamAddAdapter
 */

public class ExamAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;

    public ExamAddAdapter(Context context, ArrayList<Item> lv_items) {
        this.context = context;
        this.lv_items = lv_items;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The cases must follow the mapping in getItemViewType: 0 date, 1 time, 2 room, 3 teacher.
        switch (viewType) {
            //Date
            case 0:
                viewHolder = new ExamAddDateViewHolder(layoutInflater.inflate(R.layout.item_exam_add_list_date, null), context);
                break;
            //Time
            case 1:
                viewHolder = new ExamAddTimeViewHolder(layoutInflater.inflate(R.layout.item_exam_add_list_time, null), context);
                break;
            //Room
            case 2:
                viewHolder = new ExamAddRoomViewHolder(layoutInflater.inflate(R.layout.item_exam_add_list_room, null), context);
                break;

            //Teacher
            case 3:
                // As the last case, it needs no break.
                viewHolder = new ExamAddTeacherViewHolder(layoutInflater.inflate(R.layout.item_exam_add_list_teacher, null), context);
        }

        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element of lv_items is expected to be an ExamAddItem, or this cast throws
        // ClassCastException.
        ExamAddItem currentItem = (ExamAddItem) lv_items.get(position);

        // Item types count from 1 while view types count from 0. Item type 3 has view type 2, so
        // the holder here is an ExamAddRoomViewHolder.
        if (currentItem.getType() == 1) {
            ((ExamAddDateViewHolder) holder).setItem(currentItem);
        } else if (currentItem.getType() == 2) {
            ((ExamAddTimeViewHolder) holder).setItem(currentItem);
        } else if (currentItem.getType() == 3) {
            ((ExamAddRoomViewHolder) holder).setItem(currentItem);
        } else if (currentItem.getType() == 4) {
            ((ExamAddTeacherViewHolder) holder).setItem(currentItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ExamAddItem currentItem = (ExamAddItem) lv_items.get(position);

        // Subtracts one from item types 1 to 4. An item type of 4 gives view type 3, the teacher
        // row.
        return (currentItem.getType() == 1) ? 0 : (currentItem.getType() == 2) ? 1 : (currentItem.getType() == 3) ? 2 : (currentItem.getType() == 4) ? 3 : 4;
    }

    @Override
    public int getItemCount() {
        return lv_items.size();
    }

}
