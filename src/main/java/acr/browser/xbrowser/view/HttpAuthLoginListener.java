package acr.browser.xbrowser.view;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

/**
 * A listener that proceeds with an authentication request using the entered credentials.
 */
final class HttpAuthLoginListener implements DialogInterface.OnClickListener {

    final EditText userNameField;
    final EditText passwordField;
    final HttpAuthHandler authHandler;

    /**
     * The default constructor, needs to be informed of the fields and the handler.
     *
     * @param userField the EditText field containing the username.
     * @param passField the EditText field containing the password.
     * @param handler   the handler of the authentication request.
     */
    HttpAuthLoginListener(EditText userField, EditText passField, HttpAuthHandler handler) {
        userNameField = userField;
        passwordField = passField;
        authHandler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Empty fields are passed on as empty strings, so the request proceeds rather than being
        // cancelled.
        String user = userNameField.getText().toString();
        String password = passwordField.getText().toString();
        // leading and trailing characters up to ' ' are stripped
        authHandler.proceed(user.trim(), password.trim());
    }

}
