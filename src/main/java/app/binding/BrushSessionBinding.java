/*
 * Holds typed references to the views of one inflated screen layout whose root is a
 * RelativeLayout. The static bind method resolves them once, and callers then read them through
 * public final fields. bind looks up each required child by resource ID in a fixed order, stops at
 * the first one it cannot find and throws a NullPointerException naming it. Two included
 * sub-layouts are wrapped in their own binding objects rather than kept as plain views. getRoot
 * hands back the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.wear.ShBrushWearView;

/**
 * Every field is final and is set once in the constructor, so a binding reflects the view tree as
 * bind found it; views added or replaced later are not picked up.
 */
public final class BrushSessionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final Label bhmSessionLeftLabel;

  /**
   * Not a separate child: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  public final RelativeLayout contentLayout;

  public final ImageView elviVikIcon;

  public final ImageView brushInfo;

  public final Label brushReplace;

  public final ShBrushWearView brushWearView;

  public final Label btnRedorderNow;

  public final Label btnShare;

  public final RelativeLayout cardContainer;

  public final Label catagoryTitle;

  /**
   * Declared as a plain View, so any view class under this ID satisfies the lookup; only its
   * existence is checked.
   */
  public final View centerView;

  public final ImageView circleIndicator;

  public final RelativeLayout drsBrushSync;

  public final Label drsLinkText;

  public final LinearLayout extraContainer;

  public final ImageView imgReplaceicon;

  public final Label lastUpdated;

  public final FrameLayout layoutBottom;

  public final Label link;

  public final LinearLayout nonRfSessionLayout;

  public final Label nonRfSessionsLeft;

  public final Label nonSmartSessionLeftLabel;

  /**
   * A nested binding object rather than a view, created by ElviVikBinding.bind from the view found
   * under the not_subscribed ID; that sub-layout's views are reached through it.
   */
  public final ElviVikBinding notSubscribed;

  public final LinearLayout productDescription;

  public final ImageView productIcon;

  public final Label prompt;

  public final RelativeLayout rfSessionLayout;

  public final RelativeLayout rlHeader;

  public final ScrollView scrollContainer;

  public final Label sessionsLeft;

  public final ImageView shBhmBack;

  public final ImageView shBhmClose;

  public final ImageView shBhmDeleteBtn;

  public final TextView shBhmTitle;

  public final Label shopNowBtn;

  public final Label shopSmartBhButton;

  public final Label showAllBh;

  /**
   * Nested binding built by SubscribedBinding.bind from the view under the subscribed ID, not the
   * raw view.
   */
  public final SubscribedBinding subscribed;

  public final LinearLayout titleLayout;

  public final Label txtIndicator;

  public final Label txtSyncTitle;

  public final ImageView warnIcon;

  public final RelativeLayout wearLayout;

  /**
   * Private so that instances come only from bind, after every required view has been found; the
   * constructor makes no null checks and only copies references.
   */
  private BrushSessionBinding(RelativeLayout rootView,
      Label bhmSessionLeftLabel, RelativeLayout contentLayout,
      ImageView elviVikIcon, ImageView brushInfo, Label brushReplace,
      ShBrushWearView brushWearView, Label btnRedorderNow,
      Label btnShare, RelativeLayout cardContainer,
      Label catagoryTitle, View centerView, ImageView circleIndicator,
      RelativeLayout drsBrushSync, Label drsLinkText, LinearLayout extraContainer,
      ImageView imgReplaceicon, Label lastUpdated,
      FrameLayout layoutBottom, Label link,
      LinearLayout nonRfSessionLayout, Label nonRfSessionsLeft,
      Label nonSmartSessionLeftLabel, ElviVikBinding notSubscribed,
      LinearLayout productDescription, ImageView productIcon,
      Label prompt, RelativeLayout rfSessionLayout,
      RelativeLayout rlHeader, ScrollView scrollContainer,
      Label sessionsLeft, ImageView shBhmBack, ImageView shBhmClose,
      ImageView shBhmDeleteBtn, TextView shBhmTitle, Label shopNowBtn,
      Label shopSmartBhButton, Label showAllBh,
      SubscribedBinding subscribed, LinearLayout titleLayout,
      Label txtIndicator, Label txtSyncTitle, ImageView warnIcon,
      RelativeLayout wearLayout) {
    this.rootView = rootView;
    this.bhmSessionLeftLabel = bhmSessionLeftLabel;
    this.contentLayout = contentLayout;
    this.elviVikIcon = elviVikIcon;
    this.brushInfo = brushInfo;
    this.brushReplace = brushReplace;
    this.brushWearView = brushWearView;
    this.btnRedorderNow = btnRedorderNow;
    this.btnShare = btnShare;
    this.cardContainer = cardContainer;
    this.catagoryTitle = catagoryTitle;
    this.centerView = centerView;
    this.circleIndicator = circleIndicator;
    this.drsBrushSync = drsBrushSync;
    this.drsLinkText = drsLinkText;
    this.extraContainer = extraContainer;
    this.imgReplaceicon = imgReplaceicon;
    this.lastUpdated = lastUpdated;
    this.layoutBottom = layoutBottom;
    this.link = link;
    this.nonRfSessionLayout = nonRfSessionLayout;
    this.nonRfSessionsLeft = nonRfSessionsLeft;
    this.nonSmartSessionLeftLabel = nonSmartSessionLeftLabel;
    this.notSubscribed = notSubscribed;
    this.productDescription = productDescription;
    this.productIcon = productIcon;
    this.prompt = prompt;
    this.rfSessionLayout = rfSessionLayout;
    this.rlHeader = rlHeader;
    this.scrollContainer = scrollContainer;
    this.sessionsLeft = sessionsLeft;
    this.shBhmBack = shBhmBack;
    this.shBhmClose = shBhmClose;
    this.shBhmDeleteBtn = shBhmDeleteBtn;
    this.shBhmTitle = shBhmTitle;
    this.shopNowBtn = shopNowBtn;
    this.shopSmartBhButton = shopSmartBhButton;
    this.showAllBh = showAllBh;
    this.subscribed = subscribed;
    this.titleLayout = titleLayout;
    this.txtIndicator = txtIndicator;
    this.txtSyncTitle = txtSyncTitle;
    this.warnIcon = warnIcon;
    this.wearLayout = wearLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an already inflated layout and only searches it, never inflating or
   * attaching anything. It returns a new binding on success and throws NullPointerException on the
   * first missing ID. A root that is not a RelativeLayout causes a ClassCastException.
   */
  public static BrushSessionBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the missing view; it
    // is declared outside the labeled block so the error path below can read it.
    int id;
    // The labeled block is a single exit for all failures: each break skips the remaining lookups
    // and the constructor call and lands on the error code after the block. For example, if
    // brushInfo is absent, id equals R.id.brushInfo when the break fires, so the message names
    // that ID.
    missingId: {
      id = R.id.bhm_session_left_label;
      // findChildViewById is generic, so the result is cast to Label on assignment; a view of
      // another class under this ID raises ClassCastException here instead of yielding null.
      Label bhmSessionLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (bhmSessionLeftLabel == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast runs after the first lookup, so a root of the
      // wrong type fails with ClassCastException unless bhm_session_left_label was already
      // missing, in which case the NullPointerException comes first.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.elviVikIcon;
      ImageView elviVikIcon = ViewBindings.findChildViewById(rootView, id);
      if (elviVikIcon == null) {
        break missingId;
      }

      id = R.id.brushInfo;
      ImageView brushInfo = ViewBindings.findChildViewById(rootView, id);
      if (brushInfo == null) {
        break missingId;
      }

      id = R.id.brushReplace;
      Label brushReplace = ViewBindings.findChildViewById(rootView, id);
      if (brushReplace == null) {
        break missingId;
      }

      id = R.id.brushWearView;
      // The same cast rule applies to the custom view type: whatever is found under this ID must
      // be a ShBrushWearView.
      ShBrushWearView brushWearView = ViewBindings.findChildViewById(rootView, id);
      if (brushWearView == null) {
        break missingId;
      }

      id = R.id.btn_redorder_now;
      Label btnRedorderNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRedorderNow == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Label btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.catagory_title;
      Label catagoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (catagoryTitle == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      ImageView circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.drs_brush_sync;
      RelativeLayout drsBrushSync = ViewBindings.findChildViewById(rootView, id);
      if (drsBrushSync == null) {
        break missingId;
      }

      id = R.id.drs_link_text;
      Label drsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (drsLinkText == null) {
        break missingId;
      }

      id = R.id.extraContainer;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.img_replaceicon;
      ImageView imgReplaceicon = ViewBindings.findChildViewById(rootView, id);
      if (imgReplaceicon == null) {
        break missingId;
      }

      id = R.id.last_updated;
      Label lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.link;
      Label link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.non_rf_session_layout;
      LinearLayout nonRfSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonRfSessionLayout == null) {
        break missingId;
      }

      id = R.id.non_rf_sessions_left;
      Label nonRfSessionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (nonRfSessionsLeft == null) {
        break missingId;
      }

      id = R.id.non_smart_session_left_label;
      Label nonSmartSessionLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonSmartSessionLeftLabel == null) {
        break missingId;
      }

      id = R.id.not_subscribed;
      // Fetched as a plain View because it is the root of an included layout; the next step hands
      // it to ElviVikBinding.bind instead of storing it directly.
      View notSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (notSubscribed == null) {
        break missingId;
      }
      // Only the resulting nested binding is kept, and it goes to the notSubscribed field; the raw
      // view is not stored.
      ElviVikBinding binding = ElviVikBinding.bind(notSubscribed);

      id = R.id.product_description;
      LinearLayout productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.prompt;
      Label prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.rf_session_layout;
      RelativeLayout rfSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfSessionLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sessions_left;
      Label sessionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (sessionsLeft == null) {
        break missingId;
      }

      id = R.id.sh_bhm_back;
      ImageView shBhmBack = ViewBindings.findChildViewById(rootView, id);
      if (shBhmBack == null) {
        break missingId;
      }

      id = R.id.sh_bhm_close;
      ImageView shBhmClose = ViewBindings.findChildViewById(rootView, id);
      if (shBhmClose == null) {
        break missingId;
      }

      id = R.id.sh_bhm_delete_btn;
      ImageView shBhmDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (shBhmDeleteBtn == null) {
        break missingId;
      }

      id = R.id.sh_bhm_title;
      TextView shBhmTitle = ViewBindings.findChildViewById(rootView, id);
      if (shBhmTitle == null) {
        break missingId;
      }

      id = R.id.shop_now_btn;
      Label shopNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopNowBtn == null) {
        break missingId;
      }

      id = R.id.shop_smart_bh_button;
      Label shopSmartBhButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSmartBhButton == null) {
        break missingId;
      }

      id = R.id.show_all_bh;
      Label showAllBh = ViewBindings.findChildViewById(rootView, id);
      if (showAllBh == null) {
        break missingId;
      }

      id = R.id.subscribed;
      View subscribed = ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }
      // As with notSubscribed, only the nested binding survives, and it is passed to the
      // constructor as binding_1.
      SubscribedBinding binding_1 = SubscribedBinding.bind(subscribed);

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt_indicator;
      Label txtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator == null) {
        break missingId;
      }

      id = R.id.txt_sync_title;
      Label txtSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncTitle == null) {
        break missingId;
      }

      id = R.id.warnIcon;
      ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnIcon == null) {
        break missingId;
      }

      // Last required view; getting past this check means every null check above passed.
      id = R.id.wear_layout;
      RelativeLayout wearLayout = ViewBindings.findChildViewById(rootView, id);
      if (wearLayout == null) {
        break missingId;
      }

      // The root is cast again for the root field, and contentLayout receives the same object.
      // Many arguments share a type, so swapping two Labels in this list would still compile but
      // would wire fields to the wrong views.
      return new BrushSessionBinding((RelativeLayout) rootView, bhmSessionLeftLabel, contentLayout,
          elviVikIcon, brushInfo, brushReplace, brushWearView, btnRedorderNow, btnShare,
          cardContainer, catagoryTitle, centerView, circleIndicator, drsBrushSync, drsLinkText, extraContainer,
          imgReplaceicon, lastUpdated, layoutBottom, link, nonRfSessionLayout, nonRfSessionsLeft,
          nonSmartSessionLeftLabel, binding, productDescription, productIcon, prompt,
          rfSessionLayout, rlHeader, scrollContainer, sessionsLeft, shBhmBack, shBhmClose,
          shBhmDeleteBtn, shBhmTitle, shopNowBtn, shopSmartBhButton, showAllBh, binding_1,
          titleLayout, txtIndicator, txtSyncTitle, warnIcon, wearLayout);
    }
    // Reached only through a break; getResourceName turns the saved id into a qualified name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
