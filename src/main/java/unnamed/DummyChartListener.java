/*
 * Implements IndexedDataListener with empty bodies, so every callback is ignored.
 */
package unnamed;

public class DummyChartListener implements IndexedDataListener
{
    @Override
    public void onItemChanged(int index, int position, qy1 value)
    {

    }

    @Override
    public void onChartTouched()
    {

    }
}
