/*
 * Fixed build facts: a false debug flag, a version name and a library name.
 */
package perf.init;

public final class BuildInfo {
    public static final Boolean DEBUG = Boolean.FALSE;
    public static final String VERSION_NAME = "21.0.1";
    public static final String LIBRARY_NAME = "FIREPERF";
}
