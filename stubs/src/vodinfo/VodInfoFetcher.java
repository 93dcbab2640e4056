// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package vodinfo;

import android.content.Context;

import com.zenvetia.core.net.InitCallback;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

/**
 * Gets the SDK parameters a recording is downloaded with. The recording is named by its live id
 * (the download id); an id that is not a number can't name one and fails.
 */
public class VodInfoFetcher {

    public static void fetchInfo(Context context, String downLoadId, InitCallback<PlatformInitParam> callback) {
        long liveId;
        try {
            liveId = Long.parseLong(downLoadId);
        } catch (NumberFormatException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(new PlatformInitParam(liveId));
    }
}
