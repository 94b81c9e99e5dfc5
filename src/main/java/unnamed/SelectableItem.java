package unnamed;

/**
 * A row of the message-centre like list.
 */
public interface SelectableItem extends MessageItem {
}
