package unnamed;

/**
 * MVP view callbacks. showMessage receives the error text to show.
 */
public interface ArticleView extends MvpView {

    void L();

    void f0(ItemData itemData);

    void m0();

    void showMessage(String error);
}
