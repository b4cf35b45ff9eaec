/*
 * Builds a full-screen, white Compose error screen from stateless composables: a close icon, an
 * alert image with a title, a two-step troubleshooting list, a settings link and a try-again
 * button. The three click callbacks enter at PrivilegedPermissionErrorView and are passed down
 * unchanged to the clickable pieces, so all reactions to taps belong to the caller. Each text is
 * styled by taking a FontProvider base style and copying it with a color resource and a fixed font
 * size.
 */
package com.philips.cdp.ohc.pririren.blehome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.jetpackutils.ButtonUtils
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider

/**
 * The clickable modifier comes after padding(8.dp), so the tap area is the full width minus that
 * 8dp margin rather than the whole padded box.
 */
@Composable
fun GotoSettings(onSettingsClick: () -> Unit) {
    Text(
        text = stringResource(id = R.string.GO_TO_SETTINGS),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                onSettingsClick.invoke()
            },
        textAlign = TextAlign.Center,
        style = FontProvider
            .bodyTextStyle(
                context = LocalContext.current
            ).copy(
                color = colorResource(id = R.color.textLinkColor),
                fontSize = 16.sp
            )
    )
}

/**
 * The children are stacked top to bottom and centered horizontally in this order: close icon, 36dp
 * gap, Title, 36dp gap, TroubleShoot. Because the column fills the height, TroubleShoot receives
 * whatever height is left below the title block.
 */
@Composable
fun PrivilegedPermissionErrorView(
    onCloseClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbox(onCloseClick)
        // A Spacer has no content, so its top padding alone gives it a 36dp height.
        Spacer(modifier = Modifier.padding(top = 36.dp))
        Title()
        Spacer(modifier = Modifier.padding(top = 36.dp))
        TroubleShoot(
            onTryAgainClick = onTryAgainClick,
            onSettingsClick = onSettingsClick
        )
    }
}

/**
 * Only TroubleShootStep calls this, and it never passes a modifier, so the default empty Modifier
 * is always the one in effect.
 */
@Composable
fun StepText(
    stepTextRes: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = stepTextRes),
        modifier = modifier,
        style = FontProvider
            .bodyTextStyle(
                context = LocalContext.current
            ).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = 16.sp
            )
    )
}


/**
 * The Box, Spacer and Text are emitted without their own container, so they land directly in the
 * caller's Column and are stacked and centered by it.
 */
@Composable
fun Title() {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription makes accessibility services treat the icon as decoration.
        Image(
            painter = painterResource(id = R.drawable.alert_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.TopCenter)
        )
    }
    Spacer(modifier = Modifier.padding(top = 36.dp))
    Text(
        text = stringResource(id = R.string.SECOND_TROUBLESHOOT_TITLE),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        textAlign = TextAlign.Center,
        style = FontProvider
            .bookTitleStyle(
                context = LocalContext.current
            ).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = 20.sp
            )
    )
}

/**
 * The 12dp padding is applied before size and clickable, so the tap target is only the 36dp
 * square. The parent column centers the icon horizontally, since it does not fill the width.
 */
@Composable
fun Toolbox(onCloseClick: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .padding(12.dp)
            .size(36.dp)
            .clickable {
                onCloseClick.invoke()
            }
    )
}

/**
 * onTryAgainClick defaults to a no-op, so a call that omits it still shows a button that does
 * nothing.
 */
@Composable
fun TroubleShoot(
    onTryAgainClick: () -> Unit = {},
    onSettingsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this inner column all the height left after the button is measured,
        // which pushes the button to the bottom of the space TroubleShoot receives.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TroubleShootTitle()
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // The 55dp side insets make the step rows narrower than the title and the settings
            // link.
            Column(
                modifier = Modifier.padding(start = 55.dp, end = 55.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TroubleShootStep(
                    numberTextRes = R.string.STEP_ONE,
                    stepTextRes = R.string.SECOND_TROUBLESHOOT_GOTO_BLE_SETTINGS
                )
                Spacer(modifier = Modifier.padding(top = 8.dp))
                TroubleShootStep(
                    numberTextRes = R.string.STEP_TWO,
                    stepTextRes = R.string.SECOND_TROUBLESHOOT_SUBTITLE_FIRST_STEP3
                )
            }
            Spacer(modifier = Modifier.padding(top = 16.dp))
            GotoSettings(onSettingsClick)
        }

        // enabled is hard-coded to true, so the button can always be tapped and calls the caller's
        // onTryAgainClick on each tap.
        ButtonUtils.DrawButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            context = LocalContext.current,
            enabled = true,
            buttonText = R.string.BRUS_TRY_AGAIN,
            onClick = onTryAgainClick
        )
    }
}

/**
 * Each row shows a step label, such as the STEP_ONE string, on the left and its instruction after
 * a 16dp gap. Both texts use the same body style.
 */
@Composable
fun TroubleShootStep(
    numberTextRes: Int,
    stepTextRes: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepText(numberTextRes)
        // As with the vertical spacers, the start padding is what gives this Spacer its 16dp
        // width.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        StepText(stepTextRes)
    }
}

/**
 * This uses the book-title style like Title, but at 16sp instead of 20sp, so it ranks below the
 * main title.
 */
@Composable
fun TroubleShootTitle() {
    Text(
        text = stringResource(id = R.string.SECOND_TROUBLESHOOT_SUBTITLE_FIRST),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        textAlign = TextAlign.Center,
        style = FontProvider
            .bookTitleStyle(
                context = LocalContext.current
            ).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = 16.sp
            )
    )
}
