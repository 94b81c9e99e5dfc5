/*
 * Requests the main user's home page data from the API and passes the result to the given
 * observer.
 */
package unnamed;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;

public class MinePagerLoader {

    public void loadMinePagerData(DataObserver<MinePagerDataVo> observer){

        NavigationUtils.getApi().getMyHomePageData(UserPrefs.getInstance().getMainUserId())
                .subscribe(observer);
    }
}
