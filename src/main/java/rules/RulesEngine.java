/*
 * Runs a registry of named rules and rule groups on one background HandlerThread and hands results
 * back to listeners through Android Handlers. The public RulesEngine methods only post numbered
 * messages to workerHandler. EngineHandler, its Handler.Callback, decodes each message and
 * performs registration, evaluation, invalidation or parameter updates on that thread, so every
 * call RulesEngine makes into the registry maps and the evaluator arrives there. An evaluation
 * builds a result list, pairs it with the listener in a ResultDelivery and posts it to the
 * requested handler, which is the main thread by default. initialize must run before getInstance,
 * which throws until it does.
 */
package rules;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Executes a tree of rules mapped to named groups, and allows client listeners to
 * retrieve the evaluated results via asynchronous callbacks.
 */
public class RulesEngine
{
    /**
     * Returned by forGroups so that several rules can be added to the same group names through
     * chained add calls.
     */
    public interface RuleAdder
    {
        RuleAdder add(Rule<?> rule);
    }

    public interface RuleRegistry
    {
        /**
         * A rule whose name is already registered is reported as a failure, and the earlier rule
         * keeps its group memberships.
         */
        RuleRegistry declareRule(Rule<?> rule, String ...groups);
        RuleAdder forGroups(String ...groups);
        RuleRegistry declareGroup(String name, Class<?> valueType);
        Context getContext();
    }

    /**
     * Read on the engine thread and from rule code, and volatile so that a write made on another
     * thread becomes visible there. The only write in the code shown is the reset to false in the
     * constructor.
     */
    static volatile boolean debugEnabled;
    private static RulesEngine instance;
    /**
     * Holds all registry state. It is also the callback of workerHandler, so its message handling
     * runs on the engine thread.
     */
    private final EngineHandler handler;
    private final Handler workerHandler;
    private final Handler mainHandler;

    private static class EngineHandler implements RuleRegistry, Handler.Callback
    {
        Context appContext;

        /**
         * Carries one evaluation result to the listener's handler. results is volatile because it
         * is written on the engine thread and read when run executes on the target handler's
         * thread.
         */
        private class ResultDelivery implements Runnable
        {
            final String name;
            final Rule.RuleListener listener;
            volatile List<?> results;

            ResultDelivery(String name, Rule.RuleListener<?> listener)
            {
                this.name = name;
                this.listener = listener;
            }

            @Override
            public void run()
            {
                listener.onResult(name, results);
            }
        }

        private class Evaluator implements Rule.RuleContext
        {
            /**
             * Points at the cached rule being evaluated, or is null when the rule is not cached.
             * evaluateRule saves the outer value and puts it back, so nested evaluations leave it
             * intact.
             */
            CachedRule<?> currentRule;

            @Override
            public boolean isDebug()
            {
                return debugEnabled;
            }
        }

        private final Map<String, Rule<?>> rules = new LinkedHashMap<>();
        private final Map<String, RuleGroup> groups = new LinkedHashMap<>();
        private final Evaluator evaluator = new Evaluator();
        /**
         * reportFailure logs and sets this flag instead of throwing, so handleMessage returns
         * normally after a bad declaration. Only the reset message clears it.
         */
        private volatile boolean failed;

        EngineHandler(Context context)
        {
            failed = false;
            // Keeping the application context means an Activity passed to initialize is not held
            // by the long-lived engine.
            this.appContext = context.getApplicationContext();
        }

        void reportFailure(String msg)
        {
            PririrenLog.e("RulesEngine", "FAIL: " + msg);
            this.failed = true;
        }

        @Override
        public RuleRegistry declareRule(Rule<?> rule, String ...groups)
        {
            String name = rule.getName();

            if (rules.containsKey(name))
            {
                reportFailure("Rule " + name + " already exists");
                return this;
            }
            rules.put(name, rule);
            for (String group : groups)
                addRuleToGroup(group, rule);
            return this;
        }

        @Override
        public RuleRegistry declareGroup(String name, Class<?> type)
        {
            RuleGroup group = groups.get(name);
            // Redeclaring a group with the same type changes nothing; only a type mismatch is
            // reported. Groups built here have no condition or dependencies, so isActive returns
            // false for them.
            if (group == null)
                groups.put(name, new RuleGroup(name, type));
            else if (!group.type.equals(type))
                reportFailure("Group " + name + " redefined from "
                        + group.type.getSimpleName() + " to " + type.getSimpleName());
            return this;
        }

