/*
 * Wrapper marking one vu1 as removed. toString prints it as "Removed[item]".
 */
package unnamed;

public final class RemovedItem {
    public final vu1 item;

    public RemovedItem(vu1 item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
