/*
 * Represents a metadata version as a sequence of integers, with 1.0.7 as the current version that
 * isCompatible checks against through the inherited isCompatibleTo. The companion's readFrom
 * decodes a version from a stream that holds a count and then that many ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt___CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class MetadataVersion extends BinaryVersion {
  public static final MetadataVersion currentVersion = new MetadataVersion(1, 0, 7);
  public static final Companion Companion = new Companion(null);

  static {
    new MetadataVersion();
  }

  public MetadataVersion(@NotNull int... numbers) {
    // The varargs array is copied, so later changes to the caller's array do not alter this
    // version.
    super(Arrays.copyOf(numbers, numbers.length));
  }

  public boolean isCompatible() {
    return (isCompatibleTo(currentVersion));
  }

  public static final class Companion {
    public Companion() {
    }

    @NotNull
    public final MetadataVersion readFrom(@NotNull InputStream stream) {
      try {
        DataInputStream input = new DataInputStream(stream);
        // The stream holds a count followed by that many version numbers
        Iterable<Integer> range = new IntRange(1, input.readInt());
        Collection<Integer> versionNumbers = new ArrayList<>(IterableUtils.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator = range.iterator();
        while (iterator.hasNext()) {
          ((IntIterator) iterator).nextInt();
          // For example, the ints 3, 1, 4, 0 yield version 1.4.0.
          versionNumbers.add(input.readInt());
        }
        int[] numbers = CollectionsKt___CollectionsKt.toIntArray(versionNumbers);
        int[] numbersCopy = Arrays.copyOf(numbers, numbers.length);
        return new MetadataVersion(numbersCopy);
      } catch (Throwable throwable) {
        // rethrow throws the original Throwable itself, so an IOException or EOFException from a
        // short stream reaches the caller unwrapped; the throw here only satisfies the compiler.
        throw rethrow(throwable);
      }
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
