/*
 * Describes one Contentful space to the Vault library: its space id, database name and version,
 * supported locales, and the two lookups that link content types to models. typeMap turns a
 * content type id string into a model class, and modelMap turns that class into the ModelHelper
 * that handles it. Every type registered in init therefore appears in both maps. Both maps are
 * filled once in the constructor, and getModels and getTypes hand out the same instances
 * afterwards.
 */
package com.philips.cdp.ohc.pririren.contentful

import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3GroupModel
import com.philips.cdp.ohc.pririren.contentful.models.`Bucket3GroupModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.contentful.models.`Bucket3ItemModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.contentful.models.`CardDetail$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.CardsGroupModel
import com.philips.cdp.ohc.pririren.contentful.models.`CardsGroupModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.contentful.models.`DetailContentModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.GreetingModel
import com.philips.cdp.ohc.pririren.contentful.models.`GreetingModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.contentful.models.`InAppNotificationModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.PlainTextModel
import com.philips.cdp.ohc.pririren.contentful.models.`PlainTextModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.TutorialGroupModel
import com.philips.cdp.ohc.pririren.contentful.models.`TutorialGroupModel$$ModelHelper`
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.contentful.models.`TutorialModel$$ModelHelper`
import content.CardWithButtonAndImageMapper
import content.HyperlinkItem
import content.HyperlinksEntryMapper
import content.InsuranceViewItem
import content.OralCardContentGroupMapper
import content.OralCardContentItemMapper
import content.GaldaLioGroupModel
import content.GaldaLioItemModel
import content.PayerGreetingMapper
import content.PayerGreetingSection2Mapper
import content.PayerGreetingStreakGroupMapper
import content.PayerGreetingStreakItemMapper
import content.PayerStreakGroup
import content.PayersDynamicPageMapper
import content.PayersGreetingDetails
import content.PayersGreetingTitle
import content.PayersStreakItem
import content.TwiceHabitModel

internal class `VaultSpace$$SpaceHelper` : SpaceHelper() {

    /**
     * Fixed space id reported to Vault for this helper.
     */
    override fun getSpaceId(): String = "YOUR_CONTENTFUL_SPACE_ID"

    /**
     * Keyed by model class. Each value is a ModelHelper for that class, either one of the
     * $$ModelHelper classes or a mapper from the content package.
     */
    private val modelMap = mutableMapOf<Class<*>, ModelHelper<*>>()
    /**
     * Keyed by content type id as text. A second put with the same id would replace the first, so
     * each id maps to exactly one class.
     */
    private val typeMap = mutableMapOf<String, Class<out Resource>>()

    /**
     * The same list instance is returned on every getLocales call.
     */
    private val localeList = SpaceConstants.SUPPORTED_LANGUAGES

    override fun getLocales(): List<String> = localeList

    /**
     * Returns null, so no copy path is supplied to Vault.
     */
    override fun getCopyPath(): String? = null

    /**
     * Reported to Vault as the local database version, paired with the database name below.
     */
    override fun getDatabaseVersion(): Int = 24

    override fun getDatabaseName(): String = "space_exjtbw82c283ynfi"

    /**
     * Returns the backing map itself rather than a copy, so callers see the entries filled in
     * init.
     */
    override fun getModels(): Map<Class<*>, ModelHelper<*>> = modelMap

    /**
     * Returns the backing map itself, like getModels.
     */
    override fun getTypes(): Map<String, Class<out Resource>> = typeMap

    /**
     * Each pair of lines registers one content type: the helper goes under its model class, and
     * the class goes under its content type id. A new type needs both lines, because a class
     * listed in typeMap without a modelMap entry has no helper to look up.
     */
    init {
        // For example, entries of content type card resolve to CardDetail and are handled by
        // CardDetail$$ModelHelper.
        modelMap[CardDetail::class.java] = `CardDetail$$ModelHelper`()
        typeMap["card"] = CardDetail::class.java

        modelMap[GreetingModel::class.java] = `GreetingModel$$ModelHelper`()
        typeMap["greeting"] = GreetingModel::class.java

        modelMap[InAppNotificationModel::class.java] = `InAppNotificationModel$$ModelHelper`()
        typeMap["notification"] = InAppNotificationModel::class.java

        modelMap[CardsGroupModel::class.java] = `CardsGroupModel$$ModelHelper`()
        typeMap["cardsGroup"] = CardsGroupModel::class.java

        modelMap[Bucket3GroupModel::class.java] = `Bucket3GroupModel$$ModelHelper`()
        typeMap["bucket3group"] = Bucket3GroupModel::class.java

        modelMap[Bucket3ItemModel::class.java] = `Bucket3ItemModel$$ModelHelper`()
        typeMap["bucket3item"] = Bucket3ItemModel::class.java

        modelMap[TutorialGroupModel::class.java] = `TutorialGroupModel$$ModelHelper`()
        typeMap["tutorialGroup"] = TutorialGroupModel::class.java

        modelMap[TutorialModel::class.java] = `TutorialModel$$ModelHelper`()
        typeMap["tutorial"] = TutorialModel::class.java

        modelMap[DetailContentModel::class.java] = `DetailContentModel$$ModelHelper`()
        typeMap["detailContent"] = DetailContentModel::class.java

        modelMap[PlainTextModel::class.java] = `PlainTextModel$$ModelHelper`()
        typeMap["plainText"] = PlainTextModel::class.java

        // From here on, the helpers are mapper classes from the content package, and the model
        // names differ from the type ids. For example, the id cardWithButtonAndImage resolves to
        // TwiceHabitModel and then to CardWithButtonAndImageMapper.
        modelMap[TwiceHabitModel::class.java] = CardWithButtonAndImageMapper()
        typeMap["cardWithButtonAndImage"] = TwiceHabitModel::class.java

        // Group and item types are registered separately, each with its own class and mapper.
        modelMap[GaldaLioGroupModel::class.java] = OralCardContentGroupMapper()
        typeMap["oralCardContentGroup"] = GaldaLioGroupModel::class.java
        modelMap[GaldaLioItemModel::class.java] = OralCardContentItemMapper()
        typeMap["oralCardContentItem"] = GaldaLioItemModel::class.java

        modelMap[PayersGreetingTitle::class.java] = PayerGreetingMapper()
        typeMap["payerGreeting"] = PayersGreetingTitle::class.java

        modelMap[PayersGreetingDetails::class.java] = PayerGreetingSection2Mapper()
        typeMap["payerGreetingSection2"] = PayersGreetingDetails::class.java

        modelMap[PayerStreakGroup::class.java] = PayerGreetingStreakGroupMapper()
        typeMap["payerGreetingStreakGroup"] = PayerStreakGroup::class.java

        modelMap[PayersStreakItem::class.java] = PayerGreetingStreakItemMapper()
        typeMap["payerGreetingStreakItem"] = PayersStreakItem::class.java

        // payersDynamicPage resolves to InsuranceViewItem, another class whose name differs from
        // its id.
        modelMap[InsuranceViewItem::class.java] = PayersDynamicPageMapper()
        typeMap["payersDynamicPage"] = InsuranceViewItem::class.java

        // This is the last registration, so both maps end up holding 19 entries.
        modelMap[HyperlinkItem::class.java] = HyperlinksEntryMapper()
        typeMap["hyperlinks"] = HyperlinkItem::class.java
    }
}
