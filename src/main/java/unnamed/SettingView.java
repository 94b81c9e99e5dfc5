package unnamed;

import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;

/**
 * The settings screen as its presenter sees it: it is handed the user's Taobao channel details.
 */
public interface SettingView extends MvpView {

    void setQuDaoVo(TbkQuDaoVo quDaoVo);
}
