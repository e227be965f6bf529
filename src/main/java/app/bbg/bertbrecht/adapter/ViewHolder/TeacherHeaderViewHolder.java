/*
 * Holds a teacher-list header row that shows its inflated layout as is; setItem ignores the item
 * it receives.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.bbg.bertbrecht.items.TeacherItemHeader;

public class TeacherHeaderViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public TeacherHeaderViewHolder(View itemview, Context context) {
        super(itemview);
        this.context = context;
    }

    /**
     * Binding does nothing, so recycled header rows keep their layout untouched.
     */
    public void setItem(TeacherItemHeader teacherItemHeader) {

    }
}
