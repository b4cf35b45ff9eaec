package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

@SuppressWarnings("unused")
data class TwiceHabitModel(var uid: String? = null,
                           var title: String? = null,
                           var description1: String? = null,
                           var description2: String? = null,
                           var description3: String? = null,
                           var description4: String? = null,
                           var description5: String? = null,
                           var description6: String? = null,
                           var image1: Asset? = null,
                           var image2: Asset? = null,
                           var shortDescription: String? = null,
                           var buttonCaption:String? = null) : Resource()
