/*
 * Assembles and shows the dialogs of the family screens. Builder.create makes one
 * FamilyDialogUtils, and each Builder setter writes the title, content and footer managers or the
 * bottom and cancelable flags straight into it. create then inflates the shared layout, puts in
 * the view of each manager that is set, and hides the slot of each one that is not. After layout,
 * adjustLayout caps the dialog at two thirds of the screen height and gives the spare room to the
 * content slot, or to the title slot when there is no content. simpleInputDialog is a separate
 * text-input dialog with its own listener.
 */
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.diloag.IContentManager;
import com.tuya.smart.homepage.diloag.IFooterManager;
import com.tuya.smart.homepage.diloag.ITitleManager;

import unnamed.DialogSizeUtils;

/**
 * Dialogs of the family screens. An instance assembles a dialog from optional title, content and
 * footer managers; a missing part is hidden. Configure it through Builder.
 */
public class FamilyDialogUtils {
    private ITitleManager titleManager;
    private IContentManager contentManager;
    private IFooterManager footerManager;
    private boolean bottom = false; //显示在下方
    private int offset = 30;
    private boolean cancelable = false; //点击外面是否可以取消dialog

    //将传入的View内的高宽进行设置
    private void adjustLayout(final View mView, final LinearLayout mFlContent, final LinearLayout mFlTitle) {
        // Bottom dialogs span the full screen width; centred ones wrap their content.
        final int finalNeedWidth = bottom ? DialogSizeUtils.getScreenWidth(mView.getContext()) : FrameLayout.LayoutParams.WRAP_CONTENT;
        mView.setLayoutParams(new FrameLayout.LayoutParams(finalNeedWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Weight 1 lets this slot take the room the other slots leave. The cast holds only while
        // the slot's parent in the inflated layout is a LinearLayout.
        if (contentManager != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
            params.weight = 1;
            mFlContent.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
            params.weight = 1;
            mFlTitle.setLayoutParams(params);
        }

        // The listener runs on every layout pass but acts only when the dialog is taller than the
        // cap.
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int dialogHeight = mView.getHeight();
                // Example: a 1800 px screen gives a cap of 1200. A 1500 px dialog is refixed at
                // 1200 with the same width. Later passes see 1200, which is not above the cap, so
                // nothing changes again.
                int maxHeight = DialogSizeUtils.getScreenHeight(mView.getContext()) * 2 / 3;
                if (dialogHeight > maxHeight) {
                    // The weight is set again with the fixed height, so the weighted slot absorbs
                    // the cut and the other slots keep their size.
                    mView.setLayoutParams(new FrameLayout.LayoutParams(finalNeedWidth, maxHeight));
                    if (contentManager != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
                        params.weight = 1;
                        mFlContent.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlTitle.getLayoutParams();
                        params.weight = 1;
                        mFlTitle.setLayoutParams(params);
                    }

                }

            }
        });
    }

    public Dialog create(Context activity) {
        Dialog dialog;
        // The style and window animation follow the bottom flag, and only bottom dialogs get
        // bottom gravity.
        if (bottom) {
            dialog = new Dialog(activity, R.style.FamilyDialogBottom);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomAnimation);
        } else {
            dialog = new Dialog(activity, R.style.FamilyDialogCenter);
            dialog.getWindow().setWindowAnimations(R.style.dialogCenterAnimation);
        }
        // Inflated with no parent; adjustLayout later gives the root FrameLayout params.
        View view = View.inflate(activity, R.layout.uipsecs_layout_family_dialog, null);


        LinearLayout mFlTitle = (LinearLayout) view.findViewById(R.id.fl_title);
        LinearLayout mFlContent = (LinearLayout) view.findViewById(R.id.fl_content);
        LinearLayout mFlFooter = (LinearLayout) view.findViewById(R.id.fl_footer);

        //region 将各部分嵌入
        if (titleManager != null) {
            View titleContentView = titleManager.createTitleView();
            mFlTitle.addView(titleContentView);
            // These params are non-null only because addView has just given the view default
            // params.
            ViewGroup.LayoutParams titleContentViewLayoutParams = titleContentView.getLayoutParams();
            titleContentViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            titleContentView.setLayoutParams(titleContentViewLayoutParams);
        } else {
            //没有title则将title移除
            mFlTitle.setVisibility(View.GONE);
        }

        if (contentManager != null) {
            // The content manager receives the dialog it is built for.
            View ContentView = contentManager.createContentView(dialog);
            mFlContent.addView(ContentView);
            ViewGroup.LayoutParams contentViewLayoutParams = ContentView.getLayoutParams();
            contentViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ContentView.setLayoutParams(contentViewLayoutParams);
        } else {
            mFlContent.setVisibility(View.GONE);
        }

        if (footerManager != null) {
            View FooterView = footerManager.createFooterView(dialog);
            mFlFooter.addView(FooterView);
            // The footer slot itself, not the footer view, is set to wrap its content.
            ViewGroup.LayoutParams layoutParams = mFlFooter.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlFooter.setLayoutParams(layoutParams);
            // This runs after the content view is created, and it passes null when no content
            // manager was set.
            footerManager.setContentManager(contentManager);
        } else {
            mFlFooter.setVisibility(View.GONE);
        }
        //endregion
        /*
         * 将view填入dialog并设置展示方式
         * */
        dialog.setContentView(view);
        // Runs before show, so the height cap is in place for the first layout pass.
        adjustLayout(view, mFlContent, mFlTitle);
        dialog.show();
        // With the default false, a touch outside the window leaves the dialog open.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /*
     * 使用构造者模式，然后需要定义一个Builder对象，内部的set方法均设置dialogUtils中的对应属性，
     * 而不是自己的
     * */
    public static class Builder {
        private FamilyDialogUtils dialogUtils;

        /**
         * Each call starts a fresh FamilyDialogUtils. The setters write straight into it, and
         * build returns that same instance.
         */
        public static Builder create() {
            // Each Builder owns one instance. Calling build twice returns that same object, and
            // setters called after build still change it.
            FamilyDialogUtils mFamilyDialogUtils = new FamilyDialogUtils();
            Builder builder = new Builder();
            builder.setDialogUtils(mFamilyDialogUtils);
            return builder;
        }

        private void setDialogUtils(FamilyDialogUtils mFamilyDialogUtils) {
            this.dialogUtils = mFamilyDialogUtils;
        }

        public Builder setTitleManager(ITitleManager iTitleManager) {
            dialogUtils.titleManager = iTitleManager;
            return this;
        }

        public Builder setContentManager(IContentManager iContentManager) {
            dialogUtils.contentManager = iContentManager;
            return this;
        }

        public Builder setFooterManager(IFooterManager iFooterManager) {
            dialogUtils.footerManager = iFooterManager;
            return this;
        }

        /**
         * 设置是否底部显示
         */
        public Builder setBottom(Boolean isBottom) {
            // A null Boolean throws NullPointerException on unboxing.
            dialogUtils.bottom = isBottom;
            return this;
        }

        /**
         * 设置是否可点击外面取消
         */
        public Builder setCancelable(Boolean cancleAble) {
            // A null Boolean throws NullPointerException on unboxing, as in setBottom.
            dialogUtils.cancelable = cancleAble;
            return this;
        }

        /**
         * 返回建造好的对象
         */
        public FamilyDialogUtils build() {
            return dialogUtils;
        }
    }

    /**
     * A text field prefilled with {@code value}. Confirm hands the text to the listener and closes
     * the dialog only when the listener returns true; cancel closes it.
     */
    public static AlertDialog simpleInputDialog(Activity activity, int titleRes, String message, String value,
                                                int cancelRes, int confirmRes, final DialogListener listener) {
        final EditText input = new EditText(activity);
        input.setText(value);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(message)
                .setView(input).setNegativeButton(cancelRes, (d, w) -> listener.onCancel())
                .setPositiveButton(confirmRes, null).create();
        dialog.show();
        // getButton returns the button only once the dialog is shown, so this listener is attached
        // after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // When onConfirm returns false, the dialog stays open with the entered text, so the
            // caller can reject the input.
            if (listener.onConfirm(input.getText().toString())) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /** Answers of an input dialog. */
    public interface DialogListener {
        /**
         * The returned value decides whether the input dialog closes.
         */
        boolean onConfirm(String text);

        /**
         * Called from the negative button, which AlertDialog then dismisses.
         */
        void onCancel();
    }
}
