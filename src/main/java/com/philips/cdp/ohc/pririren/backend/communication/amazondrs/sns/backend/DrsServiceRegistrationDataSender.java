/*
 * Sends a POST to the "/api/register" path under the product URL looked up for the
 * "drs.configuration" key. The request client is built from the data core manager, the connection,
 * and the registration data this sender holds. The URL is resolved first; its callback then
 * appends the path and hands the full address to sendDataInWorkerThread.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;

import java.net.HttpURLConnection;

public class DrsServiceRegistrationDataSender extends DataSender {
    private final DataCoreManager dataCoreManager;
    private final DrsServiceRegistrationData drsServiceRegistrationData;


    public DrsServiceRegistrationDataSender(final DataCoreManager dataCoreManager,
                                            final Handler dataSenderHandler,
                                            final HttpClientResponseListener dataSenderResponseListener,
                                            final DrsServiceRegistrationData drsServiceRegistrationData) {
        super(dataSenderHandler, dataSenderResponseListener);
        this.dataCoreManager = dataCoreManager;
        this.drsServiceRegistrationData = drsServiceRegistrationData;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection connection) {
        // A new client is made for each connection, always with the same registration data given
        // at construction.
        return new DrsServiceDataSenderClient(dataCoreManager, connection, drsServiceRegistrationData);
    }

    @Override
    protected String getUrl(final String productUrl) {
        return (productUrl + "/api/register");
    }

    @Override
    public void sendData() {
        // Nothing is sent until the product URL callback fires; the third argument is passed as
        // null.
        ProductConfigUtils.getProductUrl("drs.configuration", url -> sendDataInWorkerThread(getUrl(url)), null);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }

    @Override
    protected boolean isRefreshAccessTokenRequired(final int responseCode, final String aRequestTag, final String aErrorResponse) {
        // Answers false for every response code, tag and error body, so this sender never asks for
        // an access token refresh.
        return false;
    }
}
