/*
 * Source typed on E that extends yp1 and hands out its elements through the ChannelIterator2
 * returned by channel().
 */
package unnamed;

public interface ChannelSource<E> extends yp1<E> {
    ChannelIterator2<E> channel();
}
