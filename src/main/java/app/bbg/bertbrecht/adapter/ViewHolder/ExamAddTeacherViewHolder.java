/*
 * Shows the teacher of an exam being added, in one RecyclerView row. In mode 2 it shows the stored
 * teacher in the normal text color. Only in mode 1 does the button get a click listener. That
 * listener opens a single-choice list of teachers for the exam's subject, and the choice is stored
 * on the exam.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.ExamAddItem;
import app.bbg.bertbrecht.objects.TeacherList;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DialogManager;

public class ExamAddTeacherViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final Button bt_teacher;
    private final Context context;

    public ExamAddTeacherViewHolder(View view, Context context) {
        super(view);
        icon = view.findViewById(R.id.iv_teacher);
        bt_teacher = view.findViewById(R.id.bt_teacher);

        icon.setColorFilter(ColorManager.colorThemeNormal);

        this.context = context;
    }

    public void setItem(final ExamAddItem item) {
        // The text color is set only here, so in mode 1 the button keeps the layout's color even
        // after a teacher is picked.
        if(item.getMode() == 2) {
            bt_teacher.setText(item.getExam().getTeacher());
            bt_teacher.setTextColor(ColorManager.colorText1);
        }
        setOnClickListener(item);
    }

    private void setOnClickListener(final ExamAddItem item) {
        // Mode 2 installs no listener here, so tapping the button in that mode does nothing from
        // this code.
        if(item.getMode() == 1) {
            bt_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.ListDialogSingelChoice listDialog = new DialogManager.ListDialogSingelChoice(new DialogListener() {
                        @Override
                        public void PositivTextButton(DialogInterface dialogInterface, String text) {
                            // The picked entry is taken as is: shown on the button, stored on the
                            // exam, and the dialog is closed.
                            bt_teacher.setText(text);
                            item.getExam().setTeacher(text);
                            dialogInterface.cancel();
                        }
                    }, context);
                    // The list comes from TeacherList for the exam's subject, and the current
                    // teacher is passed along with it.
                    listDialog.showDialog("Lehrer wählen", TeacherList.getTeacherBySubjectListDialog(item.getExam().getSubject()), item.getExam().getTeacher());
                }
            });
        }
    }

    /**
     * Type 1 shows a short toast and type 2 a long one; any other type shows nothing.
     */
    private void makeToast(String message, int type) {
        if(type == 1)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        else if(type == 2)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
