/*
 * Shows home cards in a RecyclerView using two parallel lists: cardTypes, sorted by each type's
 * position, and cards, where cards[i] is the model for cardTypes[i]. addOrUpdateCard either
 * inserts a new type in sorted order and puts its model at the same index, or replaces the model
 * of a type it already holds. removeCardType drops both entries at one index. Each model's layout
 * resource is also its view type, and onCreateViewHolder inflates that layout directly.
 */
package app.home.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.model.HomeRecyclerModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeCardRegistry

/**
 * Recycler view adapter to manage home cards
 *
 * @param firstItemAddedListener : A callback that triggers when first card is added
 */
class CardAdapter(private var firstItemAddedListener: (() -> Unit)? = null) :
    RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    /**
     * Same length and order as cardTypes, because every index used here is looked up in cardTypes,
     * so the two lists must change together.
     */
    private val cards = ArrayList<HomeRecyclerModel>()
    val cardTypes: MutableList<HomeCard> = mutableListOf()

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: HomeRecyclerModel) {
            item.value.bindView(itemView.context, itemView, absoluteAdapterPosition)
        }
    }

    private fun insertCard(i: Int, item: HomeRecyclerModel) {
        if (i < cards.size) {
            cards.add(i, item)
            // Every card from i on moves down one slot; the list is bound again by position, so it
            // stays at its top.
            notifyDataSetChanged()
        } else {
            cards.add(item)
            notifyItemInserted(cards.size - 1)
        }

        // The listener runs on the first insertion only and is then cleared, so later inserts
        // never call it.
        if (cards.isNotEmpty()) {
            firstItemAddedListener?.invoke()
            firstItemAddedListener = null
        }
    }

    private fun bindProductCard(holder: CardViewHolder) {
        // On attach, only the holder at the product card type's index is rebound, and only when
        // its view type still matches that card's layout. If the type is absent, indexOf gives -1
        // and nothing is rebound.
        if (holder.absoluteAdapterPosition == cardTypes.indexOf(HomeCardRegistry.findCard("productCard")) &&
            holder.itemViewType == cards[holder.absoluteAdapterPosition].layout)
            holder.bind(cards[holder.absoluteAdapterPosition])
    }

    // Keeps cardTypes ordered by their position value
    private fun insertCardTypeSorted(type: HomeCard) {
        cardTypes.add(type)
        // This walks back from the end, shifting entries with larger positions up one slot. For
        // example, positions 1, 3, 5 plus 4 gives 1, 3, 4, 5, with the new type at index 2. An
        // equal position stops the walk, so a new type lands after its peers.
        var i = cardTypes.size - 1
        while (i > 0 && type.position < cardTypes[i - 1].position) {
            cardTypes[i] = cardTypes[i - 1]
            i--
        }
        cardTypes[i] = type
    }

    private fun replaceCard(i: Int, item: HomeRecyclerModel) {
        cards[i] = item
        notifyItemChanged(i)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) =
        holder.bind(item = cards[position])

    override fun getItemCount() = cards.size

    override fun getItemViewType(position: Int) = cards[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onViewAttachedToWindow(holder: CardViewHolder) {
        super.onViewAttachedToWindow(holder)
        bindProductCard(holder)
    }

    /**
     * Get list of card type along with its position index
     */
    fun getTypesWithIndex(subBucketCardTypes: List<HomeCard>): ArrayList<Pair<HomeCard, Int>> {
        val list = arrayListOf<Pair<HomeCard, Int>>()
        // Pairs come out in cardTypes order. Each index is also the card's adapter slot, since
        // addOrUpdateCard never adds a type twice.
        cardTypes.forEach { card ->
            if (subBucketCardTypes.contains(card))
                list.add(Pair(card, cardTypes.indexOf(card)))
        }
        return list
    }

    /**
     * Insert a new card or update previously inserted card with new data model
     */
    fun addOrUpdateCard(type: HomeCard, view: HomeRecyclerModel) {
        if (!cardTypes.contains(type)) {
            insertCardTypeSorted(type)
            insertCard(cardTypes.indexOf(type), view)
        } else {
            replaceCard(cardTypes.indexOf(type), view)
        }
    }

    fun removeCardType(type: HomeCard) {
        if (this.cardTypes.contains(type)) {
            val index = this.cardTypes.indexOf(type)
            this@CardAdapter.cardTypes.removeAt(index)
            this@CardAdapter.cards.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
