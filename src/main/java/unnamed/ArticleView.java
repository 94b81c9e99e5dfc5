/*
 * Callbacks a view implements to hide loading, show item data, refresh, or display an error
 * message.
 */
package unnamed;

public interface ArticleView extends MvpView {

    void hideLoading();

    void showData(ItemData itemData);

    void onRefresh();

    void showMessage(String error);
}
