/*
 * Maps a requested capacity to a message channel. Special values: -2 gives a bounded channel sized
 * from the shared defaults; -1 and 0 choose the latest-value and handoff channels;
 * Integer.MAX_VALUE gives an unbounded one.
 */
package unnamed;

public final class ChannelFactory {
   public static final <E> MessageChannel<E> create(final int capacity) {
      Object channel;
      if(capacity != -2) {
         if(capacity != -1) {
            if(capacity != 0) {
               if(capacity != Integer.MAX_VALUE) {
                  // Any other value becomes a bounded channel of exactly that size, so create(64)
                  // yields BoundedChannel(64).
                  channel = new BoundedChannel(capacity);
               } else {
                  channel = new UnboundedChannel();
               }
            } else {
               channel = new HandoffChannel();
            }
         } else {
            channel = new LatestValueChannel();
         }
      } else {
         channel = new BoundedChannel(MessageChannel.DEFAULTS.defaultCapacity());
      }

      return (MessageChannel<E>)channel;
   }
}
