/*
 * Protobuf getter interface over a record holding cache, client-error and response-body flags plus
 * a NetworkRequestMetric, an ApplicationInfo and a PerfSession message.
 */
package network.metric;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetworkMetricView extends MessageLiteOrBuilder {

    boolean isCached();

    boolean hasClientError();

    NetworkRequestMetric getNetworkMetric();

    boolean hasResponseBody();

    ApplicationInfo getApplicationInfo();

    PerfSession getSessionInfo();
}
