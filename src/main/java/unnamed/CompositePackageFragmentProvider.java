/*
 * Combines several p01 providers behind one p01. Lookups fan out to every provider in list order.
 * a concatenates the per-provider lists before passing them to w0, while l merges names into a
 * set, so duplicates across providers collapse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class CompositePackageFragmentProvider implements p01 {

    public final List<p01> providers;

    public CompositePackageFragmentProvider(List<? extends p01> providers) {
        // Keeps the given list object itself; providers added to it later are also queried.
        this.providers = (List<p01>) providers;
    }

    @Override
    public List<o01> a(ja1 fqName) {
        // With no providers this stays empty, and w0 receives an empty list.
        ArrayList<o01> arrayList = new ArrayList<>();
        for (p01 fragmentProvider : this.providers) {
            arrayList.addAll(fragmentProvider.a(fqName));
        }
        return CollectionsKt___CollectionsKt.w0(arrayList);
    }

    @Override
    public Collection<ja1> l(ja1 fqName, uu0<? super na1, Boolean> nameFilter) {
        // A HashSet drops names that several providers return and does not keep provider order.
        HashSet<ja1> hashSet = new HashSet<>();
        for (p01 fragmentProvider : this.providers) {
            hashSet.addAll(fragmentProvider.l(fqName, nameFilter));
        }
        return hashSet;
    }
}
