/*
 * Handler that applies progress messages to UpdatePopup's dialog.
 */
package com.elrivia.windflower_doctor.duedate;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{

    final UpdatePopup popup;

    ProgressHandler (UpdatePopup updatepopup)
    {
        super();
        popup = updatepopup;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // A message with what set to 1 carries an Integer progress value in obj, on the dialog's 0
        // to 100 scale; other codes are ignored.
        case 1:
            popup.progressDialog.setProgress((Integer) message.obj);
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }
}
