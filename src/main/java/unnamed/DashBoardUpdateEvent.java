/*
 * Carries a type code and a bean list across the SDK event bus; both fields are set once in the
 * constructor and have no setters.
 */
package unnamed;

import com.tuya.smart.homepage.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

public class DashBoardUpdateEvent {

    private int type;
    private ArrayList<DashBoardBean> beans;

    public DashBoardUpdateEvent(int type, ArrayList<DashBoardBean> beans) {

        this.type = type;
        this.beans = beans;
    }

    public int getType() {
        return type;
    }

    public ArrayList<DashBoardBean> getBeans() {
        return beans;
    }
}