        @Override
        public RuleAdder forGroups(final String ...groups)
        {
            // Each add declares the rule in the group names captured here, and the adder returns
            // itself so that calls can be chained.
            return new RuleAdder()
            {
                @Override
                public RuleAdder add(Rule<?> rule)
                {
                    declareRule(rule, groups);
                    return this;
                }
            };
        }

        void addRuleToGroup(String groupName, Rule<?> rule)
        {
            RuleGroup group = groups.get(groupName);
            if (group == null)
                reportFailure("Group '" + groupName + "' undefined");
            else
            {
                // In debug mode RuleGroup.addRule throws IllegalArgumentException on a type
                // mismatch. The exception is turned into a recorded failure so that registration
                // continues.
                try
                {
                    group.addRule(rule);
                }
                catch (IllegalArgumentException e)
                {
                    reportFailure(e.getMessage());
                }
            }
        }

        void invalidateDependents(RuleGroup group)
        {
            // Each dependency name is looked up first as a group and then as a rule. A name used
            // for both invalidates only the group, and a name found in neither is skipped without
            // a report.
            for (String name : group.dependencies)
            {
                if (groups.containsKey(name))
                {
                    if (debugEnabled)
                        PririrenLog.d("RulesEngine", "auto-invalidating group " + name);
                    invalidateGroup(name);
                }
                else if (rules.containsKey(name))
                {
                    if (debugEnabled)
                        PririrenLog.d("RulesEngine", "auto-invalidating rule " + name);
                    invalidateRule(name);
                }
            }
        }
        List<?> evaluateGroup(String name)
        {
            RuleGroup group = groups.get(name);
            if (group == null)
            {
                reportFailure("no group '" + name + "'");
                return null;
            }

            // Dependents are invalidated before the group's own rules are evaluated, so any of
            // them evaluated in this pass recompute instead of returning an old cache.
            if (group.isActive(evaluator))
                invalidateDependents(group);

            // Results are joined in the group's insertion order, and empty lists add nothing.
            // Example: rules returning [1, 2], [] and [3] give [1, 2, 3].
            List<Object> result = new LinkedList<>();
            for (Rule<?> rule : group.getRules())
            {
                List<?> ruleResult = evaluateRule(rule);
                if (!ruleResult.isEmpty())
                    result.addAll(ruleResult);
            }
            return result;
        }
        List<?> evaluateRule(Rule<?> rule)
        {
            CachedRule<?> oldRule = evaluator.currentRule;
            evaluator.currentRule = rule instanceof CachedRule<?> ? (CachedRule<?>)rule : null;
            try
            {
                return rule.evaluate(evaluator);
            }
            finally
            {
                // Restored in finally so that an exception from evaluate does not leave the
                // evaluator pointing at this rule.
                evaluator.currentRule = oldRule;
            }
        }

        /**
         * Returns null rather than an empty list for an unknown name, which keeps "no such rule"
         * apart from "rule not satisfied". deliverRule then posts nothing.
         */
        List<?> evaluateNamedRule(String name)
        {
            Rule<?> rule = rules.get(name);
            if (rule == null)
            {
                reportFailure("no rule '" + name + "'");
                return null;
            }
            return evaluateRule(rule);
        }

        void invalidateGroup(String name)
        {
            RuleGroup group = groups.get(name);
            if (group == null)
            {
                reportFailure("no group '" + name + "'");
                return;
            }
            // Only cached rules hold results; the other rules recompute on every evaluation.
            // CachedRule.invalidate also cascades to that rule's own dependents.
            for (Rule<?> rule : group.getRules())
            {
                if (rule instanceof CachedRule<?>)
                    ((CachedRule<?>)rule).invalidate();
            }
        }

        void invalidateRule(String name)
        {
            Rule<?> rule = rules.get(name);
            // An unknown name gives null, which fails the instanceof test, so invalidating a
            // missing rule does nothing and reports no failure.
            if (rule instanceof CachedRule<?>)
                ((CachedRule<?>)rule).invalidate();
        }

        void applyModule(Rule.RuleModule module)
        {
            module.register(this);
        }

        void deliverRule(String name, Rule.RuleListener<?> listener, Handler handler)
        {
            List<?> result = evaluateNamedRule(name);
            if (result == null)
                return;
            ResultDelivery delivery = new ResultDelivery(name, listener);
            // For a cached rule, the listener receives the same list the rule holds as its cache,
            // not a copy.
            delivery.results = result;
            handler.post(delivery);
        }
         void deliverGroup(String groupName, Rule.RuleListener<?> listener, Handler handler)
        {
            // A group result is a new list built on each evaluation. Nothing is posted when the
            // group is unknown.
            List<?> result = evaluateGroup(groupName);
            if (result == null)
                return;
            ResultDelivery delivery = new ResultDelivery(groupName, listener);
            delivery.results = result;
            handler.post(delivery);
        }

