package acr.browser.xbrowser.view;

import android.content.DialogInterface;
import android.os.Message;

/**
 * A listener that sends its message when the dialog button is clicked.
 */
final class SendMessageCancelListener implements DialogInterface.OnClickListener {

    final Message message;

    SendMessageCancelListener(Message message) {
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Behaves exactly like SendMessageClickListener; which reply this is depends only on the
        // message given.
        message.sendToTarget();
    }

}
