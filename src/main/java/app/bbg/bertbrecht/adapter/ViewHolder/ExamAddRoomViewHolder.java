/*
 * Shows and edits the room of an exam being added, in one RecyclerView row. In mode 2 the button
 * shows the stored room. A click opens a text dialog that is prefilled with the current room and
 * offers fixed room suggestions. A non-empty entry is written to the exam and to the button.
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
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DialogManager;

public class ExamAddRoomViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final Button bt_room;
    private final Context context;

    public ExamAddRoomViewHolder(View view, Context context) {
        super(view);
        icon = view.findViewById(R.id.iv_room);
        bt_room = view.findViewById(R.id.bt_room);

        icon.setColorFilter(ColorManager.colorThemeNormal);

        this.context = context;
    }

    public void setItem(final ExamAddItem item) {
        // In other modes the button keeps its layout text until a room is entered.
        if(item.getMode() == 2)
            bt_room.setText(item.getExam().getRoom());
        // Set again on every bind so the dialog edits the exam of the item bound last.
        setOnClickListener(item);
    }

    private void setOnClickListener(final ExamAddItem item) {
        bt_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.EditTextDialog roomDialog = new DialogManager.EditTextDialog(new DialogListener() {
                    @Override
                    public void PositivTextButton(DialogInterface dialogInterface, String text) {
                        // An empty entry is refused with a toast, and the dialog stays open
                        // because cancel is skipped.
                        if(text.length() > 0) {
                            bt_room.setText(text);
                            item.getExam().setRoom(text);
                            dialogInterface.cancel();
                        } else
                            makeToast("Sie müssen einen Raum angeben", 1);
                    }

                    @Override
                    public void NegativTextButton(DialogInterface dialogInterface, String text) {
                        dialogInterface.cancel();
                    }
                }, context);
                // Fixed suggestions offered in the dialog while typing; the field still accepts
                // any text.
                String[] auto_complete = {"Aula", "Aula HS", "c215", "C 215", "b215", "B 215"};
                roomDialog.showDialog("Raum", "", item.getExam().getRoom(), "Raum eingeben", auto_complete, "OK",  "ABBRECHEN");
            }
        });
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
