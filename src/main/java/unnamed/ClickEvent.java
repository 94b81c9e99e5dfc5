package unnamed;

/**
 * Bus event of a tap on a post image: the tapped row.
 */
public class ClickEvent {
    public int position;

    public ClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
