package app.error

/**
 * This class represents an action button used within an error screen.
 * An Action button contains a label and a click event callback.
 *
 * @param label The text to be displayed on the button to indicate the action it performs.
 * @param onClick The callback function to execute when the button is clicked.
 */
data class ActionButton(val label: String, val onClick: () -> Unit)
