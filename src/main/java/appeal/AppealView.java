package appeal;

/**
 * The account recovery page, as AppealPresenter sees it.
 */
public interface AppealView {
    void showMessage(String msg);

    /**
     * The code the server sent to the new phone; the page checks the typed code against it.
     */
    void setVerifyCode(int verifyCode);

    /**
     * 0: the account moved to the new phone; 1: the details do not match, an appeal with ID photos
     * can follow; 2: an appeal is already under review.
     */
    void showResult(int code, String desc);
}
