/*
 * Looks up the title TextView of a drawer header row once in the constructor, then sets it from a
 * DrawerItemHeader's title on each setItem call.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.DrawerItemHeader;

public class DrawerHeaderViewHolder {

    private final TextView title;
    private final Context context;

    public DrawerHeaderViewHolder(View view, Context context) {
        title = view.findViewById(R.id.tv_title);
        this.context = context;
    }

    public void setItem(DrawerItemHeader drawerItemHeader) {
        title.setText(drawerItemHeader.getTitle());
    }
}
