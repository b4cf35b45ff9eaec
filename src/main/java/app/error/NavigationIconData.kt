package app.error

/**
 * This class contains the necessary data to display and interact with a navigation icon,
 * which may include an icon representation, content description for accessibility, and a
 * click callback action.
 *
 * @param dlsIconId The ID of the icon to be displayed.
 * @param contentDescription A description for the icon, used for accessibility purposes.
 * @param accessibilityRole The role of the icon in the context of accessibility.
 * @param onClick A lambda function that defines the action to be taken when the icon is clicked.
 */
data class NavigationIconData(
    val dlsIconId: Int,
    val contentDescription: Int? = null,
    val accessibilityRole: Int? = null,
    val onClick: () -> Unit
)
