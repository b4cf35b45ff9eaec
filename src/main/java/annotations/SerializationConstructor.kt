package annotations

/**
 * Marks an override of a platform GATT callback that later SDK levels replace with a variant
 * carrying the value; the override reads the value from the attribute object instead.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SerializationConstructor
