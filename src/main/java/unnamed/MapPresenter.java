package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.view.IMapView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Saves a home's location picked on the map to the cloud and tells the map screen how it went.
 */
public class MapPresenter extends BasePresenter {
    private final Context mContext;
    private final IMapView mView;

    public MapPresenter(Context context, IMapView view) {
        mContext = context;
        mView = view;
    }

    /** A null bean (no home to save to) fails at once. */
    public void saveAddress(FamilyBean bean) {
        if (bean == null) {
            mView.saveAddressFail(mContext.getString(R.string.fail), null);
            return;
        }
        TuyaHomeSdk.newHomeInstance(bean.getHomeId()).updateHome(bean.getFamilyName(), bean.getLon(),
                bean.getLat(), bean.getAddress(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        mView.saveAddressFail(error, code);
                    }

                    @Override
                    public void onSuccess() {
                        mView.saveAddressSuc();
                    }
                });
    }
}
