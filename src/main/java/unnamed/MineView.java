package unnamed;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;

/**
 * The Me tab as its presenter sees it: it is handed the page data (earnings, invitation code,
 * links) once loaded.
 */
public interface MineView extends MvpView {

    void OnGetMyHomePageDataSuccess(MinePagerDataVo pagerDataVo);
}
