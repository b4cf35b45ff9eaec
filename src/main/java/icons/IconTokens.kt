package icons

import androidx.compose.ui.unit.dp
import app.dimensions.DlsFixedSize

/**
 * Fixed icon sizes shared by the components.
 */
object IconTokens {
    object Size {
        val Avatar: DlsFixedSize = DlsFixedSize.Regular(24.dp)
    }
}
