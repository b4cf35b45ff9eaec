/*
 * Lets the user view and edit marked mouth areas, each an area id paired with one of four issue
 * types, on two views kept in step: a mouth map and a mirrored tooth chart that the bottom tabs
 * flip between with a 3D rotation. Setup loads saved areas into both views. A single toolbar
 * button enters edit mode and later saves. While editing, the type buttons set the selected type
 * on both views, and each toggle refreshes a remaining-count message. The editing and chartShown
 * flags steer every step, and each area is reported to analytics when the fragment is destroyed.
 */
package app.ui.focusarea;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.ohc.pririren.BaseCoreFragment;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.ProfileHelper;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaChartView;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaPelveRixView;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType;
import com.philips.cdp.ohc.pririren.views.pelverix.TeethNumberSystem;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

import apptentive.ApptentiveHelper;
import focusarea.FocusAreaPresenter;
import app.systembar.SystemBarStyle;
import views.EditSaveToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusAreaFragment extends BaseCoreFragment implements View.OnClickListener, FocusAreaPelveRixView.FocusAreaToggleListener {
    private EditSaveToolbar toolbar = null;
    private Label messageLabel;
    /**
     * Controls whether the type buttons take clicks, whether the bottom tabs show, and whether the
     * message label is visible.
     */
    private boolean editing = false;
    private View selectedButton = null;
    private FocusAreaChartView chartView;
    private FocusAreaPresenter focusAreaStore;
    /**
     * The four type buttons are handled as a group for click listeners and backgrounds, and
     * onClick maps each id to its FocusAreaType.
     */
    private int[] focusButtonIds = {R.id.fa_select_plaque,
            R.id.fa_select_bleeding,
            R.id.fa_select_gum,
            R.id.fa_select_cavity
    };
    private FocusAreaPelveRixView pelveRixView;
    // true while the mouth map side is the one shown
    private boolean chartShown = true;
    /**
     * Free slots left after the previous updateRemainingMessage call, starting at 3; comparing it
     * with the new value tells just reaching the limit apart from toggling while already at it.
     */
    private int remainingCount = 3;

    private void setFocusAreaClickListeners(View.OnClickListener listener) {
        for (int id : focusButtonIds) {
            rootView.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Edits the Rect returned by getBounds in place, without calling setBounds; moving both edges
     * by the same offset shifts the gum icon left and keeps its width, e.g. offset 8 turns bounds
     * 0..40 into -8..32.
     */
    private void adjustGumDrawableBounds() {
        int offset = getResources().getDimensionPixelSize(R.dimen.focus_area_gum_recession_drawable_offset);
        Label labelGum = rootView.findViewById(R.id.fa_select_gum);
        Rect rect = labelGum.getCompoundDrawables()[ 0 ].getBounds();
        rect.left = rect.left - offset;
        rect.right = rect.right - offset;
    }

    private void setRootBackground() {
        if (isAdvancedUiSupported()) {
            rootView.findViewById(R.id.focus_area_setting_root_layout).setBackgroundResource(R.drawable.bg_day_session_summary);
        }
    }
    /**
     * editing must be assigned before updateUiState and applyFocusAreaType run, since both read
     * it; resetting the type to NONE also resets the message for the new mode.
     */
    private void setEditing(boolean value) {
        editing = value;
        toolbar.setEditMode(editing);
        updateUiState();
        applyFocusAreaType(FocusAreaType.FOCUS_AREA_NONE);
    }

    private String getToothPositionName(int toothId) {
        switch (toothId) {
            case 1:
                return "upper right";
            case 2:
                return "upper middle";
            case 3:
                return "upper left";
            case 4:
                return "lower left";
            case 5:
                return "lower middle";
            case 6:
                return "lower right";
            default:
                return "";
        }
    }
    @Override
    public void bindView(View view) {

    }
    /**
     * The presenter and both views must exist before restoreFocusAreas writes the saved areas into
     * them.
     */
    private void initViews() {
        focusAreaStore = new FocusAreaPresenter(getContext());
        messageLabel = rootView.findViewById(R.id.messageTitle);
        initPelveRixView();
        initChartView();
        restoreFocusAreas();
        adjustGumDrawableBounds();
        initBottomTabs();
    }

    @Override
    public int getLayoutId() {
        if (isAdvancedUiSupported()) {
            return R.layout.adv_focus_area_fragment;
        }
        return R.layout.focus_area_fragment;

    }

    /**
     * setEditing dereferences toolbar, and its callers are reached only through these callbacks;
     * onEditClicked serves both entering edit mode and saving.
     */
    private void initToolbar() {
        toolbar = new EditSaveToolbar(
                rootView.findViewById(R.id.toolbar),
                R.string.TOOL_FOCUS_AREAS,
                this::onBackClicked,
                this::onCancelClicked,
                this::onEditClicked);
    }
    /**
     * The chart is pre-rotated 180 degrees because animateToChart turns the shared parent another
     * 180; the total of 360 shows the chart facing forward.
     */
    private void initChartView() {
        chartView = rootView.findViewById(R.id.focusAreaChatView);
        chartView.setRotationY(180f);
        chartView.setFocusAreaToggleListener(this);
        applyDentalNotation();
    }
    private void initPelveRixView() {
        pelveRixView = rootView.findViewById(R.id.focusAreaPelveRixView);
        pelveRixView.setFocusAreaToggleListener(this);
    }
    /**
     * Matching is exact and case-sensitive: "FDI" and "Palmer" select their systems, while
     * "Universal" or any other value, such as "fdi", gives UNIVERSAL.
     */
    private void applyDentalNotation() {
        TeethNumberSystem targetSystem = TeethNumberSystem.UNIVERSAL;
         String systemStr = Module.instance.getDependencies().getRemoteConfig().getRegionalProductDetails().getDentalNotation();
        switch (systemStr) {
            case "FDI":
                targetSystem = TeethNumberSystem.FDI;
                break;
            case "Palmer":
                targetSystem = TeethNumberSystem.PALMER;
                break;
            case "Universal":
            default:
                targetSystem = TeethNumberSystem.UNIVERSAL;
        }
        chartView.setTeethNumberSystem(targetSystem);
    }
    /**
     * Tab 0 shows the mouth map and any other position shows the chart; showChart and showPelveRix
     * also ignore a request for the side already shown.
     */
    private void initBottomTabs() {
        TabLayout tabLayout = rootView.findViewById(R.id.bottomTabLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showPelveRix();
                } else {
                    showChart();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private boolean isAdvancedUiSupported() {
        return PririrenUtils.getOnBoardedFeature().isAdvUISupported();
    }

    /**
     * Runs on every frame of the slide-out; once the translation reaches the view's height, e.g.
     * 120 of 120 pixels on the last frame, the view is set GONE and stops taking layout space.
     */
    private static void hideWhenAnimatedOut(View view, ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        if (value >= view.getHeight()) {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * The screen opens outside edit mode, with the type buttons inert and the tabs shown, and the
     * toolbar is created last.
     */
    @Override
    public void initUiOnViewCreated() {
        setRootBackground();
        initViews();
        updateUiState();
        initToolbar();
    }

    private void onBackClicked(View view) {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void onCancelClicked(View view) {
        cancelEdit();
    }
    private void onEditClicked(View view) {
        saveEdit();
    }
    /**
     * Copies the hidden side onto the shown one, discarding toggles made since edit mode began,
     * because only restore and a save write to the hidden side, and the tabs are hidden while
     * editing.
     */
    private void cancelEdit() {
        syncFocusAreas(false);
        setEditing(false);
    }
    /**
     * When editing, the shown side is copied to the hidden one first so both match; saving
     * pelveRixView's list is then right whichever side is shown. When not editing, this only
     * enters edit mode.
     */
    private void saveEdit() {
        if (editing) {
            syncFocusAreas(true);
            focusAreaStore.saveFocusAreas(pelveRixView.getActiveFocusAreaList());
            // This only marks the profile unsynced and removes nothing itself.
            clearSavedFocusAreas();
            setEditing(false);
            AnalyticsTracker.trackAction("sendData", "specialEvents", "focusAreaUpdated");
            ApptentiveHelper.engageEvent("Focus Area (edit and saved)");
        } else {
            setEditing(true);
            AnalyticsTracker.trackAction("sendData", "specialEvents", "editFocusAreaSelected");
            ApptentiveHelper.engageEvent("Focus Area (edit and saved)");
        }
    }

    @Override
    public String getPageName() {
        return "FocusAreas_MyMouth";
    }
    private void restoreFocusAreas() {
        for (FocusArea area : focusAreaStore.getFocusAreas()) {
            pelveRixView.setFocusArea(area.getId(), area.getAreaType());
            chartView.setFocusArea(area.getId(), area.getAreaType());
        }
    }

    private void setFocusButtonsBackground(int id) {
        for (int buttonId : focusButtonIds) {
            rootView.findViewById(buttonId).setBackgroundResource(id);
        }
    }

    /**
     * The type is set on both views, not only the visible one, and the message prompt follows it.
     */
    private void applyFocusAreaType(FocusAreaType areaType) {
        pelveRixView.setSelectedFocusAreaType(areaType);
        chartView.setSelectedFocusAreaType(areaType);
        updateMessage(areaType);
    }

    /**
     * chartShown flips before the animation starts, so updateRemainingMessage counts the new side
     * at once, even though the visible swap happens only halfway through the 700 ms rotation.
     */
    private void showChart() {
        if (chartShown) {
            chartShown = false;
            animateToChart();
            AnalyticsTracker.trackPage("FocusAreas_MyChart");
        }
    }

    private void showPelveRix() {
        if (!chartShown) {
            chartShown = true;
            animateToPelveRix();
            AnalyticsTracker.trackPage("FocusAreas_MyMouth");
        }
    }

    /**
     * With the mouth map shown, fromCurrent true copies the map to the chart (save) and false
     * copies the chart to the map (cancel); with the chart shown the roles reverse. The target's
     * list is cleared, refilled area by area, then invalidated to redraw.
     */
    private void syncFocusAreas(boolean fromCurrent) {
        FocusAreaPelveRixView from;
        FocusAreaPelveRixView to;
        if (chartShown) {
            from = (fromCurrent) ? pelveRixView : chartView;
            to =  (!fromCurrent) ? pelveRixView : chartView;
        } else {
            from = (fromCurrent) ? chartView : pelveRixView;
            to =  (!fromCurrent) ? chartView : pelveRixView;
        }

        List<FocusArea> focusAreas = from.getActiveFocusAreaList();
        to.getActiveFocusAreaList().clear();
        for (FocusArea area : focusAreas) {
            to.setFocusArea(area.getId(), area.getAreaType());
        }
        to.invalidate();
    }

    /**
     * Sends one analytics action per area in the mouth map's list, and none when the list is
     * empty. A cavity reports the raw id, e.g. id 14 gives focusTooth "14", while the other types
     * use the position name, e.g. id 2 gives "upper middle".
     */
    private void trackFocusAreas() {
        List<FocusArea> focusAreas = pelveRixView.getActiveFocusAreaList();
        String toothNo;
        String toothIssue = null;

        for (FocusArea area : focusAreas) {
            toothNo = getToothPositionName(area.getId());
            switch (area.getAreaType()) {
                case FOCUS_AREA_PLAQUE:
                    toothIssue = "Plaque";
                    break;
                case FOCUS_AREA_BLEEDING:
                    toothIssue = "Bleeding";
                    break;
                case FOCUS_AREA_GUM:
                    toothIssue = "Gum";
                    break;
                case FOCUS_AREA_CAVITY:
                    toothNo = String.valueOf(area.getId());
                    toothIssue = "Cavity";
            }
            Map< String, String > contextData = new HashMap<String, String>();
            contextData.put("toothIssue", toothIssue);
            contextData.put("focusTooth", toothNo);
            AnalyticsTracker.trackAction("sendData", contextData);

        }
    }
    /**
     * Keeps at most one button selected: the previous one loses selection and gets white text, and
     * the new one gets black text; null only clears the selection.
     */
    private void selectButton(View button) {
        if (selectedButton != null) {
            selectedButton.setSelected(false);
            ((Label) selectedButton).setTextColor(Color.WHITE);
        }

        if (button != null) {
            button.setSelected(true);
            ((Label) button).setTextColor(Color.BLACK);
        }

        selectedButton = button;
    }
    private void clearSavedFocusAreas() {
            ProfileHelper.markProfileUnsynced();
    }
    /**
     * Edit mode gives the type buttons click listeners and selector backgrounds; leaving it
     * removes both and clears the selection. In both cases the bottom tabs animate to match.
     */
    private void updateUiState() {
        if (editing) {
            setFocusAreaClickListeners(this);
            setFocusButtonsBackground(R.drawable.focusarea_key_selector);
        } else {
            setFocusAreaClickListeners(null);
            setFocusButtonsBackground(0);
            selectButton(null);
        }
        animateBottomTabs();
    }
    /**
     * Shown tabs are set VISIBLE before sliding back to 0, undoing the GONE left by a previous
     * hide; hiding slides them down by their own height over 300 ms.
     */
    public void animateBottomTabs() {
        View bottomTab = rootView.findViewById(R.id.bottom_tabs);
        if (!editing) {
            bottomTab.setVisibility(View.VISIBLE);
            bottomTab.animate().translationY(0).setDuration(300).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomTab, "translationY", 0, bottomTab.getHeight()).setDuration(300);
            animator.addUpdateListener(animation -> hideWhenAnimatedOut(bottomTab, animation));
            animator.start();
        }
    }
    /**
     * At 90 degrees the parent is edge-on, so swapping there hides the switch; the swapped flag
     * limits it to once, since later frames also pass the check. INVISIBLE keeps the map's layout
     * space.
     */
    public void animateToChart() {
        ObjectAnimator m = ObjectAnimator.ofFloat(
                rootView.findViewById(R.id.focusAreaViewParentLayout),
                "rotationY", 0f, 180f)
                .setDuration(700);
        m.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean swapped = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value >= 90f && !swapped) {
                    pelveRixView.setVisibility(View.INVISIBLE);
                    chartView.setVisibility(View.VISIBLE);
                    swapped = true;
                }
            }
        });
        m.start();
    }
    public void animateToPelveRix() {
        ObjectAnimator m = ObjectAnimator.ofFloat(
                rootView.findViewById(R.id.focusAreaViewParentLayout),
                "rotationY", 180f, 0f)
                .setDuration(700);
        m.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean swapped = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value <= 90f && !swapped) {
                    chartView.setVisibility(View.INVISIBLE);
                    pelveRixView.setVisibility(View.VISIBLE);
                    swapped = true;
                }
            }
        });
       m.start();
    }
    /**
     * In edit mode the label shows the prompt for the chosen type, and NONE or any other type
     * falls back to the general placement prompt; outside edit mode the label turns INVISIBLE and
     * keeps its space.
     */
    public void updateMessage(FocusAreaType type) {
        String text;

        if (editing) {
            messageLabel.setVisibility(View.VISIBLE);
            switch (type) {
                case FOCUS_AREA_PLAQUE:
                    text = getString(R.string.FCAR_PLAQAUE_AREA);
                    break;
                case FOCUS_AREA_BLEEDING:
                    text = getString(R.string.FCAR_BLEEDING_AREA);
                    break;
                case FOCUS_AREA_GUM:
                    text = getString(R.string.FCAR_GUM_AREA);
                    break;
                case FOCUS_AREA_CAVITY:
                    text = getString(R.string.FCAR_CAVITY_AREA);
                    break;
                default:
                    text = getString(R.string.FCAR_SEL_TYPE_PLACE_MOUTH);
            }
            messageLabel.setText(text);
        } else {
            messageLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onToggle() {
        updateRemainingMessage();
    }
    /**
     * Free slots are 3 minus the visible side's count: 2 areas leave 1, which shows entry 0 of
     * focus_area_left; 1 area leaves 2, which shows entry 1. At 3 areas, arriving from 1 free slot
     * shows the none-left text, while a toggle with remainingCount already 0 shows the maximum
     * text and logs a notification.
     */
    public void updateRemainingMessage() {
        int count;
        if (chartShown) {
            count = pelveRixView.getActiveFocusAreaList().size();
        } else {
            count = chartView.getActiveFocusAreaList().size();
        }

        int left = 3 - count;
        if (left == 3) {
            messageLabel.setText(R.string.FCAR_SEL_TYPE_PLACE_MOUTH);
        } else if (left == 0) {
            messageLabel.setText((remainingCount == 0) ? R.string.BRUS_MAX_3_FOCUS_AREAS : R.string.FCUS_AREAS_NONE_LEFT);
            if (remainingCount == 0) {
                AnalyticsTracker.trackAction("sendData", "inAppNotification", "Maximum of 3 focus areas reached");
            }
        } else {
            Context context = getContext();
            String[] availables = context.getResources().getStringArray(R.array.focus_area_left);
            messageLabel.setText(availables[left - 1]);
        }
        remainingCount = left;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fa_select_plaque) {
            selectButton(view);
            applyFocusAreaType(FocusAreaType.FOCUS_AREA_PLAQUE);
        } else if (id == R.id.fa_select_bleeding) {
            selectButton(view);
            applyFocusAreaType(FocusAreaType.FOCUS_AREA_BLEEDING);
        } else if (id == R.id.fa_select_gum) {
            selectButton(view);
            applyFocusAreaType(FocusAreaType.FOCUS_AREA_GUM);
        } else if (id == R.id.fa_select_cavity) {
            selectButton(view);
            applyFocusAreaType(FocusAreaType.FOCUS_AREA_CAVITY);
        }
    }
    /**
     * Only the status and bottom colors differ by UI mode; the navigation bar color and all flags
     * are the same.
     */
    @Override
    public SystemBarStyle getSystemBarStyle() {
        if (isAdvancedUiSupported()) {
            return new SystemBarStyle(
                    R.color.adv_brushing_summary_bg,
                    false,
                    R.color.navigation_bar_color,
                    false,
                    R.color.adv_brushing_summary_bg,
                    false
            );
        }
        return new SystemBarStyle(
                R.color.device_searching_bg,
                false,
                R.color.navigation_bar_color,
                false,
                R.color.device_searching_bg,
                false
        );
    }

    /**
     * Analytics run after super.onDestroy and read whatever areas pelveRixView holds at that
     * point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        trackFocusAreas();
    }
    @Override
    public void unbindView() {

    }
}
