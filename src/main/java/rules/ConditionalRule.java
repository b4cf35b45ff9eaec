package rules;

import java.util.List;

/*
 * A rule that sets its result depending on whether or not an arbitrary condition evaluates to true.
 */
public abstract class ConditionalRule<T, U> extends Rule<T>
{
    private final T value;

    protected ConditionalRule(String name, Class<T> valueType, T value)
    {
        super(name, valueType);
        this.value = value;
    }

    @Override
    public List<T> evaluate(RuleContext context)
    {
        // Conditions are fetched again on every call and nothing is cached. The result is either
        // the single value or an empty list.
        if (matches(context, fetchConditions(context)))
            return singletonResult(value);
        return emptyResult();
    }
    protected abstract boolean matches(RuleContext ctx, List<U> conditions);
    protected abstract List<U> fetchConditions(RuleContext ctx);
}
