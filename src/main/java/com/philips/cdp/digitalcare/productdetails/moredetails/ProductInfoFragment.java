/*
 * Fragment that shows a product's marketing text and disclaimer in two text views. Both strings
 * come from the arguments under "product_market_text_header" and "product_disclaimer". They are
 * read only on the first onCreateView, after which the inflated view is cached and returned
 * unchanged.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;

public class ProductInfoFragment extends  DigitalCareBaseFragment{

  private TextView mDisclaimer;
  private TextView mDescription;
  private View view;
  private String txtProductMarketTextHeader;
  private String txtDisclaimer;

  private void initView(View view) {
    mDescription = (TextView) view.findViewById(R.id.cc_product_description);
    mDisclaimer=(TextView)view.findViewById(R.id.cc_product_disclaimer);


  }

  @Override
  public void setViewParams(Configuration currentConfig) {

  }

  @Override
  public String setPreviousPageName() {
    return null;
  }

  @Override
  public String getActionbarTitle() {
    return null;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Layout inflation, view lookup and text setting all happen on the first call only; later
    // calls return the same view.
    if (view == null) {
      view = inflater.inflate(R.layout.consumercare_product_info_fragment, container, false);
      initView(view);
      if (getArguments() != null) {
        Bundle bundle = getArguments();
         txtProductMarketTextHeader = bundle.getString("product_market_text_header");
         txtDisclaimer = bundle.getString("product_disclaimer");
      }
      // A missing string leaves the layout's own text in that view.
      if(txtProductMarketTextHeader!=null)
      mDescription.setText(txtProductMarketTextHeader);
      if(txtDisclaimer!=null)
        mDisclaimer.setText(txtDisclaimer);

    }
    return view;
  }
}
