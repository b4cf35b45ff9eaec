package rules;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

/*
 * Abstract base class for SQL rules, which run a raw query through the content resolver
 * and map the resulting cursor to the rule's values.
 */
public abstract class SqlRule<T> extends CachedRule<T>
{
    private final boolean moveToFirst;
    private final int minCount;
    private final ContentResolver resolver;
    private final String selection;
    protected final String[] queryArgs;

    /**
     * When set and the context is in debug mode, it is used instead of querying. It is closed
     * after the first rule maps it.
     */
    public static Cursor sharedCursor;

    /*
     * The behavior of SQL rules is determined by fields passed as arguments, including
     * the minimum number of rows that must be returned to satisfy the rule and whether
     * to move the cursor to the first row in the result set before evaluation.  If the
     * rule is not satisfied, it evaluates to an empty list.
     * @param name name of the rule
     * @param valueType the Java type of the returned list
     * @param ctx context used for the content resolver and to look up the query string
     * @param minCount the minimum number of rows that must be returned to satisfy this rule
     * @param moveToFirst whether to move the cursor to the first row before mapping it
     * @param selectionResId string resource holding the SQL query for this rule
     * @param queryArgs the arguments to be substituted in the query, if needed.
     */
    protected SqlRule(String name, Class<T> valueType, Context ctx,
                      int minCount, boolean moveToFirst, int selectionResId, String ...queryArgs)
    {
        // The query string is resolved once, at construction.
        this(name, valueType, ctx, minCount, moveToFirst, ctx.getString(selectionResId), queryArgs);
    }

    protected SqlRule(String name, Class<T> valueType, Context ctx,
                      int minCount, boolean moveToFirst, String selection, String ...queryArgs)
    {
        super(name, valueType);

        this.resolver = ctx.getContentResolver();
        this.minCount = minCount;
        this.moveToFirst = moveToFirst;
        this.selection = selection;
        // No varargs means null selection arguments are passed to the query.
        this.queryArgs = (queryArgs.length > 0) ? queryArgs : null;
    }

    /**
     * Final, so subclasses customize through shouldQuery, buildQueryArgs, buildSelection and
     * mapCursor.
     */
    @Override
    protected final List<T> compute(RuleContext ctx)
    {
        if (!shouldQuery(ctx))
            return emptyResult();

        Cursor cursor;
        // Only exceptions from building arguments or querying are caught. Exceptions from
        // mapCursor propagate, though the cursor is still closed.
        try
        {
            String[] queryArgs = buildQueryArgs(ctx);
            if (sharedCursor != null && ctx.isDebug())
                cursor = sharedCursor;
            else
            {
                cursor = resolver.query(DBConstants.RAW_QUERY_URI,
                        null, buildSelection(ctx, selection), queryArgs, null);
            }
            // A null cursor yields an empty list rather than failing.
            if (cursor == null)
            {
                PririrenLog.w("SQLRule", "rule %s had null result", name);
                return emptyResult();
            }
        }
        catch (RuntimeException e)
        {
            PririrenLog.e("SQLRule", "rule %s threw exception", e, name);
            return emptyResult();
        }
        try
        {
            // With a minCount of 0 even an empty cursor is mapped. With a minCount of 3, two rows
            // give an empty list.
            if (cursor.getCount() >= minCount)
            {
                // Without this, the cursor is still before the first row when mapCursor receives
                // it.
                if (moveToFirst)
                    cursor.moveToFirst();
                return mapCursor(ctx, cursor);
            }
            return emptyResult();
        }
        finally
        {
            // Runs for every non-null cursor, the shared one included.
            cursor.close();
        }
    }
    protected abstract List<T> mapCursor(RuleContext ctx, Cursor cursor);

    /*
     * Base implementation returns the arguments given to the constructor, but subclasses
     * can override this method to compute query arguments.
     */
    protected String[] buildQueryArgs(RuleContext ctx)
    {
        PririrenLog.d("SQLRule", "queryArgs: Dependencies - " + ctx);
        return queryArgs;
    }

    /* Default implementation always returns true */
    protected boolean shouldQuery(RuleContext ctx)
    {
        PririrenLog.d("SQLRule", "shouldQuery: Dependencies - " + ctx);
        return true;
    }

    protected String buildSelection(RuleContext ctx, String selection)
    {
        return selection;
    }
}
