package com.tuyasmart.stencil.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * The home the app shows: the one chosen, or else the first home of the account (0 when there is
 * none).
 */
public class FamilyManager {
    private static final FamilyManager INSTANCE = new FamilyManager();
    private long mCurrentHomeId;

    public static FamilyManager getInstance() {
        return INSTANCE;
    }

    /** The chosen home while the account still has it, else the first home. */
    public long getCurrentHomeId() {
        if (mCurrentHomeId != 0 && TuyaHomeSdk.getDataInstance().getHomeBean(mCurrentHomeId) != null) {
            return mCurrentHomeId;
        }
        List<HomeBean> homes = TuyaHomeSdk.getDataInstance().getHomeList();
        return homes.isEmpty() ? 0 : homes.get(0).getHomeId();
    }

    public void setCurrentHomeId(long homeId) {
        mCurrentHomeId = homeId;
    }

    public ITuyaHome getTuyaHome() {
        return TuyaHomeSdk.newHomeInstance(getCurrentHomeId());
    }
}
