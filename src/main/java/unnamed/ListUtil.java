package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers of the recipe and basket screens; a null list counts as an empty one.
 */
public class ListUtil {

    public interface Function<T, R> {
        R apply(T t);
    }

    /** The list itself, or an empty list for null. */
    public static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /** A new list with the same items (empty for null). */
    public static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /** Each item turned by the function, in order. */
    public static <T, R> List<R> map(List<T> list, Function<? super T, ? extends R> function) {
        List<R> result = new ArrayList<>();
        for (T t : nonNull(list)) {
            result.add(function.apply(t));
        }
        return result;
    }

    /** The items without repeats, each at its first place. */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(nonNull(list)));
    }

    /** The items as text with the separator between them ("" for none). */
    public static String join(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object o : nonNull(list)) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
