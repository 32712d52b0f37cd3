package acr.browser.xbrowser.view;

import android.content.DialogInterface;
import android.os.Message;

/**
 * A listener for the send message action on a dialog.
 */
final class SendMessageClickListener implements DialogInterface.OnClickListener {

    final Message message;

    SendMessageClickListener(Message message) {
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same Message is sent on each click, and sending it a second time fails.
        message.sendToTarget();
    }

}
