package registration

/**
 * The registrant the shared code registers by default.
 */
class DefaultRegistrant
