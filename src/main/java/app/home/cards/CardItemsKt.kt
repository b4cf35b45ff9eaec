/*
 * Wraps each home card view or binder in a HomeRecyclerModel paired with the layout resource it is
 * drawn with. CardAdapter uses that layout both as the view type and as the layout it inflates. So
 * the layout chosen here decides which recycled holders a card can share and which inflated view
 * its bindView receives.
 */
package app.home.cards

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.ui.views.DentalDiaryCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.Bucket3CardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.Bucket4DonutsCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.GreetingCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.PelveRixCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.NoSyncCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.TutorialCard
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.TutorialCardView
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardView
import app.home.model.HomeRecyclerModel
import app.cards.CheckInCardBinder
import app.cards.PrivaNexCardBinder
import notification.NotificationHomeItem
import whatsnew.WhatsNewCardBinder

fun TutorialCard.bucket2OnlyImageCardModel() = HomeRecyclerModel(R.layout.bucket_two_only_image, this)

fun GreetingCardView.greetingCardModel() = HomeRecyclerModel(R.layout.item_home_greeting, this)
fun TutorialCardView.bucket2TutorialsCardModel() =
    HomeRecyclerModel(R.layout.bucket_2_tutorials_lyt, this)

fun Bucket4DonutsCardView.bucket4DonutsCardModel() =
    HomeRecyclerModel(R.layout.bucket_four_donuts_card, this)

fun NoSyncCardView.bucket4ChevronCardModel() = HomeRecyclerModel(R.layout.bucket_four_chevron_card, this)

fun PelveRixCardView.bucket4PelveRixCardModel() =
    HomeRecyclerModel(R.layout.bucket_four_mouth_map_card, this)

/**
 * Same binder type as bucket4PelveRixCardModel but a different layout, so the two variants never
 * share recycled holders.
 */
fun PelveRixCardView.bucket4OnlyPelveRixCardModel() =
    HomeRecyclerModel(R.layout.bucket_four_only_mouth_map_card, this)

/**
 * Like the PelveRix pair, the two Bucket4DonutsCardView builders differ only in layout, so each
 * gets its own holder pool.
 */
fun Bucket4DonutsCardView.bucket4OnlyDonutCardModel() =
    HomeRecyclerModel(R.layout.bucket_four_only_donut_card, this)

fun Bucket3CardView.bucket3CardModel() = HomeRecyclerModel(R.layout.item_home_bucket_3, this)

fun DentalDiaryCardView.dentalDiaryCardModel() = HomeRecyclerModel(R.layout.card_dental_diary, this)

/**
 * CardAdapter's bindProductCard compares the holder's view type against this layout before it
 * rebinds the product card on attach.
 */
fun ProductCardView.productCardModel() = HomeRecyclerModel(R.layout.home_product_card, this)

/**
 * Internal, so it can be called only from within this module.
 */
internal fun CheckInCardBinder.firstBrushingCardModel() = HomeRecyclerModel(R.layout.card_first_brushing, this)

internal fun PrivaNexCardBinder.firstPrivaNexCardModel() =
    HomeRecyclerModel(R.layout.card_first_brushing_summary, this)

fun NotificationHomeItem.notificationHomeItemModel() =
    HomeRecyclerModel(R.layout.notifications_lyt, this)

fun WhatsNewCardBinder.whatsNewCardModel() = HomeRecyclerModel(R.layout.home_whats_new_cards, this)
