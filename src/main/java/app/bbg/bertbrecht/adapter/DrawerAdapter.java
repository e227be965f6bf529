/*
 * Fills the navigation drawer's ListView with DrawerItem rows and DrawerItemHeader rows.
 * getItemViewType splits items into two row types. getView inflates a layout and holder for a new
 * row, or reuses the holder kept in a recycled row's tag, then binds the item. setItemSelected
 * updates the selected flags in the same list and redraws right away on the calling thread.
 */
package app.bbg.bertbrecht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ViewHolder.DrawerHeaderViewHolder;
import app.bbg.bertbrecht.adapter.ViewHolder.DrawerViewHolder;
import app.bbg.bertbrecht.items.DrawerItem;
import app.bbg.bertbrecht.items.DrawerItemHeader;
import app.bbg.bertbrecht.items.Item;

import java.util.ArrayList;

/**
 * The DrawerAdapter manages the DrawerLayout for the main menu
 */

public class DrawerAdapter extends ArrayAdapter<Item> {

    private ArrayList<Item> lv_items;
    private LayoutInflater layoutInflater;
    private Context context;


    public DrawerAdapter(Context context, ArrayList<Item> lv_items) {
        // getView is overridden, so this layout id is not inflated here. The superclass keeps the
        // list for getCount and getItem.
        super(context, R.layout.item_drawer_list, lv_items);

        this.context = context;
        this.lv_items = lv_items;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final Item currentItem = lv_items.get(position);
        int rowType = getItemViewType(position);

        // A new row stores its holder as the tag, so later calls that reuse this view skip
        // creating the holder.
        if (row == null) {
            switch(rowType){
                case 0:
                    row = layoutInflater.inflate(R.layout.item_drawer_list, null);
                    DrawerViewHolder drawerViewHolder = new DrawerViewHolder(row, context);
                    row.setTag(drawerViewHolder);
                    drawerViewHolder.setItem((DrawerItem)currentItem);
                    break;
                case 1:
                    row = layoutInflater.inflate(R.layout.item_drawer_header, null);
                    DrawerHeaderViewHolder drawerHeaderViewHolder = new DrawerHeaderViewHolder(row, context);
                    row.setTag(drawerHeaderViewHolder);
                    drawerHeaderViewHolder.setItem((DrawerItemHeader)currentItem);
                    break;
            }
        } else {
            // ListView recycles views only within one view type, so the tag's holder matches
            // rowType.
            switch(rowType){
                case 0:
                    DrawerViewHolder drawerViewHolder = (DrawerViewHolder)row.getTag();
                    drawerViewHolder.setItem((DrawerItem)currentItem);
                    break;
                case 1:
                    DrawerHeaderViewHolder drawerHeaderViewHolder = (DrawerHeaderViewHolder)row.getTag();
                    drawerHeaderViewHolder.setItem((DrawerItemHeader)currentItem);
                    break;
            }
        }

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        Item CurrentItem = lv_items.get(position);

        // Drawer items are 0 and headers are 1, which matches getViewTypeCount of 2.
        return (CurrentItem.isDrawerItem()) ? 0 : (CurrentItem.isDrawerItemHeader()) ? 1 : -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Change currently selected item in the drawer
     * @param name The name of the item to select
     */
    public void setItemSelected(String name) {
        // Every item is first set to unselected, headers included. Only DrawerItems whose title
        // equals name end selected: for titles "Home" and "Plan" with name "Plan", only "Plan" is
        // marked. If two items share a title, both are marked.
        for (Item item : lv_items) {
            boolean selected = false;
            if (item instanceof DrawerItem) {
                if (((DrawerItem) item).getTitle().equals(name)) {
                    selected = true;
                }
            }
            item.setSelected(selected);
        }
        // Redraws visible rows so their holders show the new flags.
        notifyDataSetChanged();
    }
}
