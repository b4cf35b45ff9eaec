/*
 * Stores tags by id; insertTags inserts one WorkTag per element, and none for an empty set.
 */
package app.worktag

interface WorkTagDao
{
    fun insert(workTag: WorkTag)

    fun deleteAllFor(id: String)

    fun getTags(id: String): List<String>

    fun insertTags(id: String, tags: Set<String>)
    {
        for (tag in tags)
        {
            insert(WorkTag(tag, id))
        }
    }
}
