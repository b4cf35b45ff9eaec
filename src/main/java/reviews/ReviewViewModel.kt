package reviews

/**
 * One product review as its row shows it: the rating (a number, e.g. "4"), the date, the comment
 * and what the reviewer liked and disliked.
 */
data class ReviewViewModel(
    var rating: String? = null,
    var date: String? = null,
    var comment: String? = null,
    var pros: String? = null,
    var cons: String? = null
)
