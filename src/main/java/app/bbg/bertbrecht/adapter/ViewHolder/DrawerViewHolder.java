/*
 * Binds a drawer row's title and icon and shows whether it is selected. A selected row gets a grey
 * background and a theme-colored title; an unselected row that was shown as selected goes back to
 * white with a plain text color.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.DrawerItem;
import app.bbg.bertbrecht.tools.ColorManager;

public class DrawerViewHolder {

    private final TextView title;
    private final ImageView icon;
    private final RelativeLayout background;
    private final Context context;

    /**
     * Records whether the selected look is applied, so the reset to white runs only when that look
     * was actually set on this view.
     */
    private boolean active;

    public DrawerViewHolder(View view, Context context) {
        title = view.findViewById(R.id.tv_title);
        icon = view.findViewById(R.id.img_icon);

        background = view.findViewById(R.id.rl_drawer_item);
        active = false;

        this.context = context;
    }

    public void setItem(DrawerItem drawerItem) {
        title.setText(drawerItem.getTitle());
        icon.setImageResource(drawerItem.getImage());
        if(drawerItem.isSelected()) {
            background.setBackgroundColor(ColorManager.colorGrey0);
            title.setTextColor(ColorManager.colorThemeNormal);
            active = true;
        } else if(active) {
            background.setBackgroundColor(ColorManager.colorWhite);
            title.setTextColor(ColorManager.colorText3);
            active = false;
        }
    }
}
