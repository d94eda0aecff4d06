/*
 * Builds a dialog footer with one confirm button. A click asks the listener to approve and closes
 * the dialog only when it returns true. The dialog arrives later through createFooterView, so a
 * click before that call reaches the listener but dismisses nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.diloag.BooleanConfirmAndCancelListener;
import com.tuya.smart.homepage.diloag.IContentManager;
import com.tuya.smart.homepage.diloag.IFooterManager;

import java.lang.ref.WeakReference;

public class ConfirmFooterManager implements IFooterManager {

    private View footerView;
    private WeakReference<Context> context;
    private String confirmText;
    private BooleanConfirmAndCancelListener confirmListener;
    private Dialog dialog;

    public ConfirmFooterManager(Context context, String confirm, BooleanConfirmAndCancelListener
            confirmListener) {
        this.confirmListener = confirmListener;
        this.confirmText = confirm;
        // Only a weak reference is kept, so the inflater is taken at once, while the caller still
        // holds the context.
        this.context = new WeakReference<>(context);
        LayoutInflater layoutInflater = LayoutInflater.from(this.context.get());
        footerView = layoutInflater.inflate(R.layout
                .uipsecs_layout_family_dialog_footer_bottom, (ViewGroup) null);
        setupConfirmButton();
    }

    private void setupConfirmButton() {
        TextView tv = (TextView) footerView.findViewById(R.id.tv);
        tv.setText(confirmText);
        ViewClickUtils.setOnClickListener(tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // The listener gets an empty string, and its boolean result decides whether
                    // the dialog closes.
                    boolean isPass = confirmListener.onConfirm("");
                    //dismiss dialog if confirm successful
                    if (isPass && null != dialog) {
                        dialog.dismiss();
                        // After this, later clicks still call the listener but have no dialog to
                        // dismiss.
                        dialog = null;
                    }
                }
            }
        });
    }


    @Override
    public void setContentManager(IContentManager contentManager) {

    }

    @Override
    public View createFooterView(Dialog dialog) {
        // Stores the host dialog for the confirm click and returns the same prebuilt view on every
        // call.
        this.dialog = dialog;
        return footerView;
    }
}
