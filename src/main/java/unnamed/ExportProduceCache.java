package unnamed;

import com.dornenex.distribution.export.ExportProduceVo;

/**
 * The goods item the export screen shows, for the preview card (on the screen and in the image
 * gallery) to read. The export screen clears it when it closes.
 */
public class ExportProduceCache {

    public static ExportProduceVo produce;

    public static void setProduce(ExportProduceVo vo) {
        produce = vo;
    }

    public static ExportProduceVo get() {
        return produce;
    }
}
