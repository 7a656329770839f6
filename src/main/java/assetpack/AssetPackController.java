package assetpack;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The asset-pack state hub: the state listeners (changed under the controller's monitor), the
 * session lock and the extractor loop (CallbackTask kinds 7 and 8).
 */
public final class AssetPackController {
    /**
     * A HashSet, so adding a listener twice keeps one entry. It is not thread-safe, so change it
     * only under this controller's monitor.
     */
    public final Set<AssetPackStateUpdateListener> listeners = new HashSet<>();
    public final SessionLock sessionLock;
    public final ExtractorLoop extractorLoop;

    public AssetPackController(SessionLock sessionLock, ExtractorLoop extractorLoop) {
        this.sessionLock = sessionLock;
        this.extractorLoop = extractorLoop;
    }
}
