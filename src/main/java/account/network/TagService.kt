/*
 * Declares suspending lookups of tags and labels from a moment response; either may return null.
 */
package account.network

import responsemodels.MomentResponse2

interface TagService {
    suspend fun fetchTags(data: MomentResponse2): List<String>?
    suspend fun fetchLabels(data: MomentResponse2): List<String>?
}
