package registration

/**
 * The registrants handed over by the shared code's setup, in the order they came.
 */
object Registry {
    private val registrants = mutableListOf<DefaultRegistrant>()

    fun register(registrant: DefaultRegistrant) {
        registrants.add(registrant)
    }
}
