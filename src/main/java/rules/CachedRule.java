package rules;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;
import java.util.Set;

/*
 * A rule that will evaluate its matches only the first time that it is queried, and
 * will thereafter return a cached copy of the result until invalidate() is called.
 */
public abstract class CachedRule<T> extends Rule<T>
{
    private List<T> cache;
    private Set<CachedRule<?>> dependents;

    protected CachedRule(String name, Class<T> valueType)
    {
        super(name, valueType);
    }

    /*
     * Checks the cache for an existing result, and if not found, calls compute() in a subclass
     * to find matches.
     */
    @Override
    public final List<T> evaluate(RuleContext context)
    {
        // A null result from compute() is not cached, so compute() runs again on the next call.
        if (cache == null)
        {
            cache = compute(context);
            if (context.isDebug())
                PririrenLog.d("RulesEngine", name + " caching " + cache);
        }
        return cache;
    }
    protected abstract List<T> compute(RuleContext context);

    public void invalidate()
    {
        if (cache == null)
            return;

        // Cleared before visiting dependents, so a cycle that leads back here stops at the early
        // return above.
        cache = null;

        if (dependents != null)
        {
            for (CachedRule<?> dependent : dependents)
                dependent.invalidate();
            dependents.clear();
        }
    }
}