        public RuleRegistry declareParameter(String name, Class<?> valueType)
        {
            // Redeclaring a parameter with the same type keeps the existing rule and its current
            // values.
            Rule<?> rule = rules.get(name);
            if (rule == null)
                rules.put(name, new ParameterRule<>(name, valueType));
            else if (!rule.getValueType().equals(valueType))
                reportFailure("Parameter " + name + " redefined from "
                        + rule.getValueType().getSimpleName() + " to " + valueType.getSimpleName());
            return this;
        }
        void updateParameter(String name, List<?> params)
        {
            Rule<?> rule = rules.get(name);
            if (rule == null)
            {
                reportFailure("no parameter '" + name + "'");
                return;
            }
            if (!(rule instanceof ParameterRule<?>))
            {
                reportFailure("'" + name + "' is not a parameter");
                return;
            }

            // These checks run only in debug mode, and they throw instead of reporting a failure.
            // A null value, or a value whose class is not assignable to the declared type, stops
            // the update before anything is stored. Example: a String given to an Integer
            // parameter.
            if (debugEnabled)
            {
                for (Object param : params)
                {
                    if (param == null)
                        throw new IllegalArgumentException("Can't assign null value for parameter " + rule.getName());

                    Class<?> paramType = param.getClass();
                    if (!rule.getValueType().isAssignableFrom(paramType))
                        throw new IllegalArgumentException("Can't update parameter " + rule.getName()
                                + " of type " + rule.getValueType().getSimpleName()
                                + " with value of type " + paramType.getSimpleName());
                }
            }

            ((ParameterRule)rule).setValues(params);
            // Without this step the parameter would keep returning the list cached at its last
            // evaluation, because compute is not called again until the cache is cleared.
            invalidateRule(name);
        }

        @Override
        public boolean handleMessage(Message message)
        {
            // The message codes map to operations as follows. 1 declares a rule from a Pair of
            // rule and group names, 2 declares a group, 3 and 4 deliver a rule or group result, 5
            // applies a module, 6 and 7 invalidate, 8 and 9 declare and update a parameter, and 99
            // clears all state.
            switch (message.what)
            {
            case 1:
            {
                Pair<?, ?> ruleGroups = (Pair<?, ?>)message.obj;
                declareRule((Rule<?>)ruleGroups.first, (String[])ruleGroups.second);
                break;
            }
            case 2:
            {
                Pair<?, ?> groupDef = (Pair<?, ?>)message.obj;
                declareGroup((String)groupDef.first, (Class<?>)groupDef.second);
                break;
            }
            case 3:
            {
                ListenerRequest request = (ListenerRequest)message.obj;
                deliverRule(request.name, request.listener, request.handler);
                break;
            }
            case 4:
            {
                ListenerRequest request = (ListenerRequest)message.obj;
                deliverGroup(request.name, request.listener, request.handler);
                break;
            }
            case 5:
                applyModule((Rule.RuleModule)message.obj);
                break;
            case 6:
                invalidateRule((String)message.obj);
                break;
            case 7:
                invalidateGroup((String)message.obj);
                break;
            case 8:
            {
                Pair<?, ?> paramDef = (Pair<?, ?>)message.obj;
                declareParameter((String)paramDef.first, (Class<?>)paramDef.second);
                break;
            }
            case 9:
            {
                Pair<?, ?> paramValues = (Pair<?, ?>)message.obj;
                updateParameter((String)paramValues.first, (List<?>)paramValues.second);
                break;
            }
            // Clears every rule and group, the current-rule pointer and the failure flag.
            // debugEnabled is left as it is.
            case 99:
                rules.clear();
                groups.clear();
                evaluator.currentRule = null;
                failed = false;
                break;
            default:
                // Returning false lets the Handler fall back to its own handleMessage for codes
                // not listed here.
                return false;
            }
            return true;
        }

        @Override
        public Context getContext()
        {
            return appContext;
        }
    }

     /*
     * A named group of rules.  When the group's condition evaluates to true, the groups
     * and rules named as its dependencies are invalidated.
     */
    private static class RuleGroup
    {
        final Set<Rule<?>> rules = new LinkedHashSet<>();
        final String name;
        final Class<?> type;
        final Rule<Boolean> condition;
        final String[] dependencies;

        RuleGroup(String name, Class<?> type)
        {
            this(name, type, null, null);
        }

