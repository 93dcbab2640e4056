package jsbridge;

/**
 * The screen that hosts a web page: what WebJsBridge asks of it when the page calls the app.
 */
public interface WebPageHost {
    void runOnUiThread(Runnable action);

    void hideBackButton();

    void hideCloseButton();

    void setShareButtonVisible(boolean visible);

    void setTitle(String title);

    /** The page asks for an alert: whether it is shown, its title and its content. */
    void onWebEvent(boolean isThirdPartMask, String webId, String param);

    /** The page sends a message, e.g. the callback for the contacts upload. */
    void onWebMessage(String message);

    void onClose();
}
