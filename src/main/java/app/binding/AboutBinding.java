/*
 * Gives callers typed references to the views of the about screen's layout, so they need no
 * repeated lookups. The static bind method is the only way to create an instance. It resolves
 * every required child of a given root view by resource ID. Only when all of them are present does
 * it pass them, with the root cast to LinearLayout, to the private constructor. The included title
 * bar is exposed through its own ToolbarBinding rather than as a plain view, and getRoot returns
 * the same root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and reaches callers only through getRoot, whose
   * covariant return type hands them the LinearLayout without a cast.
   */
  private final LinearLayout rootLayout;

  public final Label aboutAddress;

  public final Label aboutAddress2;

  public final Label aboutAddressEuropeRest;

  public final Label aboutAddressEuropeRestDesc;

  public final Label aboutAddressUsCanada;

  public final Label aboutAddressUsCanadaDesc;

  public final Label aboutCopyrightIntro;

  public final Label aboutIcpNumber;

  public final Label aboutMd;

  public final Label aboutOpenSource;

  public final Label aboutPrivacyNotice;

  public final Label aboutRef;

  public final ImageView aboutScreenFactory;

  public final ImageView aboutScreenLogo;

  public final Label aboutTitle;

  public final Label aboutTrademark;

  public final Label aboutUdi;

  public final Label aboutUdiDetails;

  public final Label aboutVersion;

  public final Label ctnHandle;

  public final ImageView icpNumNavBtn;

  public final LinearLayout icpNumberContainer;

  /**
   * The separators are typed as plain View, so any view class in the XML satisfies the lookup.
   * Each of the nine still has to exist, or bind throws before an instance is built.
   */
  public final View lineSeparator1;

  public final View lineSeparator2;

  public final View lineSeparator3;

  public final View lineSeparator4;

  public final View lineSeparator5;

  public final View lineSeparator6;

  public final View lineSeparator7;

  public final View lineSeparator8;

  public final View lineSeparator9;

  public final LinearLayout openSourceLicenseContainer;

  public final LinearLayout privacyNoticeContainer;

  public final Label termsOfUse;

  public final LinearLayout termsOfUseContainer;

  /**
   * Holds a nested binding created in bind from the included title bar view, not that view itself.
   * Callers reach the toolbar's children through this field's own members.
   */
  public final ToolbarBinding titleBar;

  public final LinearLayout trademarkContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   * The arguments are positional and most share the Label type, so swapping two in the call still
   * compiles but wires the wrong views to the fields.
   */
  private AboutBinding(LinearLayout rootLayout, Label aboutAddress, Label aboutAddress2,
      Label aboutAddressEuropeRest, Label aboutAddressEuropeRestDesc, Label aboutAddressUsCanada,
      Label aboutAddressUsCanadaDesc, Label aboutCopyrightIntro, Label aboutIcpNumber,
      Label aboutMd, Label aboutOpenSource, Label aboutPrivacyNotice, Label aboutRef,
      ImageView aboutScreenFactory, ImageView aboutScreenLogo, Label aboutTitle,
      Label aboutTrademark, Label aboutUdi, Label aboutUdiDetails, Label aboutVersion,
      Label ctnHandle, ImageView icpNumNavBtn, LinearLayout icpNumberContainer, View lineSeparator1,
      View lineSeparator2, View lineSeparator3, View lineSeparator4, View lineSeparator5,
      View lineSeparator6, View lineSeparator7, View lineSeparator8, View lineSeparator9,
      LinearLayout openSourceLicenseContainer, LinearLayout privacyNoticeContainer,
      Label termsOfUse, LinearLayout termsOfUseContainer, ToolbarBinding titleBar,
      LinearLayout trademarkContainer) {
    this.rootLayout = rootLayout;
    this.aboutAddress = aboutAddress;
    this.aboutAddress2 = aboutAddress2;
    this.aboutAddressEuropeRest = aboutAddressEuropeRest;
    this.aboutAddressEuropeRestDesc = aboutAddressEuropeRestDesc;
    this.aboutAddressUsCanada = aboutAddressUsCanada;
    this.aboutAddressUsCanadaDesc = aboutAddressUsCanadaDesc;
    this.aboutCopyrightIntro = aboutCopyrightIntro;
    this.aboutIcpNumber = aboutIcpNumber;
    this.aboutMd = aboutMd;
    this.aboutOpenSource = aboutOpenSource;
    this.aboutPrivacyNotice = aboutPrivacyNotice;
    this.aboutRef = aboutRef;
    this.aboutScreenFactory = aboutScreenFactory;
    this.aboutScreenLogo = aboutScreenLogo;
    this.aboutTitle = aboutTitle;
    this.aboutTrademark = aboutTrademark;
    this.aboutUdi = aboutUdi;
    this.aboutUdiDetails = aboutUdiDetails;
    this.aboutVersion = aboutVersion;
    this.ctnHandle = ctnHandle;
    this.icpNumNavBtn = icpNumNavBtn;
    this.icpNumberContainer = icpNumberContainer;
    this.lineSeparator1 = lineSeparator1;
    this.lineSeparator2 = lineSeparator2;
    this.lineSeparator3 = lineSeparator3;
    this.lineSeparator4 = lineSeparator4;
    this.lineSeparator5 = lineSeparator5;
    this.lineSeparator6 = lineSeparator6;
    this.lineSeparator7 = lineSeparator7;
    this.lineSeparator8 = lineSeparator8;
    this.lineSeparator9 = lineSeparator9;
    this.openSourceLicenseContainer = openSourceLicenseContainer;
    this.privacyNoticeContainer = privacyNoticeContainer;
    this.termsOfUse = termsOfUse;
    this.termsOfUseContainer = termsOfUseContainer;
    this.titleBar = titleBar;
    this.trademarkContainer = trademarkContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Expects the root of the already inflated about layout, not a parent of it.
   * ViewBindings.findChildViewById searches rootView's descendants for each ID, and rootView is
   * later cast to LinearLayout. The lookups below run in alphabetical order of the ID names.
   */
  public static AboutBinding bind(View rootView) {
    // Declared outside the labeled block so that it still holds the ID being looked up after a
    // break. Every lookup assigns it before searching, so the error path always knows which view
    // failed.
    int id;
    // A break out of this block is the single failure path: it skips the return and falls through
    // to the exception below. Checks therefore run in source order, and only the first missing
    // view is reported. For example, if about_address is found but about_address_2 is not, id
    // stays at R.id.about_address_2 and no later ID is ever searched.
    missingId: {
      id = R.id.about_address;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment. If the XML element with this ID is a different view class, a
      // ClassCastException is raised here rather than the missing-view message.
      Label aboutAddress = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddress == null) {
        break missingId;
      }

      id = R.id.about_address_2;
      Label aboutAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddress2 == null) {
        break missingId;
      }

      id = R.id.about_address_europe_rest;
      Label aboutAddressEuropeRest = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddressEuropeRest == null) {
        break missingId;
      }

      id = R.id.about_address_europe_rest_desc;
      Label aboutAddressEuropeRestDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddressEuropeRestDesc == null) {
        break missingId;
      }

      id = R.id.about_address_us_canada;
      Label aboutAddressUsCanada = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddressUsCanada == null) {
        break missingId;
      }

      id = R.id.about_address_us_canada_desc;
      Label aboutAddressUsCanadaDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddressUsCanadaDesc == null) {
        break missingId;
      }

      id = R.id.about_copyright_intro;
      Label aboutCopyrightIntro = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyrightIntro == null) {
        break missingId;
      }

      id = R.id.about_icp_number;
      Label aboutIcpNumber = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcpNumber == null) {
        break missingId;
      }

      id = R.id.about_md;
      Label aboutMd = ViewBindings.findChildViewById(rootView, id);
      if (aboutMd == null) {
        break missingId;
      }

      id = R.id.about_open_source;
      Label aboutOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (aboutOpenSource == null) {
        break missingId;
      }

      id = R.id.about_privacy_notice;
      Label aboutPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.about_ref;
      Label aboutRef = ViewBindings.findChildViewById(rootView, id);
      if (aboutRef == null) {
        break missingId;
      }

      id = R.id.about_screen_factory;
      ImageView aboutScreenFactory = ViewBindings.findChildViewById(rootView, id);
      if (aboutScreenFactory == null) {
        break missingId;
      }

      id = R.id.about_screen_logo;
      ImageView aboutScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutScreenLogo == null) {
        break missingId;
      }

      id = R.id.about_title;
      Label aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.about_trademark;
      Label aboutTrademark = ViewBindings.findChildViewById(rootView, id);
      if (aboutTrademark == null) {
        break missingId;
      }

      id = R.id.about_udi;
      Label aboutUdi = ViewBindings.findChildViewById(rootView, id);
      if (aboutUdi == null) {
        break missingId;
      }

      id = R.id.about_udi_details;
      Label aboutUdiDetails = ViewBindings.findChildViewById(rootView, id);
      if (aboutUdiDetails == null) {
        break missingId;
      }

      id = R.id.about_version;
      Label aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.ctn_handle;
      Label ctnHandle = ViewBindings.findChildViewById(rootView, id);
      if (ctnHandle == null) {
        break missingId;
      }

      id = R.id.icp_num_nav_btn;
      ImageView icpNumNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (icpNumNavBtn == null) {
        break missingId;
      }

      id = R.id.icp_number_container;
      LinearLayout icpNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (icpNumberContainer == null) {
        break missingId;
      }

      // The separator IDs are camel case, unlike most IDs in this layout, and must match the XML
      // exactly as written.
      id = R.id.lineSeparator1;
      View lineSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator1 == null) {
        break missingId;
      }

      id = R.id.lineSeparator2;
      View lineSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator2 == null) {
        break missingId;
      }

      id = R.id.lineSeparator3;
      View lineSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator3 == null) {
        break missingId;
      }

      id = R.id.lineSeparator4;
      View lineSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator4 == null) {
        break missingId;
      }

      id = R.id.lineSeparator5;
      View lineSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator5 == null) {
        break missingId;
      }

      id = R.id.lineSeparator6;
      View lineSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator6 == null) {
        break missingId;
      }

      id = R.id.lineSeparator7;
      View lineSeparator7 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator7 == null) {
        break missingId;
      }

      id = R.id.lineSeparator8;
      View lineSeparator8 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator8 == null) {
        break missingId;
      }

      id = R.id.lineSeparator9;
      View lineSeparator9 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator9 == null) {
        break missingId;
      }

      id = R.id.open_source_license_container;
      LinearLayout openSourceLicenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicenseContainer == null) {
        break missingId;
      }

      id = R.id.privacy_notice_container;
      LinearLayout privacyNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeContainer == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      Label termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.terms_of_use_container;
      LinearLayout termsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseContainer == null) {
        break missingId;
      }

      // title_bar refers to an included layout, so it is fetched as a plain View.
      // ToolbarBinding.bind then receives it, and whatever that call does with the toolbar's
      // children runs here, before trademark_container is checked.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarBinding binding__titleBar = ToolbarBinding.bind(titleBar);

      id = R.id.trademark_container;
      LinearLayout trademarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (trademarkContainer == null) {
        break missingId;
      }

      // Reached only after all 37 lookups returned non-null, so every public field of the new
      // binding is non-null. The cast of rootView happens here, last, so a root of the wrong type
      // fails only once every child was found.
      return new AboutBinding((LinearLayout) rootView, aboutAddress, aboutAddress2,
          aboutAddressEuropeRest, aboutAddressEuropeRestDesc, aboutAddressUsCanada,
          aboutAddressUsCanadaDesc, aboutCopyrightIntro, aboutIcpNumber, aboutMd, aboutOpenSource,
          aboutPrivacyNotice, aboutRef, aboutScreenFactory, aboutScreenLogo, aboutTitle,
          aboutTrademark, aboutUdi, aboutUdiDetails, aboutVersion, ctnHandle, icpNumNavBtn,
          icpNumberContainer, lineSeparator1, lineSeparator2, lineSeparator3, lineSeparator4,
          lineSeparator5, lineSeparator6, lineSeparator7, lineSeparator8, lineSeparator9,
          openSourceLicenseContainer, privacyNoticeContainer, termsOfUse, termsOfUseContainer,
          binding__titleBar, trademarkContainer);
    }
    // After a break, id names the first missing view. getResourceName turns it into the
    // package:type/entry form, so a missing about_udi produces a message ending in id/about_udi
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind need no catch clause. It signals that
    // the layout handed in does not contain the views this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
