/*
 * Running hit count and location, pressure and scrubbing sums for one sub-segment slot, filled by
 * sumSegments; toString feeds the log lines.
 */
package pelverix.report;

class SegmentTotals {
    protected int locationCount;
    protected float locationSum;
    protected float pressureSum;
    protected float scrubbingSum;

    public String toString() {
        return "{ locationCount: " + locationCount +
                "  locationSum: " + locationSum +
                "  pressureSum: " + pressureSum +
                "  scrubbingSum: " + scrubbingSum + "  }";
    }
}
