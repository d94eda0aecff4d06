package unnamed;

import android.content.Context;

/**
 * Base of a camera panel's presenter: the context and the camera device it shows.
 */
public class BaseCameraPresenter {
    protected Context mContext;
    protected String mDevId;

    public BaseCameraPresenter(Context context, String devId) {
        mContext = context;
        mDevId = devId;
    }

    public void onDestroy() {
        mContext = null;
    }
}
