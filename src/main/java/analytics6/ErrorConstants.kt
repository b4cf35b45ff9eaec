package analytics6

import com.philips.platform.ecs.microService.error.ECSErrorType

/**
 * Texts that tag the shop's failures.
 */
object ErrorConstants {

    val defaultErrorMessage = ECSErrorType.ECSsomethingWentWrong.message()
}
