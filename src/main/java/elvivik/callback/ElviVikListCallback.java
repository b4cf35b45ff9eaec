/*
 * Callback that hands a list of ElviVik items to its implementer.
 */
package elvivik.callback;

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.util.List;

public interface ElviVikListCallback {
    void onBrushHeadsReceived(List<ElviVik> brushHeads);
}
