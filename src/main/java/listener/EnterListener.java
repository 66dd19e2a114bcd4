package listener;

/**
 * The Enter screen's enter control.
 */
public interface EnterListener {
    void openCategoriesList();
}
