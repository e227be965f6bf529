/*
 * Feeds a ListView with DialogItem rows and UniversalItemHeader rows. The type field picks a plain
 * or an icon layout for dialog rows. getView keeps each row's holder in the view's tag so recycled
 * rows are refilled without building a new holder. setItemSelected marks the item with a matching
 * title on a background task, then refreshes the list on the UI thread.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.DialogViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.UniversalHeaderViewHolder;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.UniversalItemHeader;

import java.util.ArrayList;

/**
 * The DialogAdapter
 */

public class DialogAdapter extends ArrayAdapter<Item> {
    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * 1 selects item_dialog_list and 2 selects item_dialog_list_icon. It is also passed on to each
     * DialogViewHolder.
     */
    private int type;


    public DialogAdapter(Context context, ArrayList<Item> lv_items, int type) {
        // getView is overridden, so this layout id is not inflated here. The superclass still
        // holds the list for getCount and getItem.
        super(context, R.layout.item_drawer_list, lv_items);

        this.context = context;
        this.lv_items = lv_items;
        this.type = type;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final Item currentItem = lv_items.get(position);
        int rowType = getItemViewType(position);

        // A fresh row is inflated for its view type, and its holder is stored as the tag before
        // the item is set. Later reuse of this view then finds the holder through getTag.
        if (row == null) {
            switch(rowType){
                case 0:
                    if(type == 1){
                        row = layoutInflater.inflate(R.layout.item_dialog_list, null);
                    }else if (type == 2){
                        row = layoutInflater.inflate(R.layout.item_dialog_list_icon, null);
                    }

                    DialogViewHolder dialogViewHolder = new DialogViewHolder(row, type, context);
                    row.setTag(dialogViewHolder);
                    dialogViewHolder.setItem((DialogItem)currentItem);
                    break;
                case 1:
                    row = layoutInflater.inflate(R.layout.item_universal_header, null);
                    UniversalHeaderViewHolder universalHeaderViewHolder = new UniversalHeaderViewHolder(row, context);
                    row.setTag(universalHeaderViewHolder);
                    universalHeaderViewHolder.setItem((UniversalItemHeader)currentItem);
                    break;
            }
        } else {
            // ListView hands back a convertView only of the same view type, so the tag holds the
            // matching holder class.
            switch(rowType){
                case 0:
                    DialogViewHolder dialogViewHolder = (DialogViewHolder)row.getTag();
                    dialogViewHolder.setItem((DialogItem)currentItem);
                    break;
                case 1:
                    UniversalHeaderViewHolder universalHeaderViewHolder = (UniversalHeaderViewHolder)row.getTag();
                    universalHeaderViewHolder.setItem((UniversalItemHeader)currentItem);
                    break;
            }
        }

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        Item CurrentItem = lv_items.get(position);

        // Row types must lie from 0 to getViewTypeCount() - 1. Here dialog items are 0 and headers
        // are 1.
        return (CurrentItem.isDialogItem()) ? 0 : (CurrentItem.isUniversalItemHeader()) ? 1 : -1;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView keeps separate recycle pools, so a header view is never reused
        // for a dialog row.
        return 2;
    }

    public void setItemSelected(String name) {
        new SetSelected().execute(name);
    }

    /**
     * Returns at once, so the new selection shows only after onPostExecute runs
     * notifyDataSetChanged on the UI thread.
     */
    private class SetSelected extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {
            for (Item item : lv_items) {
                // Every item is reset, headers included, so only items whose title equals the name
                // stay selected. With titles A and B and the name "B", A becomes false and B
                // becomes true.
                boolean selected = false;
                if (item instanceof DialogItem) {
                    if (((DialogItem) item).getTitle().equals(args[0])) {
                        selected = true;
                    }
                }
                item.setSelected(selected);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void res) {
            notifyDataSetChanged();
        }
    }
}
