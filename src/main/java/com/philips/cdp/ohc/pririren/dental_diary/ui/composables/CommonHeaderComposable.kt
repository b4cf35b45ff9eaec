/*
 * Draws a full-width title row for the dental diary screens. The title takes the width the close
 * icon leaves, and a tap on the icon calls navigateBack on the HomeNavigation the caller hands in.
 * That pops the top screen, and does nothing when the back stack is empty or the navigation has no
 * fragment manager yet.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.filament.themes.ThemeAccessors

/**
 * Top row shared by the dental diary's full-screen forms: the screen title and a close icon that
 * leaves the screen through homeNavigation.
 */
class CommonHeaderComposable {

    /**
     * titleId must be a string resource id, since it goes straight to stringResource.
     */
    @Composable
    fun HeaderWithCloseButton(@StringRes titleId: Int, homeNavigation: HomeNavigation) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.reg_dimen_24dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(titleId),
                style = ThemeAccessors.typography.headlineMedium,
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                modifier = Modifier
                    .weight(1f)
                    .semantics { testTag = "dentalDiaryHeaderTitle" }
            )
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.ALRT_BTN_CANCEL),
                tint = ThemeAccessors.colors.defaultTokens.text.primary,
                modifier = Modifier
                    .clickable { homeNavigation.navigateBack() }
                    .semantics { testTag = "dentalDiaryHeaderClose" }
            )
        }
    }
}
