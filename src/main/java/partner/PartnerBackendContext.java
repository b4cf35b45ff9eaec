/*
 * Adapts DdRefreshTokenHelper to take its id from the partner id kept in the shared insurance
 * preferences, which PartnerInsuranceHandler.detach writes there.
 */
package partner;

import android.content.Context;

import app.splash.DdRefreshTokenHelper;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

public class PartnerBackendContext extends DdRefreshTokenHelper {

    public PartnerBackendContext(Context context) {
        super(context);
    }

    @Override
    protected String getDeltaDentalId() {
        return SharedPreferencesHelper.getInstance(context)
                .insurancePreference.getHenryScheinId();
    }
}
