package unnamed;

import com.dornenex.distribution.export.ExportProduceVo;

/**
 * The export screen as its presenter sees it: it is handed the goods item to share.
 */
public interface ExportProduceView extends MvpView {

    void onProduceLoaded(ExportProduceVo produceVo);
}
