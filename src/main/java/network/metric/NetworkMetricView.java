package network.metric;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.l0_2;

/**
 * Accessor view of a network request metric message, with its application and session info.
 */
public interface NetworkMetricView extends l0_2 {

    boolean isCached();

    boolean hasClientError();

    NetworkRequestMetric getNetworkMetric();

    boolean hasResponseBody();

    i_2 getApplicationInfo();

    f_2 getSessionInfo();
}
