/*
 * Empty callbacks for dialog results: positive or negative buttons, optionally with text, a picked
 * time and a picked date given as three strings. Every body does nothing, so a subclass overrides
 * only what it needs.
 */
package app.bbg.bertbrecht.Listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TimePicker;

public class DialogListener {
    public DialogListener()
    {

    }

    public void PositivButton(DialogInterface dialog)
    {

    }

    public void NegativButton(DialogInterface dialog)
    {

    }

    public void PositivTextButton(DialogInterface dialog, String Text)
    {

    }

    public void NegativTextButton(DialogInterface dialog, String Text)
    {

    }

    public void TimeSet(TimePicker view, int hourOfDay, int minute)
    {

    }

    public void DateSet(Dialog datedialog, String year, String month, String day)
    {

    }
}
