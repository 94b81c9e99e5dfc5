/*
 * A Runnable base that carries a delay and a ChartDataListener; the no-argument constructor uses a
 * delay of 0 and DefaultChartDataListener.INSTANCE.
 */
package unnamed;

public abstract class ScheduledTask implements Runnable {

    public long delay;
    public ChartDataListener context;

    public ScheduledTask(long delay, ChartDataListener context) {
        this.delay = delay;
        this.context = context;
    }

    public ScheduledTask() {
        this(0L, DefaultChartDataListener.INSTANCE);
    }
}
