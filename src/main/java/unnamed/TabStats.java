package unnamed;

/**
 * Counts how often each main tab is opened and which one is current.
 */
public class TabStats {
    public static final TabStats instance = new TabStats();

    public final int[] openCounts = new int[4];
    public int currentTab = 0;

    public void recordTab(int tab) {
        if (tab >= 0 && tab < openCounts.length) {
            openCounts[tab]++;
            currentTab = tab;
        }
    }
}
