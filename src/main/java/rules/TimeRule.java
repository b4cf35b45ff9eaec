package rules;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/*
 * Cached rule in the group TIME whose values are the current time, the start and end of
 * the current day, and the time zone offset, all in milliseconds.
 */

public class TimeRule extends CachedRule<Long> implements Rule.RuleModule
{
    public TimeRule()
    {
        super("TIME", Long.class);
    }

    private List<Long> buildValues(Calendar calendar)
    {
        // A fixed-size list of four nulls, so slots are set rather than appended: 0 now, 1 start
        // of day, 2 end of day, 3 zone offset.
        List<Long> values = Arrays.asList(new Long[4]);
        long now = calendar.getTimeInMillis();
        values.set(0, now);
        // Read before startOfDay and endOfDay change the calendar. In UTC+1 this is 3600000.
        values.set(3, new Long(calendar.getTimeZone().getOffset(now)));
        values.set(1, startOfDay(calendar));
        values.set(2, endOfDay(calendar));

        return values;
    }

    private long endOfDay(Calendar calendar)
    {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    private long startOfDay(Calendar calendar)
    {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void register(RulesEngine.RuleRegistry registry) {
        // The group is declared first; otherwise adding the rule reports it undefined.
        registry.declareGroup("TIME", Long.class);
        registry.declareRule(this, "TIME");
    }
    @Override
    protected List<Long> compute(RuleContext ctx) {
        // Cached, so the values stay those of the first evaluation until invalidated.
        return buildValues(now());
    }

    /* Calendar the values are computed from; subclasses may override it */
    protected Calendar now()
    {
        return Calendar.getInstance();
    }
}
