/*
 * Binds one entry of a dialog list, with a layout chosen by type. Type 1 looks up a title and a
 * radio button and shows the item's title and selected state. Type 2 looks up a title and an icon
 * and shows the title and a grey-tinted icon image.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.tools.ColorManager;

public class DialogViewHolder {

    private TextView title;
    private RadioButton checked;
    private ImageView icon;
    private final Context context;

    /**
     * Only 1 and 2 are handled; any other value binds no views, and setItem then changes nothing.
     */
    public int type;

    public DialogViewHolder(View view, int type, Context context) {
        this.type = type;
        if(type == 1) {
            title = view.findViewById(R.id.tv_title);
            checked = view.findViewById(R.id.rb_checked);
        } else if(type == 2){
            title = view.findViewById(R.id.tv_title);
            icon = view.findViewById(R.id.iv_dialog);
        }
        this.context = context;
    }

    public void setItem(DialogItem item) {
        if(type == 1) {
            title.setText(item.getTitle());
            checked.setChecked(item.isSelected());
        } else if(type == 2) {
            title.setText(item.getTitle());
            icon.setImageResource(item.getIcon());
            icon.setColorFilter(ColorManager.colorGrey2);
        }
    }
}
