/*
 * Builds a bottom-anchored, non-cancelable single-choice dialog from a title, a tip, string items
 * and a footer button label. Item taps reach SingleChooseListener.onChoose with the row position,
 * and the footer button reaches onCancel. The shorter overload uses the cancel string resource as
 * that label.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.diloag.BooleanConfirmAndCancelListener;
import com.tuya.smart.homepage.diloag.ITitleManager;
import com.tuya.smart.homepage.diloag.SingleChooseListener;
import com.tuyasmart.stencil.utils.FamilyDialogUtils;

/**
 * 对Dialog进行封装
 */
public class DialogFactory {


    /**
     * 使用默认的取消文字显示单选列表对话框
     */
    public static Dialog showChooseDialog(Context mContext, String title, String tip, String[] data, final SingleChooseListener listener) {

        return showChooseDialog(mContext, title, tip, data, mContext.getString(R.string.ty_cancel), listener);
    }

    /**
     * 根据标题，提示，选择内容，和按钮文字 显示对话框
     */
    public static Dialog showChooseDialog(Context mContext, String title, String tip, String[] data, String sureStr, final SingleChooseListener listener) {

        // A Context that is neither an Activity nor a Service, such as an application context,
        // gets null back, so callers must check the result.
        if (mContext == null || (!(mContext instanceof Activity) && !(mContext instanceof Service))) {
            return null;
        }

        ITitleManager titleManager = null;
        // When both are empty there is no title bar, and when both are set the title and tip show
        // together. When only one is set, that one is used, so title "" with tip "Pick one" shows
        // "Pick one".
        if (!(TextUtils.isEmpty(tip) && TextUtils.isEmpty(title))) {
            if (!TextUtils.isEmpty(tip) && !TextUtils.isEmpty(title)) {
                titleManager = new TitleAndTipManager(mContext, title, tip, false);
            } else {
                String titleStr = TextUtils.isEmpty(title) ? tip : title;
                titleManager = new TitleManager(mContext, titleStr, false);
            }
        }

        Dialog dialog = FamilyDialogUtils.Builder.create()
                .setTitleManager(titleManager)
                .setContentManager(new ChooseListContent(mContext, data, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        if (listener != null) {
                            // ChooseListContent passes an int position, boxed as an Integer, so
                            // this cast unboxes it.
                            listener.onChoose((int) data);
                        }
                        return true;
                    }
                }))
                .setFooterManager(new ConfirmFooterManager(mContext, sureStr, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        return true;
                    }
                }))
                .setBottom(true)
                .setCancelable(false)
                .build().create(mContext);
        return dialog;
    }
}
