package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain over the items of a list: map each item, reduce them to one, hand the result on.
 * Reducing an empty list gives no result, so accept then calls nothing.
 */
public class ListAggregator<T> {

    public interface Reducer<T> {
        T apply(T a, T b);
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    public final List<T> items;

    public ListAggregator(List<T> items) {
        this.items = items;
    }

    public static <T> ListAggregator<T> from(List<T> items) {
        return new ListAggregator<>(ListUtil.copy(items));
    }

    public <R> ListAggregator<R> map(ListUtil.Function<? super T, ? extends R> function) {
        return new ListAggregator<R>(ListUtil.<T, R>map(items, function));
    }

    public ListAggregator<T> reduce(Reducer<T> reducer) {
        List<T> result = new ArrayList<>();
        for (T t : items) {
            if (result.isEmpty()) {
                result.add(t);
            } else {
                result.set(0, reducer.apply(result.get(0), t));
            }
        }
        return new ListAggregator<>(result);
    }

    public void accept(Consumer<? super T> consumer) {
        for (T t : items) {
            consumer.accept(t);
        }
    }
}
