/*
 * Immutable value holding a user-agent string and a list of used date strings. It rejects nulls at
 * construction and compares equal to any HeartBeatData with equal getter values.
 */
package heartbeat;

import java.util.List;

final class HeartBeatResult extends HeartBeatData {
  private final String userAgent;
  private final List<String> usedDates;

  /**
   * userAgent is checked before usedDates, and the list is stored as given, without a copy.
   */
  HeartBeatResult(String userAgent, List<String> usedDates) {
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    } else {
      this.userAgent = userAgent;
      if (usedDates == null) {
        throw new NullPointerException("Null usedDates");
      } else {
        this.usedDates = usedDates;
      }
    }
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  /**
   * Compares against any HeartBeatData through its getters, not only this class, so a different
   * implementation with the same values counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeartBeatData) {
      HeartBeatData that = (HeartBeatData) o;
      return (this.userAgent.equals(that.getUserAgent())
          && this.usedDates.equals(that.getUsedDates()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field, multiplies by 1000003 and then XORs that field's hash, so
   * equal values give equal hashes, consistent with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{"
        + "userAgent=" + userAgent + ", "
        + "usedDates=" + usedDates
        + "}";
  }

}
