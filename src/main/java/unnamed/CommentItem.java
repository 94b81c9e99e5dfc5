package unnamed;

/**
 * A row of the message-centre comment list.
 */
public interface CommentItem extends MessageItem {
}
