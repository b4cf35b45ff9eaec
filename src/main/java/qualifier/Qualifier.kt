package qualifier

/**
 * Marks an entry that picks one value out of several by a key.
 */
interface Qualifier
