/*
 * A chart listener that is told which value changed, by row and column index.
 */
package unnamed;

public interface IndexedDataListener extends BaseChartListener {
   void onItemChanged(int rowIndex, int colIndex, PointValue value);
}
