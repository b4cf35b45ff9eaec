/*
 * Process-wide set of PairCallback delegates, kept in insertion order with duplicates ignored;
 * getDelegates returns the live set.
 */
package logging

import app.callback.PairCallback

object LoggerRegistry {
  private val delegateSet = LinkedHashSet<PairCallback>()
  fun addDelegate(loggerDelegate: PairCallback) {
    delegateSet.add(loggerDelegate)
  }

  fun getDelegates(): Set<PairCallback> {
    return delegateSet
  }
}