        RuleGroup(String name, Class<?> type, Rule<Boolean> condition, String[] dependencies)
        {
            this.name = name;
            this.type = type;
            this.condition = condition;
            this.dependencies = dependencies;
        }

        /*
         * Adds a rule to the group if the rule returns a value that type matches the
         * type declared for the group.  In debug mode, throws IllegalArgumentException
         * if this is violated.
         */
        void addRule(Rule<?> rule)
        {
            // The check uses isAssignableFrom, so a Long rule fits a Number group but a Number
            // rule does not fit a Long group. Outside debug mode any rule is accepted.
            if (debugEnabled && !type.isAssignableFrom(rule.getValueType()))
            {
                throw new IllegalArgumentException("Can't add Rule " + rule.getName()
                        + " of type " + rule.getValueType().getSimpleName()
                        + " to group " + name + " of type " + type.getSimpleName());
            }
            rules.add(rule);
        }

        Set<Rule<?>> getRules()
        {
            return rules;
        }

        /*
         * True when the group has both a condition and dependencies, and the condition's
         * first value is true.
         */
        boolean isActive(Rule.RuleContext ctx)
        {
            if (condition == null || dependencies == null)
                return false;

            List<Boolean> result = condition.evaluate(ctx);
            // Only the condition's first value is read, and an empty condition result counts as
            // false.
            if (!result.isEmpty() && result.get(0))
                return true;

            return false;
        }
    }

    /*
     * Carries the name and the listener that were passed to observeRule or observeGroup
     * in a single message object, along with the handler where the listener is called,
     * for asynchronous evaluation in a worker thread.
     */
    private static class ListenerRequest
    {
        final String name;
        final Rule.RuleListener<?> listener;
        final Handler handler;

        ListenerRequest(String name, Rule.RuleListener<?> listener, Handler handler)
        {
            this.name = name;
            this.listener = listener;
            this.handler = handler;
        }
    }

    private RulesEngine(Context context)
    {
        HandlerThread thread = new HandlerThread("RulesEngine");
        // getLooper returns null for a thread that has not been started, so the thread must start
        // before workerHandler is built.
        thread.start();
        handler = new EngineHandler(context);
        workerHandler = new Handler(thread.getLooper(), handler);
        mainHandler = new Handler(Looper.getMainLooper());
        // debugEnabled is static, so building the engine switches the debug checks off for every
        // class that reads it.
        resetDebugFlag();
    }

    public static RulesEngine getInstance()
    {
        if (instance == null)
            throw new IllegalStateException("Rules Engine not initialized!");
        return instance;
    }

    public static void initialize(Context context)
    {
        if (context == null)
            throw new IllegalStateException("Rules Engine initialized with null context");

        // A second initialize keeps the first engine and its context, and only logs a warning.
        if (instance != null)
        {
            PririrenLog.w("RulesEngine", "Engine already initialized!");
            return;
        }
        instance = new RulesEngine(context);
    }

    public RulesEngine observeRule(String name, Rule.RuleListener<?> listener)
    {
        // Passing null makes queueRuleDelivery choose mainHandler, so the listener runs on the
        // main thread.
        return queueRuleDelivery(name, listener, null);
    }

    public RulesEngine observeGroup(String name, Rule.RuleListener<?> listener)
    {
        return queueGroupDelivery(name, listener, null);
    }

    public RulesEngine invalidateRule(String name)
    {
        // Invalidation is queued behind earlier messages, so a delivery requested before this call
        // still sees the old cached values.
        workerHandler.obtainMessage(6, name).sendToTarget();
        return this;
    }

    public RulesEngine invalidateGroup(String name)
    {
        workerHandler.obtainMessage(7, name).sendToTarget();
        return this;
    }

    public RulesEngine applyModule(Rule.RuleModule module)
    {
        // register runs on the engine thread with the EngineHandler as registry. Its declarations
        // therefore take effect before any message queued after this call is handled.
        workerHandler.obtainMessage(5, module).sendToTarget();
        return this;
    }

    private RulesEngine queueGroupDelivery(String name, Rule.RuleListener<?> listener, Handler handler)
    {
        workerHandler.obtainMessage(4, new ListenerRequest(name, listener,
                handler != null ? handler : mainHandler)).sendToTarget();
        return this;
    }

    private RulesEngine queueRuleDelivery(String name, Rule.RuleListener<?> listener, Handler handler)
    {
        workerHandler.obtainMessage(3, new ListenerRequest(name, listener,
                handler != null ? handler : mainHandler)).sendToTarget();
        return this;
    }

    private void resetDebugFlag()
    {
        debugEnabled = false;
    }

}
