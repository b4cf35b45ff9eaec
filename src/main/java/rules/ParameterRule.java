package rules;

import java.util.Collections;
import java.util.List;

/*
 * A cached rule whose values are set from outside through setValues().
 */
public class ParameterRule<T> extends CachedRule<T> {
    private List<T> values;

    public ParameterRule(String name, Class<T> valueType) {
        super(name, valueType);
        values = Collections.emptyList();
    }

    @Override
    public List<T> compute(RuleContext context) {
        return values;
    }

    /**
     * The list is kept as given, not copied. It is returned only after the cached result is
     * invalidated.
     */
    public void setValues(List<T> values) {
        this.values = values;
    }
}
