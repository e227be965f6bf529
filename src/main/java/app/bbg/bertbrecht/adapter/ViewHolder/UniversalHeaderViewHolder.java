/*
 * Binds a generic section header whose only content is a title, drawn in the theme's normal colour
 * or hidden when the title is empty.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.UniversalItemHeader;
import app.bbg.bertbrecht.tools.ColorManager;

public class UniversalHeaderViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    private final TextView title;

    public UniversalHeaderViewHolder(View itemview, Context context) {
        super(itemview);
        this.title = (TextView) itemview.findViewById(R.id.tv_title);
        this.context = context;
    }

    public void setItem(UniversalItemHeader universalItemHeader) {
        // An empty title hides the title view, so a recycled holder drops the previous header's
        // title.
        if(!"".equals(universalItemHeader.getTitle())) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(universalItemHeader.getTitle());
            // The colour is reapplied on every bind, so it follows whatever
            // ColorManager.colorThemeNormal holds at that moment.
            this.title.setTextColor(ColorManager.colorThemeNormal);
        } else {
            // GONE rather than INVISIBLE, so a header without a title takes no space in the list.
            this.title.setVisibility(View.GONE);
        }
    }
}
