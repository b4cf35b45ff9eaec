/*
 * Plays a bundled animation on a TextureView and lays ten tappable dots over it, each opening a
 * detail dialog whose text comes from string arrays, while the last dot opens a shop screen.
 * initUiOnViewCreated binds the views, builds the dot list and inflates one reusable detail
 * dialog. onResume posts restartPlayback after 700 ms, which builds a fresh MediaPlayer through
 * onSurfaceTextureAvailable; onPause stops and resets that player, and onStop releases it. The
 * detail page for position 8 links to a brush-heads pager dialog with arrows, a dot indicator and
 * a shop button, which share currentPage and elviVikCount. Back presses close the pager dialog
 * first, then the detail dialog, and only then pop the back stack.
 */
package app.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.philips.cdp.ohc.pririren.BaseCoreFragment;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.coco.inapppurchase.ShopForProductsFragment;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.menu.product_details.dfu.tuscany.OnboardingCustomViewPager;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.UiUtils;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;
import com.philips.cdp.ohc.pririren.views.XDotNavigationIndicator;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.browser.BrowserDialogFragment;
import app.systembar.SystemBarStyle;
import transition.ScalePageTransformer;

/**
 * The fragment registers itself as the surface, player, click and touch listener, so those
 * callbacks below all act on the same fields.
 */
