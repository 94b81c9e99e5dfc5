/*
 * Callback contract for chart data: a change notice and an item count.
 */
package unnamed;

public interface ChartDataListener
{
    void onDataChanged();

    int getItemCount();
}
