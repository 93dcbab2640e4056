package loading;

/**
 * A screen that can show a loading indicator over itself.
 */
public interface LoadingHost {
    void showLoading();

    void hideLoading();

    /**
     * True while the host can still show windows.
     */
    default boolean checkHostState() {
        return true;
    }
}