@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class DfuVideoFragment extends BaseCoreFragment implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener {


    private static final String LOG_TAG_DFU = "DFUVideoFragment";
    // Set in onPrepared and cleared in releasePlayer; playWhenPrepared starts playback only while
    // it is true.
    private boolean playerPrepared = false;

    // Rebuilt on every onSurfaceTextureAvailable and null after releasePlayer, so every use must
    // be guarded or follow a setup.
    private MediaPlayer mediaPlayer;
    // Analytics labels indexed by the content position that showDfuDetails receives, so a dot tag
    // must lie in 0..9.
    private final String[] notificationNames = {
            "DFU:Battery indicator", "DFU:Brush modes", "DFU:Intensity levels", "DFU:Brush pacer",
            "DFU:Smart sensor suite & Bluetooth", "DFU:Smart Timer", "DFU:Pressure Sensor",
            "DFU:Simple click-on design", "DFU:Engineered to maximize Sonic Motion", "DFU:Reminder Bristles"};


    // Body and title arrays are indexed by the same position as notificationNames.
    private String[] bodyTexts;
    private String[] titleTexts;
    // Parallel arrays shown together only for position 1, one detail page per mode.
    private String[] modeNames;
    private String[] modeContents;
    // Set true in onResume and cleared at the start of onSurfaceTextureAvailable, so the delayed
    // restartPlayback runs setup only if no surface callback has run since the resume.
    private boolean surfaceReady = false;


    private TextureView videoView;
    private XButton nextButton;
    private Label titleLabel;
    private LinearLayout brushVideoLinkLayout;
    private FrameLayout addDialogView;
    private LinearLayout dialogContainer;
    private RelativeLayout dfuDialogHolder;
    private RelativeLayout viewPagerDialogHolder;
    private ImageView backButtonImageView;
    // A new handler is made in each onResume; onStop removes the pending runnable so a stopped
    // fragment does not rebuild the player.
    private Handler playbackHandler;

    // Main-thread handler for the staggered dot reveal; it is created in setupDotViews, so
    // showViewDelayed must not run before that.
    private Handler uiHandler;
    // Re-triggers video setup after resume when the surface already exists and no callback arrives.
    private Runnable playbackRunnable = this::restartPlayback;
    // Page index of the brush-heads pager, written by the page listener and the arrows and read
    // again as the start page when the pager dialog reopens.
    private int currentPage = 0;
    private ImageView forwardButton;
    private ImageView backwardButton;
    // Holds the ten dots in order, so index i holds the view with id btn_dfu_image_i.
    private List<ImageView> dotImages = new ArrayList<>();
    // Page count of the brush-heads pager; stays 0 until showBrushHeadsDialog sets it, and
    // updateArrowVisibility depends on it.
    private int elviVikCount;
    // Six keys in the same order as the drawables in showBrushHeadsDialog, so the pager's current
    // item selects the matching product.
    private String[] productKeys = new String[]{"adaptiveclean",
            "diamondclean", "intercare", "gumhealth", "plaquecontrol", "tonguecare"};

    // Called when a detail dialog opens so the dots behind it ignore taps; hideVideoDialog
    // re-enables them.
    private void disableDotButtons() {
        for (int i = 0; i < dotImages.size(); i++) {
            dotImages.get(i).setClickable(false);
        }
    }

    private void enableDotButtons() {
        for (int i = 0; i < dotImages.size(); i++) {
            dotImages.get(i).setClickable(true);
        }

    }


    // Keeps currentPage, the arrows and both labels in step with swipes; titles and contents need
    // an entry for every page or onPageSelected throws.
    private ViewPager.OnPageChangeListener createPageChangeListener(Label titleLabel, Label contentLabel, String[] titles, String[] contents) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                PririrenLog.d(LOG_TAG_DFU, "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateArrowVisibility(currentPage);
                titleLabel.setText(titles[position]);
                contentLabel.setText(contents[position]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                PririrenLog.d(LOG_TAG_DFU, "onPageScrollStateChanged");
            }
        };
    }

    // Shows the exception text in an alert, and does nothing once the fragment is detached from
    // its activity.
    private void showError(Throwable ex) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Exception!")
                .setMessage(ex.toString())
                .setPositiveButton("OK", null)
                .show();
    }


    // The shop button reads the pager's page at click time, not at setup time.
    private void setupShopButton(OnboardingCustomViewPager onboardingCustomViewPager, FrameLayout dialogView) {
        ((XButton) dialogView.findViewById(R.id.shopButton)).setOnClickListener(view -> openProductUrl(onboardingCustomViewPager, view));
    }

    // The arrows move one page at a time through the same pager the page listener watches, so
    // their visibility stays in step with swipes.
    private void setupArrows(FrameLayout dialogView, int[] resourceIds, OnboardingCustomViewPager onboardingCustomViewPager) {
        forwardButton = dialogView.findViewById(R.id.img_forward);
        backwardButton = dialogView.findViewById(R.id.img_backword);
        // Starts from the pager's current page. From then on, updateArrowVisibility sets both arrows on every
        // page change.
        updateArrowVisibility(onboardingCustomViewPager.getCurrentItem());

        forwardButton.setOnClickListener(view -> goToNextPage(resourceIds, onboardingCustomViewPager, view));
        backwardButton.setOnClickListener(view -> goToPreviousPage(onboardingCustomViewPager, view));
    }

    // INVISIBLE keeps each dot's layout space, so the staggered reveal does not shift the layout.
    private void hideDotButtons() {
        for (int i = 0; i < dotImages.size(); i++) {
            dotImages.get(i).setVisibility(View.INVISIBLE);
        }
    }


    // Must run before setupDotViews, which uses videoView bound here.
    private void bindViews(View v) {
        nextButton = v.findViewById(R.id.nextButton);
        titleLabel = v.findViewById(R.id.dfu_title);
        brushVideoLinkLayout = v.findViewById(R.id.brushVideoLinkLayout);
        backButtonImageView = v.findViewById(R.id.brush_dfu_backButtonImageView);
        dfuDialogHolder = v.findViewById(R.id.dfuDialogeHolder);
        viewPagerDialogHolder = v.findViewById(R.id.dfuViewpagerDialogeHolder);
        videoView = v.findViewById(R.id.videoView);

        backButtonImageView.setOnClickListener(this::onBackClicked);
        brushVideoLinkLayout.setOnClickListener(this::onVideoLinkClicked);
    }

    // Loads the text arrays and creates uiHandler before anything can show a dialog or reveal
    // dots; the detail dialog is inflated once here and reused for every dot.
    private void setupDotViews(View v) {

        loadStringArrays();
        uiHandler = new Handler(Looper.getMainLooper());
        ImageView dot0 = v.findViewById(R.id.btn_dfu_image_0);
        ImageView dot1 = v.findViewById(R.id.btn_dfu_image_1);
        ImageView dot2 = v.findViewById(R.id.btn_dfu_image_2);
        ImageView dot3 = v.findViewById(R.id.btn_dfu_image_3);
        ImageView dot4 = v.findViewById(R.id.btn_dfu_image_4);
        ImageView dot5 = v.findViewById(R.id.btn_dfu_image_5);
        ImageView dot6 = v.findViewById(R.id.btn_dfu_image_6);
        ImageView dot7 = v.findViewById(R.id.btn_dfu_image_7);
        ImageView dot8 = v.findViewById(R.id.btn_dfu_image_8);
        ImageView dot9 = v.findViewById(R.id.btn_dfu_image_9);

        // Clearing first keeps the list at exactly ten entries if the view is built again.
        dotImages.clear();
        dotImages.add(dot0);
        dotImages.add(dot1);
        dotImages.add(dot2);
        dotImages.add(dot3);
        dotImages.add(dot4);
        dotImages.add(dot5);
        dotImages.add(dot6);
        dotImages.add(dot7);
        dotImages.add(dot8);
        dotImages.add(dot9);

        setDotClickListeners(dotImages);

        // Inflated without a parent; showDfuDetails attaches it to dfuDialogHolder on demand.
        LayoutInflater dialogInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addDialogView = (FrameLayout) dialogInflater.inflate(com.philips.cdp.prxclient.R.layout.custom_dialog, null, false);
        dialogContainer = addDialogView.findViewById(R.id.addDialogView);
        addDialogView.findViewById(R.id.dialogCloseButton).setOnClickListener(this::onDialogCloseClicked);
        videoView.setVisibility(View.VISIBLE);
        videoView.setSurfaceTextureListener(this);
        // Taps on the video reach onTouch, which closes an open detail dialog.
        videoView.setOnTouchListener(this);


    }

    // Picks the product key by the pager's current item, for example item 2 gives the third key,
    // and hands openProductPage to ProductConfigUtils as the callback along with a fixed address
    // string.
    private void openProductUrl(OnboardingCustomViewPager onboardingCustomViewPager, View view) {
        int currentItem = onboardingCustomViewPager.getCurrentItem();
        ProductConfigUtils.getProductUrl(productKeys[currentItem], this::openProductPage, "https://www.brand.example");
    }

    // Opens the page in a browser dialog only while the fragment is still attached.
    private void openProductPage(String redirectionUrl) {
        if (getActivity() != null) {
            Module.instance.getDependencies().getMainPresenter().navigate(BrowserDialogFragment.Companion.newInstance(redirectionUrl, R.string.HMBG_MENU_PROFILE_ABOUT_ME));
        }
    }

    // Moves one page forward until the last index; with six pages, page 5 stays put.
    private void goToNextPage(int[] resourceIds, OnboardingCustomViewPager onboardingCustomViewPager, View view) {
        if (currentPage < resourceIds.length - 1) {
            currentPage++;
            onboardingCustomViewPager.setCurrentItem(currentPage);
        }
    }

    // Stops at page 0, so repeated taps never go negative.
    private void goToPreviousPage(OnboardingCustomViewPager onboardingCustomViewPager, View view) {
        if (currentPage > 0) {
            currentPage--;
            onboardingCustomViewPager.setCurrentItem(currentPage);
        }
    }

    // Shares the back-press rules in handleBack.
    private void onBackClicked(View view) {
        handleBack();
    }

    private void onVideoLinkClicked(View view) {
        openBrushingVideoUrl();
    }

    private void onDialogCloseClicked(View view) {
        hideVideoDialog();
    }

    // Runs 700 ms after onResume; if no surface callback has run since then, it reuses the
    // TextureView's existing texture, and requireNonNull throws if that texture is gone.
    private void restartPlayback() {
        if (surfaceReady) {
            SurfaceTexture surfaceTexture = videoView.getSurfaceTexture();
            Objects.requireNonNull(surfaceTexture);
            onSurfaceTextureAvailable(surfaceTexture, videoView.getWidth(), videoView.getHeight());
        }
    }

    // Opens the pager at the last page viewed, or at 0 the first time.
    private void onBrushHeadsLinkClicked(View view) {
        showBrushHeadsDialog(currentPage);
    }

    // Reattaching the touch listener lets video taps close the detail dialog again.
    private void onBrushHeadsDialogClosed(View view) {
        hideBrushHeadsDialog();
        videoView.setOnTouchListener(this);
    }

    private static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }


    // Builds the brushing-video address from a string resource and opens it, skipped when no
    // context is attached.
    private void openBrushingVideoUrl() {
        if (getContext() == null) {
            return;
        }
        String url = UtilityHelpers.buildUrl(getString(R.string.brushing_video_url), getContext());
        UiUtils.openLink(getContext(), url);
    }

    // Reads the four text arrays once per view creation; showDfuDetails indexes them later.
    private void loadStringArrays() {
        bodyTexts = getResources().getStringArray(R.array.dfu_body);
        titleTexts = getResources().getStringArray(R.array.dfu_title);
        modeNames = getResources().getStringArray(R.array.modes);
        modeContents = getResources().getStringArray(R.array.modes_content);
    }

    public static DfuVideoFragment newInstance() {
        return new DfuVideoFragment();
    }

    // Returns no page name.
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.onboarding_dfu;
    }

    // bindViews must come first, because setupDotViews uses videoView.
    @Override
    public void initUiOnViewCreated() {
        bindViews(rootView);
        setupDotViews(rootView);
    }

    @Override
    public void bindView(View v) {
        PririrenLog.d(LOG_TAG_DFU, "bindView");
    }

    @Override
    public void unbindView() {
        PririrenLog.d(LOG_TAG_DFU, "unbindView");
    }

    // Each dot's tag holds its content position as a numeric string, so the dialog content follows
    // the tag, not the list index; dots 5 to 9 are routed through handleShopOrDetailClick.
    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.btn_dfu_image_0) {
            // A missing tag throws NullPointerException and a non-numeric tag throws
            // NumberFormatException here.
            showDfuDetails(Integer.parseInt(dotImages.get(0).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_1) {
            showDfuDetails(Integer.parseInt(dotImages.get(1).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_2) {
            showDfuDetails(Integer.parseInt(dotImages.get(2).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_3) {
            showDfuDetails(Integer.parseInt(dotImages.get(3).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_4) {
            showDfuDetails(Integer.parseInt(dotImages.get(4).getTag().toString()));
        } else {
            handleShopOrDetailClick(viewID);
        }
    }

    // The pager dialog is checked before the detail dialog, because closing the pager brings the
    // detail dialog back; only with neither visible does the fragment leave.
    private void handleBack() {
        if (dfuDialogHolder.getVisibility() == View.VISIBLE || viewPagerDialogHolder.getVisibility() == View.VISIBLE) {
            if (viewPagerDialogHolder.getVisibility() == View.VISIBLE) {
                hideBrushHeadsDialog();
            } else {
                hideVideoDialog();
            }
        } else {
            getParentFragmentManager().popBackStack();
        }
    }


    // Only logs, so the animation plays once and stops on its last frame.
    @Override
    public void onCompletion(MediaPlayer player) {
        PririrenLog.i(LOG_TAG_DFU, "onCompletion called");

    }

    // Frees the player and removes any open dialog content while the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();

        if (viewPagerDialogHolder != null && viewPagerDialogHolder.getVisibility() == View.VISIBLE) {
            hideBrushHeadsDialog();
        }

        if (dfuDialogHolder != null && dfuDialogHolder.getVisibility() == View.VISIBLE) {
            hideVideoDialog();
        }
    }

    // stop then reset puts the player back to idle without freeing it; onStop releases it and the
    // next surface setup builds a new one.
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    // Guards startPlayback so it is never called on a player that is not prepared.
    private void playWhenPrepared() {
        if (playerPrepared) {
            startPlayback();
        } else {
            PririrenLog.e(LOG_TAG_DFU, "not ready to playback yet");
        }
    }


    // Marks the player ready and starts playback straight away.
    @Override
    public void onPrepared(MediaPlayer player) {
        PririrenLog.i(LOG_TAG_DFU, "prepared");
        playerPrepared = true;
        playWhenPrepared();
    }


    // surfaceReady is set before posting so restartPlayback can tell whether a surface callback
    // has already rebuilt the player within the 700 ms.
    @Override
    public void onResume() {
        super.onResume();
        showDialogViews();
        surfaceReady = true;
        playbackHandler = new Handler(Looper.getMainLooper());
        playbackHandler.postDelayed(playbackRunnable, 700);
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
        if (playbackHandler != null) {
            playbackHandler.removeCallbacks(playbackRunnable);
        }
    }

    // Clearing surfaceReady first stops a pending restartPlayback from running this setup a second
    // time; a detached fragment returns before touching the player.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surfaceReady = false;
        if (getActivity() == null) return;
        Surface surface = new Surface(st);
        // The dots stay hidden while the player is built and come back one by one below.
        hideDotButtons();

        try {
            // The previous player is freed before a new one replaces it.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            // Builds an android.resource URI from the package name and the raw resource id of the
            // animation.
            String videoPath = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.dfu_animation;
            Uri videoUri = Uri.parse(videoPath);
            mediaPlayer.setDataSource(getActivity(), videoUri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setScreenOnWhilePlaying(true);

        } catch (IllegalStateException e) {
            PririrenLog.e(LOG_TAG_DFU, "IllegalStateException occurred: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            PririrenLog.e(LOG_TAG_DFU, "IllegalArgumentException occurred: " + e.getMessage());
        } catch (IOException e) {
            PririrenLog.e(LOG_TAG_DFU, "IOException occurred: " + e.getMessage());
        }
        surface.release();

        // Dot i appears after 100 + i*100 ms: dot 0 at 100 ms, dot 9 at 1000 ms.
        for (int i = 0; i < dotImages.size(); i++) {
            showViewDelayed(dotImages.get(i), 100 + i * 100);
        }
    }

    @Override
    public SystemBarStyle getSystemBarStyle() {
        return new SystemBarStyle(com.philips.cdp.digitalcare.R.color.white, true,R.color.navigation_bar_color,false,com.philips.cdp.digitalcare.R.color.white,true);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        PririrenLog.d(LOG_TAG_DFU, "onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        PririrenLog.d(LOG_TAG_DFU, "onSurfaceTextureUpdated");
    }


    // Consumes every touch on the video; only ACTION_DOWN closes a visible detail dialog.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dfuDialogHolder.getVisibility() == View.VISIBLE) {
                hideVideoDialog();
            }
        }
        return true;
    }

    // All dots share this fragment as their click listener, and onClick routes them by view id.
    public void setDotClickListeners(List<ImageView> dotImages) {
        for (int i = 0; i < dotImages.size(); i++) {
            dotImages.get(i).setOnClickListener(this);
        }
    }


    // Posts to uiHandler, so setupDotViews must have run first.
    public void showViewDelayed(View view, int timeDelayed) {
        uiHandler.postDelayed(() -> showView(view), timeDelayed);
    }

    // The last two checks override the earlier ones at the ends; with six pages, page 0 hides back
    // and shows forward, page 3 shows both, and page 5 hides forward and shows back.
    public void updateArrowVisibility(int currentPage) {
        if (currentPage > 0) {
            backwardButton.setVisibility(View.VISIBLE);
            if (currentPage < (elviVikCount - 1)) {
                forwardButton.setVisibility(View.VISIBLE);
            }
        }

        if (currentPage < (elviVikCount - 1)) {
            forwardButton.setVisibility(View.VISIBLE);
            if (currentPage > 0) {
                backwardButton.setVisibility(View.VISIBLE);
            }
        }

        if (currentPage == 0) {
            backwardButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.VISIBLE);
        }
        if (currentPage == elviVikCount - 1) {
            forwardButton.setVisibility(View.GONE);
            backwardButton.setVisibility(View.VISIBLE);
        }

    }


    // Removes the pager views and brings back the detail dialog, which showBrushHeadsDialog only
    // made INVISIBLE.
    private void hideBrushHeadsDialog() {
        viewPagerDialogHolder.removeAllViews();
        viewPagerDialogHolder.setVisibility(View.GONE);
        dfuDialogHolder.setVisibility(View.VISIBLE);
        videoView.setOnTouchListener(this);
    }

    // Detaches the shared dialog view so the next showDfuDetails can attach it again, and
    // re-enables the dots.
    private void hideVideoDialog() {
        dialogContainer.removeAllViews();
        dfuDialogHolder.removeView(addDialogView);
        dfuDialogHolder.setVisibility(View.GONE);
        enableDotButtons();
    }

    // The next button appears only while onboarding is not yet completed.
    public void showDialogViews() {
        backButtonImageView.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.VISIBLE);
        brushVideoLinkLayout.setVisibility(View.VISIBLE);
        if (PreferenceUtils.isOnboardingCompleted(getContext())) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

    }

    // Resets playerPrepared along with the player so a later onPrepared is needed before playback.
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerPrepared = false;
        }
    }


    // Each call appends one detail page to dialogContainer; a position-8 page shows the
    // brush-heads link, but the BE and NL country checks hide it again.
    private void addDetailPage(String title, String text, int position) {
        if (getContext() == null) return;
        LayoutInflater linearInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) linearInflater.inflate(R.layout.dfu_details, null, false);
        ((LinearLayout) layout).setOrientation(LinearLayout.VERTICAL);
        if (position == 8) {
            layout.findViewById(R.id.dialogLinkLayout).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.dialogLinkLayout).setOnClickListener(this::onBrushHeadsLinkClicked);
        }
        if ("BE".equalsIgnoreCase(Locale.getDefault().getCountry()) || "NL".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            layout.findViewById(R.id.dialogLinkLayout).setVisibility(View.GONE);
        }
        Label headlineTextView = layout.findViewById(R.id.mainHeading_TextView);
        headlineTextView.setTypeface(null, Typeface.BOLD);
        headlineTextView.setText(title);
        Label contentTextView = layout.findViewById(R.id.mainHeadingBody_TextView);
        contentTextView.setText(text);
        dialogContainer.addView(layout);

    }

    // Removes the video touch listener so taps do not close the hidden detail dialog, and keeps
    // that dialog INVISIBLE for hideBrushHeadsDialog to restore; returns early if the pager is
    // already showing.
    private void showBrushHeadsDialog(int startPosition) {

        videoView.setOnTouchListener(null);
        if (dfuDialogHolder.getVisibility() == View.VISIBLE) {
            dfuDialogHolder.setVisibility(View.INVISIBLE);
        }

        if (viewPagerDialogHolder.getVisibility() == View.VISIBLE) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        LayoutInflater linearInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout dialogView = (FrameLayout) linearInflater.inflate(R.layout.explore_brush_heads_dialog, null, false);

        Label titleTextLabel = dialogView.findViewById(R.id.elviVikTitleTxt);
        Label contentLabel = dialogView.findViewById(R.id.elviVikContentTxt);
        XDotNavigationIndicator circleIndicator = dialogView.findViewById(R.id.brushHeadsCircleIndicator);
        circleIndicator.setCustomView(R.layout.view_dot_navigator_dialog);
        int[] resourceIds = new int[]{R.drawable.img_bh_1_adaptiveclean, R.drawable.img_bh_2_diamondclean, R.drawable.img_bh_3_intercare, R.drawable.img_bh_4_gumhealth, R.drawable.img_bh_5_plaquecontrol, R.drawable.img_bh_6_tonguecare};
        // Must be set before setupArrows, which calls updateArrowVisibility with this count.
        elviVikCount = resourceIds.length;
        ((ImageView) dialogView.findViewById(R.id.dialogCloseButton)).setOnClickListener(this::onBrushHeadsDialogClosed);
        OnboardingCustomViewPager onboardingCustomViewPager = dialogView.findViewById(R.id.dfuBrushHeadsViewPager);
        String[] headTypeTitles = getResources().getStringArray(R.array.brush_head_type_title);
        String[] headTypeContent = getResources().getStringArray(R.array.brush_head_type_content);
        onboardingCustomViewPager.setAdapter(new ElviVikPagerAdapter(getContext(), headTypeTitles, resourceIds));
        // Set before the page listener is added, so the labels are filled by hand below instead of
        // by onPageSelected.
        onboardingCustomViewPager.setCurrentItem(startPosition);
        onboardingCustomViewPager.setClipChildren(false);
        // Keeps three pages on each side and leaves children unclipped so the scaled neighbour
        // pages can show beside the centre page.
        onboardingCustomViewPager.setOffscreenPageLimit(3);
        onboardingCustomViewPager.setPageTransformer(false, new ScalePageTransformer(getContext()));
        onboardingCustomViewPager.addOnPageChangeListener(createPageChangeListener(titleTextLabel, contentLabel, headTypeTitles, headTypeContent));
        titleTextLabel.setText(headTypeTitles[onboardingCustomViewPager.getCurrentItem()]);
        contentLabel.setText(headTypeContent[onboardingCustomViewPager.getCurrentItem()]);
        setupShopButton(onboardingCustomViewPager, dialogView);
        circleIndicator.setViewPager(onboardingCustomViewPager);
        // Runs after the listener is added, so a right-to-left jump to the last page also updates
        // currentPage and the arrows.
        setupArrows(dialogView, resourceIds, onboardingCustomViewPager);
        scrollToLastPage(onboardingCustomViewPager);
        viewPagerDialogHolder.removeAllViews();
        viewPagerDialogHolder.addView(dialogView);
        viewPagerDialogHolder.setVisibility(View.VISIBLE);
    }

    // Removing addDialogView before adding it again avoids adding a view that already has a
    // parent, which Android rejects with IllegalStateException.
    private void showDfuDetails(int position) {
        videoView.setOnTouchListener(this);
        disableDotButtons();
        dialogContainer.removeAllViews();
        dfuDialogHolder.removeView(addDialogView);
        dfuDialogHolder.setVisibility(View.VISIBLE);

        dfuDialogHolder.addView(addDialogView);
        AnalyticsTracker.trackAction("sendData", "inAppNotification", notificationNames[position]);
        // Position 1 lists every mode as its own page; every other position shows one title and
        // body.
        if (position == 1) {
            for (int i = 0; i < modeNames.length; i++) {
                addDetailPage(modeNames[i], modeContents[i], position);
            }
        } else {
            addDetailPage(titleTexts[position], bodyTexts[position], position);
        }

    }

    // Dots 5 to 8 open detail dialogs by their tags, while dot 9 navigates to the shop screen.
    private void handleShopOrDetailClick(int viewID) {
        if (viewID == R.id.btn_dfu_image_5) {
            showDfuDetails(Integer.parseInt(dotImages.get(5).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_6) {
            showDfuDetails(Integer.parseInt(dotImages.get(6).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_7) {
            showDfuDetails(Integer.parseInt(dotImages.get(7).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_8) {
            showDfuDetails(Integer.parseInt(dotImages.get(8).getTag().toString()));
        } else if (viewID == R.id.btn_dfu_image_9) {
            Module.instance.getDependencies().getMainPresenter().navigate(new ShopForProductsFragment());
        }
    }

    // Skips start when already playing; an IllegalStateException from the player is shown in an
    // alert.
    private void startPlayback() {
        try {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            showError(e);
        }
    }

    // In right-to-left layouts jumps to the last index, count - 1, with a smooth scroll; otherwise
    // the start page stays.
    private void scrollToLastPage(OnboardingCustomViewPager onboardingCustomViewPager) {
        if (NumberLocaleUtils.INSTANCE.isRightToLeftLayout()) {
            onboardingCustomViewPager.setCurrentItem(Objects.requireNonNull(onboardingCustomViewPager.getAdapter()).getCount() - 1, true);
        }
    }
}
