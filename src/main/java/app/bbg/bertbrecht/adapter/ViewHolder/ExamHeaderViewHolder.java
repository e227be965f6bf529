/*
 * Binds a section header in the exam list: the title text and the color of a separator line, both
 * taken from the ExamItemHeader on each bind.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.ExamItemHeader;

public class ExamHeaderViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout line;
    private final TextView title;
    private final Context context;

    public ExamHeaderViewHolder(View view, Context context) {
        super(view);
        line = view.findViewById(R.id.rl_line);
        title = view.findViewById(R.id.tv_title);
        this.context = context;
    }

    public void setItem(ExamItemHeader item) {
        title.setText(item.getTitle());
        // getColor is used as a color int for the line's background, not as a resource id.
        line.setBackgroundColor(item.getColor());
    }
}
