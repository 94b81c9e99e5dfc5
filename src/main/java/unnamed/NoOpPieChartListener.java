/*
 * A chart selection listener whose three callbacks all do nothing, for places that require a
 * listener.
 */
package unnamed;

public class NoOpPieChartListener implements ChartValueSelectListener {
    @Override
    public void onSliceSelected(int arcIndex, int sliceIndex, ChartValue value) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onValueSelected(int sliceIndex, int valueIndex, ChartPoint value) {

    }
}
