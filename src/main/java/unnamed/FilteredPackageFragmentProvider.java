/*
 * Wraps another Annotations source and shows only the package fragments whose FqName passes a
 * predicate. Name lookups test the predicate first and consult the delegate only on a pass.
 * Iteration and isEmpty walk the delegate as an Iterable and test each fragment with matches. The
 * invert flag changes only what isEmpty reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Filtered view on a delegate collection, keeping only the entries whose fqName passes the filter.
 */
public final class FilteredPackageFragmentProvider implements Annotations {
    public final Annotations               delegate;
    public final Function1<FqName, Boolean> fqNameFilter;
    /**
     * Read only by isEmpty; lookups and iteration ignore it.
     */
    public final boolean                    invert;

    public FilteredPackageFragmentProvider(Annotations delegate,
                                           Function1<? super FqName, Boolean> fqNameFilter) {
        this(delegate,
             false,
             fqNameFilter);
    }

    public FilteredPackageFragmentProvider(Annotations delegate, boolean invert,
                                           Function1<? super FqName, Boolean> fqNameFilter) {
        // Intrinsics rejects a null delegate or filter here, before any field is set.
        Intrinsics.checkParameterIsNotNull(
                delegate,
                "delegate");
        Intrinsics.checkParameterIsNotNull(
                fqNameFilter,
                "fqNameFilter");
        this.delegate = delegate;
        this.invert = invert;
        this.fqNameFilter = (Function1<FqName, Boolean>) fqNameFilter;
    }

    /**
     * A fragment with a null FqName never matches, so the filter is not called for it.
     */
    public final boolean matches(PackageFragment packageFragment) {
        FqName fqName = packageFragment.getFqName();
        return fqName != null && fqNameFilter.invoke(fqName).booleanValue();
    }

    @Override
    public PackageFragment getPackageFragment(FqName fqName) {
        Intrinsics.checkParameterIsNotNull(
                fqName,
                "fqName");
        if (fqNameFilter.invoke(fqName).booleanValue()) return delegate.getPackageFragment(fqName);
        return null;
    }

    /**
     * Scans until the first matching fragment, skipping the scan when the delegate is an empty
     * Collection. Without invert it reports empty when nothing matches; with invert it reports
     * true when something matches. For example, one matching fragment gives false normally and
     * true inverted.
     */
    @Override
    public boolean isEmpty() {
        Iterable fragments = delegate;
        boolean any;
        boolean result;

        search:
        {
            if (fragments instanceof Collection) {
                if (((Collection) fragments).isEmpty()) {
                    any = false;
                    break search;
                }
            }

            Iterator iterator = fragments.iterator();

            Object item;
            do {
                if (!iterator.hasNext()) {
                    any = false;
                    break search;
                }

                item = iterator.next();
            } while (!matches((PackageFragment) item));

            any = true;
        }

        if (invert) {
            if (any) result = true;
            else result = false;
        } else result = !any;

        return result;
    }

    @Override
    public boolean containsPackage(FqName fqName) {
        Intrinsics.checkParameterIsNotNull(
                fqName,
                "fqName");
        if (fqNameFilter.invoke(fqName).booleanValue()) return delegate.containsPackage(fqName);
        return false;
    }

    @Override
    public Iterator<PackageFragment> iterator() {
        Iterable source = delegate;

        // Matches are copied into a new list when iterator() is called, so later changes to the
        // delegate do not reach an iterator already returned.
        Iterable filtered = (Iterable) (new ArrayList());
        Iterator sourceIterator = source.iterator();

        while (sourceIterator.hasNext()) {
            Object element = sourceIterator.next();
            PackageFragment fragment = (PackageFragment) element;

            boolean keep;
            if (matches(fragment)) keep = true;
            else keep = false;

            if (keep) ((Collection) filtered).add(element);
        }
        return ((List) filtered).iterator();
    }
}
