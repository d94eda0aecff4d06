/*
 * Runs pairing in two stages held in static fields. First, a search filtered to the unpaired mesh
 * name collects nodes for the given time. When the search ends, the collected nodes go to an
 * activator for the current home's mesh. The listener set beforehand receives the activator's
 * events, or an error followed by finish when nothing was found. startConfig stops any earlier
 * search and activator first, and setListener must be called before starting.
 */
package unnamed;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.bluemesh.mesh.TuyaMeshInitialize;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Mesh pairing for the pairing screen: searches the unpaired nodes in range, then pairs them into
 * the current home's mesh; the screen's listener hears each node and the end.
 */
public final class MeshConfigManager {
    /** The mesh name nodes advertise before they are paired. */
    public static final String UNPAIRED_MESH_NAME = "out_of_mesh";

    /**
     * Shared by the search callback and the activator. Replacing it after the activator starts
     * does not change the listener the activator was given at that moment.
     */
    private static IBlueMeshActivatorListener sListener;
    private static ITuyaBlueMeshSearch sSearch;
    private static ITuyaBlueMeshActivator sActivator;

    private MeshConfigManager() {
    }

    public static void setListener(IBlueMeshActivatorListener listener) {
        sListener = listener;
    }

    /** Starts over; the search for nodes lasts searchSeconds. */
    public static void startConfig(int searchSeconds) {
        stopConfig();
        // Nodes are gathered here during the search and handed over only once it finishes.
        final List<SearchDeviceBean> found = new ArrayList<>();
        final ITuyaBlueMeshConfig config = TuyaMeshInitialize.getTuyaBlueMeshConfig();
        // Seconds become milliseconds as a long, so 30 gives 30000.
        sSearch = config.newTuyaBlueMeshSearch(new SearchBuilder().setMeshName(UNPAIRED_MESH_NAME).setTimeOut(searchSeconds * 1000L)
                .setTuyaBlueMeshSearchListener(new ITuyaBlueMeshSearchListener() {
                    @Override
                    public void onSearched(SearchDeviceBean bean) {
                        found.add(bean);
                    }

                    @Override
                    public void onSearchFinish() {
                        // An empty search reports an error and then finish, without building an
                        // activator.
                        if (found.isEmpty()) {
                            sListener.onError(null, "20022", "no device found");
                            sListener.onFinish();
                            return;
                        }
                        BlueMeshBean mesh = new BlueMeshBean();
                        // The mesh id is "mesh" followed by the current home id, so home 123 gives
                        // "mesh123".
                        mesh.setMeshId("mesh" + FamilyManager.getInstance().getCurrentHomeId());
                        sActivator = config.newActivator(new TuyaBlueMeshActivatorBuilder().setBlueMeshBean(mesh)
                                .setSearchDeviceBeans(found).setTuyaBlueMeshActivatorListener(sListener));
                        sActivator.startActivator();
                    }
                }));
        sSearch.startSearch();
    }

    public static void stopConfig() {
        if (sSearch != null) {
            sSearch.stopSearch();
        }
        if (sActivator != null) {
            sActivator.stopActivator();
        }
    }
}
