/*
 * Flattens nested menu sections into display rows in order.
 */
package com.tuyasmart.stencil.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns menu sections into one list of rows; empty sections leave no trace.
 */
public class MenuUtils {

    public static List<MenuBean> IMenuBeansChangeToMenuBeans(ArrayList<ArrayList<IMenuBean>> sections) {
        List<MenuBean> list = new ArrayList<>();
        for (ArrayList<IMenuBean> section : sections) {
            for (int i = 0; i < section.size(); i++) {
                IMenuBean bean = section.get(i);
                // Only click "1" is clickable; null counts as not clickable. i == 0 marks each
                // section's first row. target must be decimal text: "12" gives 12, while null or
                // non-numeric text throws NumberFormatException.
                list.add(new MenuBean(bean.getTitle(), bean.getSubTitle(), "1".equals(bean.getClick()),
                        Integer.parseInt(bean.getTarget()), i == 0));
            }
        }
        return list;
    }
}
