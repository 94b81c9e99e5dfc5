/*
 * Abstract chart data set that keeps its own highlight colour, settable at any time, and returns
 * it from getHighlightColor. The colour starts as rgb(255, 187, 115) until setHighlightColor
 * changes it.
 */
package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ColoredDataSet<T extends Entry> extends DataSet<T> implements IDataSet<T> {
   public int highlightColor = Color.rgb(255, 187, 115);

   public ColoredDataSet(List<T> values, String label) {
      super(values, label);
   }

   @Override
   public int getHighlightColor() {
      return this.highlightColor;
   }
   public void setHighlightColor(int color) {
      this.highlightColor = color;
   }
}
