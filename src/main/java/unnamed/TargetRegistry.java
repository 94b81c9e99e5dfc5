/*
 * Keeps two maps from j1 keys to s2 values and picks one by a boolean: true selects
 * secondaryTargets and false selects mainTargets. addTarget and removeTarget choose the map from
 * the target's own p() result.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TargetRegistry
{
    public final Map<j1, s2<?>> mainTargets = new HashMap<>();
    public final Map<j1, s2<?>> secondaryTargets = new HashMap<>();

    /**
     * The func flag must match the p() value the target had when it was added, or the lookup
     * searches the wrong map.
     */
    public s2<?> getTarget(j1 victim, boolean func)
    {
        return selectMap(func).get(victim);
    }

    public final Map<j1, s2<?>> selectMap(boolean value)
    {
        return value ? secondaryTargets : mainTargets;
    }

    public void addTarget(j1 victim, s2<?> target)
    {
        selectMap(target.p()).put(victim, target);
    }

    public void removeTarget(j1 rawTargetReq, s2<?> actual)
    {
        Map<j1, s2<?>> taggedTargets = selectMap(actual.p());
        // The entry is removed only if the stored value equals actual, so a different target later
        // stored under the same key is kept.
        if (actual.equals(taggedTargets.get(rawTargetReq)))
        {
            taggedTargets.remove(rawTargetReq);
        }
    }
}
