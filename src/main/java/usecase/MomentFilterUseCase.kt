package usecase

import app.oblania.StringListHolder
import com.philips.ohc.multiplatform.repositories.MomentFilterRepository
import responsemodels.MomentResponse2

public class MomentFilterUseCase(
    private val momentFilterRepository: MomentFilterRepository
) {
    /**
     * Null for a moment type the filter doesn't know.
     */
    public suspend fun filterMoments(type: String, data: MomentResponse2): StringListHolder? =
        momentFilterRepository.filterMoment(type, data)
}
