/*
 * Builds the rows of a device, panel or group settings menu, and filters third-party control
 * options for a device. getMenuList stores the position text in a static field, then picks one of
 * nine builders by uiType. Each builder assembles one or two sections of IMenuBean rows and
 * converts them with MenuUtils. Rows are shown or hidden by the static admin flag, the position
 * text and, for device menus, the device record from the Tuya home cache. The admin flag is read
 * from the current home when an instance is constructed and is shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.model.IThirdControlPanelMore;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.manager.FamilyManager;
import com.tuyasmart.stencil.utils.MenuUtils;

import java.util.ArrayList;
import java.util.List;

public class PanelMoreModel extends BaseModel implements IThirdControlPanelMore {

    /**
     * Static, so every instance and the static builders read the same value. It starts false, and
     * loadAdminState only overwrites it when a HomeBean is found, so a constructor that finds no
     * home leaves whatever an earlier instance stored.
     */
    private static boolean admin = false;

    /**
     * Static and read by the static builders, so getMenuList must store the position before calling
     * them. Concurrent builds would see each other's value.
     */
    private static String panelPosition = "";



    public PanelMoreModel(Context context) {
        super(context);
        loadAdminState();
    }

    /**
     * Looks up the current home through FamilyManager and the SDK data cache. A null HomeBean
     * leaves admin untouched rather than resetting it to false.
     */
    private void loadAdminState(){
        long currentHomeId = FamilyManager.getInstance().getCurrentHomeId();
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId);

        if (homeBean != null){
            admin = homeBean.isAdmin();
        }
    }

    /**
     * Returns the shared static flag, so it reflects the most recent constructor that found a
     * home, not necessarily this instance's.
     */
    public boolean getAdmin(){
        return admin;
    }

    /**
     * Normalizes the stored position so builders never see null: null or "" stores "", and any
     * other text is kept as is, e.g. "Kitchen" stays "Kitchen".
     */
    private void setPanelPosition(String position){
        if (!TextUtils.isEmpty(position)){
            panelPosition = position;
        }else{
            panelPosition = "";
        }
    }
    /**
     * Maps uiType to a builder: 1 device menu with network check, 2 full device menu with group
     * creation, 3 group menu, 4 and 5 shared-from menus, 6 panel menu with group creation, 7 basic
     * group menu, 8 device menu, 9 panel menu. Any other value yields a new empty list, so the
     * result is never null. The panelPosition parameter shadows the static field, so within this
     * method the bare name means the argument.
     */
    @Override
    public List<MenuBean> getMenuList(Context context, String devId, int uiType, String panelTitle, String panelLightTitle, String panelPosition) {
        List<MenuBean> menuBeenList = null;
        setPanelPosition(panelPosition);
        switch (uiType) {
            case 1:
                menuBeenList = buildDeviceMenuWithNetworkCheck(devId,panelTitle, panelLightTitle);
                break;
            case 2:
                menuBeenList = buildFullDeviceMenu(devId,panelTitle, panelLightTitle);
                break;
            case 3:
                // For groups the rename row shows panelTitle, and panelLightTitle is not passed
                // on.
                menuBeenList = buildGroupMenu(devId, panelTitle);
                break;
            case 4:
                menuBeenList = buildSharedFromDevMenu(panelTitle);
                break;
            case 5:
                menuBeenList = buildSharedFromMenu(panelTitle);
                break;
            case 6:
                menuBeenList = buildPanelMenuWithCreateGroup(panelTitle, panelLightTitle);
                break;
            case 7:
                menuBeenList = buildGroupMenuBasic(panelTitle);
                break;
            case 8:
                menuBeenList = buildDeviceMenu(devId,panelTitle, panelLightTitle);
                break;
            case 9:
                menuBeenList = buildPanelMenu(panelTitle, panelLightTitle);
                break;
            default:
                menuBeenList = new ArrayList<>();
                break;
        }
        return menuBeenList;
    }

    /**
     * Produces one section, the shared-from row showing panelTitle followed by feedback, and
     * builds the same list as buildSharedFromDevMenu. No admin or position check applies, so no
     * rename, position or share rows appear.
     */
    private List<MenuBean> buildSharedFromMenu(String panelTitle) {
        //分享部分
        ArrayList<IMenuBean> firMenuArray = new ArrayList<>();
        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), panelTitle,
                "0", String.valueOf(R.id.action_dev_from)));

        IMenuBean feedback = new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title), null,
                "1", String.valueOf(R.id.action_feedback));

        firMenuArray.add(feedback);

        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(firMenuArray);

        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * Builds a two-section panel menu without any device lookup, so the network check row is
     * always added. Worked case: a non-admin with an empty position gets rename fan, rename light,
     * network check and device information, then a second section holding only feedback. An admin
     * also gets position, share and check update.
     */
    private List<MenuBean> buildPanelMenu(String fanName, String lightName) {
        ArrayList<IMenuBean> firMenuArray = new ArrayList<>();
        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_fan), fanName,
                "1", String.valueOf(R.id.action_rename)));

        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_light), lightName,
                "1", String.valueOf(R.id.action_light)));

        // Position rule shared by every builder: the row shows when the user is admin or a
        // position is known. A non-admin with "" omits it, a non-admin with "Kitchen" shows
        // "Kitchen", and an admin with "" shows the row with an empty value.
        if (admin || !TextUtils.isEmpty(panelPosition)){
            firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), panelPosition,
                    "1", String.valueOf(R.id.action_dev_position)));
        }
        if (admin) {
            //share
            firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));

        }

        //network check
        firMenuArray.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                "1", String.valueOf(R.id.action_dev_network_check)));

        //info
        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1",
                String.valueOf(R.id.action_dev_info)));


        //feedback
        ArrayList<IMenuBean> feedbackMenu = new ArrayList<>();
        feedbackMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title),
                "1", String.valueOf(R.id.action_feedback)));

        //check update
        if (admin) {
            feedbackMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }



        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(firMenuArray);
        mMenuArrayList.add(feedbackMenu);
        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);
    }

    /**
     * Like buildPanelMenu but without network check or feedback; admins get create group after
     * device information. The second section holds only the admin check update row, so for
     * non-admins an empty section is still passed to MenuUtils.
     */
    private List<MenuBean> buildPanelMenuWithCreateGroup(String fanName, String lightName) {
        ArrayList<IMenuBean> firMenuArray = new ArrayList<>();
        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_fan), fanName,
                "1", String.valueOf(R.id.action_rename)));

        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_light), lightName,
                "1", String.valueOf(R.id.action_light)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), panelPosition,
                    "1", String.valueOf(R.id.action_dev_position)));
        }

        if (admin) {
            firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }

        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));

        if (admin) {
            firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create),
                    "1", String.valueOf(R.id.action_add_group)));
        }

        //check update
        ArrayList<IMenuBean> checkMenu = new ArrayList<>();
        if (admin) {
            checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }

        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(firMenuArray);
        mMenuArrayList.add(checkMenu);

        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * The device record is read only for the check update condition. If the cache has no device
     * for devId, the other rows are still built and update is left out.
     */
    private List<MenuBean> buildDeviceMenu(String devId, String fanName, String lightName) {
        ArrayList<IMenuBean> menuBeen1 = new ArrayList<>();


        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);


        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_fan), fanName,
                "1", String.valueOf(R.id.action_rename)));

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_light), lightName,
                "1", String.valueOf(R.id.action_light)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), panelPosition,
                    "1", String.valueOf(R.id.action_dev_position)));
        }

        if (admin){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));


        // Check update needs admin, a cached device, and a category whose first comma-separated
        // entry does not end with "04". Category "ab04,cd" splits to "ab04" and hides the row,
        // while "cd,ab04" gives "cd" and shows it. This section has no feedback row, so it can be
        // empty.
        ArrayList<IMenuBean> checkMenu = new ArrayList<>();

        //check update
        if (admin && null != devBean && !devBean.getCategory().split(",")[0].endsWith("04")){
            checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }


        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(menuBeen1);
        mMenuArrayList.add(checkMenu);

        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * Static, so it reads admin and panelPosition from the static fields set earlier. Worked case:
     * an admin with a cached non-ZigBee device and a known position gets rename fan, rename light,
     * position, network check, share and information, then feedback and check update. A non-admin
     * on a ZigBee sub-device with no position gets rename fan, rename light and information, then
     * feedback alone.
     */
    private static List<MenuBean> buildDeviceMenuWithNetworkCheck(String devId, String fanName, String lightName) {

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);



        // an unknown device gets neither network check nor update check
        boolean isZigBee = deviceBean == null || deviceBean.isZigBeeSubDev();
        ArrayList<IMenuBean> menuBeen1 = new ArrayList<>();


        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_fan), fanName,
                "1", String.valueOf(R.id.action_rename)));

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_light), lightName,
                "1", String.valueOf(R.id.action_light)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), panelPosition,
                    "1", String.valueOf(R.id.action_dev_position)));
        }


        // Network check sits before share here, whereas buildPanelMenu adds it after share.
        if (!isZigBee) {
            //网络检测
            menuBeen1.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                    "1", String.valueOf(R.id.action_dev_network_check)));

        }
        if (admin) {
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));

        }

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));



        ArrayList<IMenuBean> checkMenu = new ArrayList<>();
        //feedback
        checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title),
                "1", String.valueOf(R.id.action_feedback)));
        //check update
        if (admin && !isZigBee) {
            checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));


        }

        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(menuBeen1);
        mMenuArrayList.add(checkMenu);
        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }


    /**
     * devfrom receives panelTitle from getMenuList and is shown as the value of the shared-from
     * row.
     */
    private static List<MenuBean> buildSharedFromDevMenu(String devfrom) {
        //分享部分
        ArrayList<IMenuBean> firMenuArray = new ArrayList<>();
        firMenuArray.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), devfrom,
                "0", String.valueOf(R.id.action_dev_from)));

        IMenuBean feedback = new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title), null,
                "1", String.valueOf(R.id.action_feedback));

        firMenuArray.add(feedback);

        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(firMenuArray);

        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * Same rows and gating as buildDeviceMenuWithNetworkCheck, with the null and ZigBee tests
     * written inline, plus a create group row that admins get right after share.
     */
    private static List<MenuBean> buildFullDeviceMenu(String devId, String fanName, String lightName) {


        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);



        ArrayList<IMenuBean> menuBeen1 = new ArrayList<>();


        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_fan), fanName,
                "1", String.valueOf(R.id.action_rename)));

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_light), lightName,
                "1", String.valueOf(R.id.action_light)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), panelPosition,
                    "1", String.valueOf(R.id.action_dev_position)));
        }

        if (deviceBean != null && !deviceBean.isZigBeeSubDev()){
            //网络检测
            menuBeen1.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                    "1", String.valueOf(R.id.action_dev_network_check)));
        }

        if (admin) {
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create),
                    "1", String.valueOf(R.id.action_add_group)));

        }

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));


        ArrayList<IMenuBean> checkMenu = new ArrayList<>();

        //feedback
        checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title),
                "1", String.valueOf(R.id.action_feedback)));

        //check update
        if (admin && deviceBean != null && !deviceBean.isZigBeeSubDev()) {
            checkMenu.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));

        }

        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(menuBeen1);
        mMenuArrayList.add(checkMenu);

        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * Group menu in one section. Rename shows the group title, position uses the group string and
     * group action id, and edit devices is admin-only, while share group and feedback are added
     * for everyone.
     */
    private static List<MenuBean> buildGroupMenu(String devId, String lightName) {
        //rename group && edit group
        ArrayList<IMenuBean> menuBeen1 = new ArrayList<>();

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), lightName,
                "1", String.valueOf(R.id.action_group_rename)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), panelPosition,
                    "1", String.valueOf(R.id.action_group_position)));
        }

        if (admin) {
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices),
                    "1", String.valueOf(R.id.action_edit_group)));
        }

        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_share_group),
                "1", String.valueOf(R.id.action_share)));
        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.feedback_title),
                "1", String.valueOf(R.id.action_feedback)));



        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(menuBeen1);


        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    /**
     * Same as buildGroupMenu minus the share and feedback rows, so a non-admin without a position
     * gets a single rename row.
     */
    private static List<MenuBean> buildGroupMenuBasic(String lightName) {
        //rename group && edit group
        ArrayList<IMenuBean> menuBeen1 = new ArrayList<>();



        menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), lightName,
                "1", String.valueOf(R.id.action_group_rename)));

        if (admin || !TextUtils.isEmpty(panelPosition)){
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), panelPosition,
                    "1", String.valueOf(R.id.action_group_position)));
        }

        if (admin) {
            menuBeen1.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices),
                    "1", String.valueOf(R.id.action_edit_group)));
        }


        ArrayList<ArrayList<IMenuBean>> mMenuArrayList = new ArrayList<>();
        mMenuArrayList.add(menuBeen1);


        return MenuUtils.IMenuBeansChangeToMenuBeans(mMenuArrayList);

    }

    @Override
    public void onDestroy() {

    }
    /**
     * Delegates to filterThirdControlBeans, which fills a new list, so the caller's list is left
     * unchanged.
     */
    @Override
    public List<ThirdControlBean> getAvailableThirdControls(String devId, ArrayList<ThirdControlBean> thirdControlBeans) {
        return filterThirdControlBeans(devId, thirdControlBeans);
    }


    /**
     * Keeps, in input order, each bean whose attribute sign bit is set in the device's attribute
     * value. If the cache has no device for devId, the result is an empty list and the input is
     * never read.
     */
    private List<ThirdControlBean> filterThirdControlBeans(String devId, ArrayList<ThirdControlBean> thirdControlBeans){
        List<ThirdControlBean> list = new ArrayList<>();


        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);



        if (null != dev) {
            for (int i = 0; i < thirdControlBeans.size(); i++) {
                ThirdControlBean thirdControlBean = thirdControlBeans.get(i);
                // Shift binds tighter than &, so this tests attribute & (1 << sign). Example:
                // attribute 5 (binary 101) keeps beans with sign 0 or 2 and drops sign 1.
                if ((dev.getAttribute() & 1 << thirdControlBean.getAttributeSign()) != 0){
                    list.add(thirdControlBean);
                }

            }
        }
        return list;
    }



}
