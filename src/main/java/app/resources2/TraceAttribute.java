package app.resources2;

/**
 * A name/value attribute put on a performance trace (FirebaseTraceHelper).
 */
public class TraceAttribute {
    private final String name;
    private final String value;

    public TraceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
