package unnamed;

import com.dornenex.distribution.rightcenter.RightsCenterActivity;
import com.dornenex.distribution.rightcenter.RightsCenterUpleverInfoVo;

import java.util.List;

/**
 * The rights centre as its presenter sees it: the level cards, the level-up conditions, the
 * confirmed level-up and the messages of a refused one.
 */
public interface RightsCenterView extends MvpView {

    void setPageItems(List<RightsCenterActivity.CenterPageItemVo> list);

    void showUpLevelInfo(RightsCenterUpleverInfoVo vo);

    void showUpdateSuccess();

    void showMessage(String msg);
}
