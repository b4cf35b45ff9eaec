package rules;

import java.util.Collections;
import java.util.List;

/*
 * Provides the interface for the evaluation of a rule, which returns a list of values, or
 * an empty list if the rule evaluates to the Java boolean value 'false'.
 */
public abstract class Rule<T>
{
    /**
     * Equality depends on this name alone.
     */
    protected final String name;
    protected final Class<T> valueType;

    /*
     * The context that is passed with each evaluation request.  Indicates whether debug
     * mode is enabled.
     */
    public interface RuleContext
    {
        boolean isDebug();
    }

    /*
     * Receives the result values of an observed rule or group.  Rules that evaluate
     * to empty lists add nothing to a group's result list.
     */
    public interface RuleListener<U>
    {
        /*
         * Posted on the handler given with the request, by default on the main thread.
         */
        void onResult(String name, List<U> result);
    }

    /*
     * Registers groups and rules with the rules engine.
     */
    public interface RuleModule
    {
        void register(RulesEngine.RuleRegistry registry);
    }

    protected Rule(String name, Class<T> valueType)
    {
        this.name = name;
        this.valueType = valueType;
    }

    /**
     * Collections.emptyList is immutable, so callers must not add to the result.
     */
    protected List<T> emptyResult()
    {
        return Collections.emptyList();
    }

    public String getName()
    {
        return name;
    }

    /*
     * Implemented by concrete subclasses to evaluate the rule.  Should returns false (an empty list)
     * if the criteria were not satisfied.
     * @param ctx the context of this evaluation request
     * @return the result of the rule
     */
    public abstract List<T> evaluate(RuleContext ctx);

    public Class<T> getValueType()
    {
        return valueType;
    }

    @Override
    public boolean equals(Object other)
    {
        // Rules with the same name are equal.
        if (other instanceof Rule<?>)
        {
            Rule<?> otherRule = (Rule<?>) other;
            // Class and value type are not compared, so two rules of different types with one name
            // are equal.
            if (this.name.equals(otherRule.getName()))
                return true;
        }
        return false;
    }

    protected List<T> singletonResult(T value)
    {
        // The returned list is immutable and holds exactly one element.
        return Collections.singletonList(value);
    }

    @Override
    public String toString()
    {
        // For TimeRule this gives "TIME:TimeRule:Long".
        return new StringBuilder(name).append(":").append(getClass().getSimpleName())
                .append(":").append(valueType.getSimpleName()).toString();
    }
}
