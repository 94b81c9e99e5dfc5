package unnamed;

/**
 * A row of a message-centre list (comments, likes, new fans, notices); its id is what the delete
 * request sends.
 */
public interface MessageItem {
    long getId();
}
