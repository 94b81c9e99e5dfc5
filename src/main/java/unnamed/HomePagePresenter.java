/*
 * Presenter that asks its loader for the home page data and passes a successful result to the
 * attached view.
 */
package unnamed;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;

public class HomePagePresenter extends MvpPresenter<MineView> {
   public final MinePagerLoader model = new MinePagerLoader();

   public void loadHomePageData() {
      // The request is only started while a view is attached.
      if (this.model != null && this.viewRef.get() != null) {
         this.model.loadMinePagerData(new DataObserver<MinePagerDataVo>() {
            @Override
            public void onSuccess(MinePagerDataVo data, int code) {
               // The callback runs after the load, so the view is read again; a view detached
               // meanwhile gets nothing.
               if (HomePagePresenter.this.viewRef.get() != null) {
                  ((MineView)HomePagePresenter.this.viewRef.get()).OnGetMyHomePageDataSuccess(data);
               }

            }

            @Override
            public void onError(Throwable error) {
               // Errors go to the observer's default handling and never reach the view.
               super.onError(error);
            }
         });
      }

   }
}
