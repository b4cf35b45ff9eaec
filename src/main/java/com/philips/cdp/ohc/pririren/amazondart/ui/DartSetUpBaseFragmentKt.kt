/*
 * Compose building blocks for the teaser screen: consent text with a privacy-notice link, a
 * divider, a fixed-size icon, body text and underlined clickable text. Each function appends its
 * own test tag through semantics to the modifier it is given, so callers' modifiers apply first.
 * DrawPrivacyNotice leads to DrawDartTeaserSpanAbleText and then to drawSpanAbleText, and
 * DrawHtmlText leads to HyperLinkText.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.drawSpanAbleText
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider

/**
 * The default colour and font family are read from resources and LocalContext when called, so they
 * follow the current theme and configuration.
 */
@Composable
fun DrawDartTeaserSpanAbleText(
    modifier: Modifier,
    textSize : TextUnit = 14.sp,
    textColor : Color = colorResource(R.color.secondary_text_color),
    fontFamily: FontFamily? = FontProvider.bookFontFamily(LocalContext.current),
    onClick: () -> Unit) {
    val messageText: String = stringResource(R.string.DART_TEASER_CONSENT_DESC)
    // The link label and its handler are each a collection with one entry; a new link needs an
    // entry in both.
    val linkStrings: Array<String> = arrayOf(stringResource(R.string.OB_PRIVACY_NOTICE))
    val clickUrls: List<() -> Unit> = listOf(
        { onClick() }
    )

    val modifierNew =
        modifier.semantics { testTag = "privacySpanableText" }
    // The weight 350 sits between normal (400) and light (300), so the font family must supply or
    // synthesize it.
    drawSpanAbleText(
        messageText,
        linkStrings, modifierNew, androidx.compose.ui.text.style.TextAlign.Center, SpanStyle(
            color = textColor,
            fontSize = textSize,
            fontWeight = FontWeight(350),
            fontFamily = fontFamily),
        clickUrls,
    )
}

@Composable
fun drawHorizontalDivider(modifier: Modifier = Modifier) {
    // The local name hides the parameter, so the caller's modifier is used only through this
    // chain.
    val modifier =
        modifier.semantics { testTag = "Divider" }
    Divider(
        modifier = modifier,
        color = colorResource(R.color.divider_color1),
        thickness = dimensionResource(R.dimen.dart_teaser_1dp)
    )
}

@Composable
fun drawImageView(iconID:Int, modifier : Modifier,imageTestTag : String) {
    val modifier =
        modifier
            .size(dimensionResource(R.dimen.dart_teaser_50dp))
            .semantics { testTag = imageTestTag
                role = Role.Image
            }
    Image(
        painter = painterResource(iconID),
        contentDescription = null,
        contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        modifier = modifier
    )
}

@Composable
fun drawTextView(textID:Int, modifier : Modifier,textTestTag : String) {
    val modifier =
        modifier.semantics { testTag = textTestTag }
    Text(
        text = stringResource(textID),
        modifier = modifier, style = FontProvider.bodyTextStyle(
            context = LocalContext.current
        ).copy(
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.dart_teaser_16sp).toSp() },
            color = colorResource(R.color.textPrimaryColor)
        )
    )
}

@Composable
fun HyperLinkText(hyperlinkText : String,textStyle: TextStyle, modifier: Modifier,color: Int = R.color.textLinkColor, onClick: () -> Unit) {

    // The style covers the whole string, so all of it is underlined in the link colour.
    val annotatedString = buildAnnotatedString {
        with(this) {
            withStyle(
                style = SpanStyle(
                    color = colorResource(color),
                    textDecoration = TextDecoration.Underline),
            ) {
                append(hyperlinkText)
            }
        }

    }
   // The tapped character offset is ignored, so a tap anywhere on the text runs onClick.
   ClickableText(
        modifier = modifier,
        style = textStyle,
        text = annotatedString,
       onClick = { onClick() }
    )

}

/**
 * The label may carry HTML markup; its plain text is shown as one underlined link.
 */
@Composable
fun DrawHtmlText(label: String, style: TextStyle, modifier: Modifier, onClick: () -> Unit) {
    HyperLinkText(
        hyperlinkText = HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
        textStyle = style,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * The consent text with its privacy notice link, in the teaser's default size and colour.
 */
@Composable
fun DrawPrivacyNotice(modifier: Modifier, onPrivacyClicked: () -> Unit) {
    DrawDartTeaserSpanAbleText(modifier = modifier, onClick = onPrivacyClicked)
}
