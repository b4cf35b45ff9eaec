/*
 * Hosts a Compose screen inside a Fragment: onCreateView returns a ComposeView whose content runs
 * initComposable inside DlsTheme. initComposable builds a Scaffold with a white background. Its
 * top bar calls initToolBar only when shouldShowToolbar() is true, and its body calls the
 * subclass's renderPageContent. onResume applies the system bar style and reports the page name to
 * analytics. drawSpanAbleText is a separate helper that draws a formatted string whose inserted
 * link texts are underlined and each run their own click action.
 */
package com.philips.cdp.ohc.pririren.jetpack_base_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.Fragment
import apptentive.ApptentiveHelper
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.filament.themes.DlsTheme
import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Subclasses provide the page content, whether a toolbar is shown, the title resource and the
 * analytics page name; the back button and the system bar style have overridable defaults.
 */
abstract class BaseCoreJetPackFragment: Fragment() {
    @Composable
    abstract fun renderPageContent()
    abstract fun shouldShowToolbar(): Boolean
    open fun showsBackButton(): Boolean = true
    abstract fun getTitleResId(): Int?
    abstract fun getPageName(): String?
    open fun onBackPressed(): Boolean = false

    /**
     * By default the status bar uses the toolbar background colour and is not flagged as light.
     */
    open fun getSystemBarStyle(): SystemBarStyle = SystemBarStyle(
            statusBarColor = R.color.toolbar_background,
            isStatusBarColorLight = false
        )

    /**
     * Does nothing while the fragment has no activity, so requireContext is only reached when a
     * window exists.
     */
    private fun setSystemBarColor() {
        activity?.window?.let {
            SystemBarStyleHelper().applySystemBarStyle(requireContext(), it, getSystemBarStyle())
        }
    }

    @Composable
    fun initComposable(
        shouldShowToolbar: () -> Boolean,
        titleId: Int?,
        onBackButtonClicked: () -> Unit
    ) {
        // mergeDescendants merges the semantics of everything below into this node, and
        // isTraversalGroup keeps accessibility traversal of the screen grouped.
        Scaffold(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    isTraversalGroup = true
                }
                .background(Color.White),

            topBar = {
                if(shouldShowToolbar()) initToolBar(showsBackButton(), onBackButtonClicked, titleId)
            },
            content = {
                renderPageContent()
            }
        )
    }
    /**
     * Forwards the event name unchanged to ApptentiveHelper.engageEvent.
     */
    fun trackEvent(event: String) {
        ApptentiveHelper.engageEvent(event)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                    DlsTheme {
                        // The toolbar flag is passed as a lambda, so it is read inside the
                        // Scaffold's top bar during composition. The back click goes through the
                        // activity's OnBackPressedDispatcher, not through this class's
                        // onBackPressed().
                        initComposable(
                            shouldShowToolbar = { shouldShowToolbar() },
                            titleId = getTitleResId(),
                            onBackButtonClicked = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }

                        )
                    }

            }
        }
    }
    override fun onResume() {
        // The system bar style is applied before super.onResume.
        setSystemBarColor()
        super.onResume()
        val pageName = getPageName()
        // Pages whose getPageName() returns null are not tracked.
        if (pageName != null) {
            AnalyticsTracker.trackPage(pageName)
        }
    }
}

@Composable
fun drawSpanAbleText(baseString: String, uriString: Array<String>, modifier: Modifier, textAlign: TextAlign, spanStyle: SpanStyle, onClick: List<() -> Unit>) {
    // Each %s in baseString is filled with a link text; for example, "Read %s and %s" with
    // ["Terms", "Privacy"] becomes "Read Terms and Privacy".
    val finalString = String.format(baseString, *uriString)

    val indexList: MutableList<Pair<Int, Int>> = mutableListOf()
    uriString.forEach { text ->
        val startIndex = finalString.indexOf(text)
        val endIndex = startIndex + text.length

        val indexPair = startIndex to endIndex

        indexList.add(indexPair)
    }
    val annotatedTermsAndConditionsString = buildAnnotatedString {
        append(finalString)

        // The base style covers the whole text, and link ranges are then restyled with the same
        // style plus an underline.
        addStyle(spanStyle, 0, finalString.length)

        indexList.forEachIndexed { index, pair ->
            addStyle(spanStyle.merge(SpanStyle(textDecoration = TextDecoration.Underline)), pair.first, pair.second)

            // The tag index equals the position in uriString, so onClick[i] must line up with
            // uriString[i].
            addStringAnnotation("URI_STRING_$index", "URI_ANNOTATION_$index", pair.first, pair.second)
        }
    }

    // One ClickableText carries all links; a tap runs each action whose tagged range holds it.
    ClickableText(text = annotatedTermsAndConditionsString, modifier = modifier, style = TextStyle(textAlign = textAlign)) { offset ->
        onClick.forEachIndexed { index, action ->
            annotatedTermsAndConditionsString.getStringAnnotations("URI_STRING_$index", offset, offset).firstOrNull()?.let {
                action()
            }
        }
    }
}

/**
 * A Composable function that inflates a toolbar layout using AndroidView.
 * It provides a back button and a title for the screen.
 *
 * @param shouldShowToolbarBackButton A boolean to control the visibility of the back button.
 * Set to true to show the button, false to hide it.
 * @param onBackButtonPressed A lambda function to be executed when the back button is clicked.
 * @param titleId An optional resource ID for the title text. Pass a [androidx.annotation.StringRes]
 * to set the title dynamically. If null, the title is left unchanged.
 */
@SuppressLint("InflateParams")
@Composable
fun initToolBar(shouldShowToolbarBackButton: Boolean, onBackButtonPressed: () -> Unit, titleId: Int?) {
    // The factory inflates the layout once, while update runs again with the latest arguments on
    // recomposition. The toolbar fills the full width and 7.5% of the available height.
    AndroidView(factory = { context -> LayoutInflater.from(context).inflate(R.layout.general_toolbar, null, false) },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(.075f),
        update = { view ->
            val backButtonImageView = view.findViewById<ImageView>(R.id.backButton)
            if (shouldShowToolbarBackButton) {
                backButtonImageView.setOnClickListener {
                    onBackButtonPressed()
                }
            } else {
                // When no back button is wanted, it is hidden with GONE and no click listener is
                // set.
                backButtonImageView.visibility = View.GONE
            }

            val titleTextView = view.findViewById<TextView>(R.id.title)
            if (titleId != null) {
                // A null titleId leaves whatever title the layout already shows.
                titleTextView.setText(titleId)
            }
        })
}
