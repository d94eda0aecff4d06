/*
 * Supplies the body of a single-choice dialog: a vertical RecyclerView of text rows built from the
 * given string array and inflated once in the constructor. The dialog builder must call
 * createContentView, which records the dialog. After that, a row tap reports the row position to
 * the listener and dismisses that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.dashboard.adapter.TextAdapter;
import com.tuya.smart.homepage.diloag.BooleanConfirmAndCancelListener;
import com.tuya.smart.homepage.diloag.IContentManager;

import java.lang.ref.WeakReference;

public class ChooseListContent implements IContentManager {
    /**
     * Dereferenced only during construction, while the constructor's own context argument still
     * keeps the Context alive.
     */
    private WeakReference<Context> contextRef;
    private String[] items;
    private RecyclerView recyclerView;
    private TextAdapter adapter;
    private View contentView;
    private BooleanConfirmAndCancelListener listener;
    private Dialog dialog;

    public ChooseListContent(Context context, String[] items, BooleanConfirmAndCancelListener listener) {

        contextRef = new WeakReference<Context>(context);
        this.items = items;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());
        // Inflated with no parent. FamilyDialogUtils sets the height after adding the view.
        contentView = inflater.inflate(R.layout.uipsecs_layout_family_dialog_content_list, (ViewGroup) null);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter = new TextAdapter(items, contextRef.get());
        recyclerView.setAdapter(adapter);
        // The click handler reads the dialog field at tap time, not at construction, so it sees
        // the dialog that createContentView stored later.
        adapter.setListener(new TextAdapter.ItemClick() {
            @Override
            public void onItemClick(int pos) {
                if (listener != null) {
                    listener.onConfirm(pos);
                }
                // Clearing the reference means later taps still reach the listener but never
                // dismiss a second time. Taps made before createContentView has run dismiss
                // nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    @Override
    public View createContentView(Dialog dialog) {
        this.dialog = dialog;
        // The view is inflated once, so every call returns the same instance, and only the most
        // recently passed dialog is remembered.
        return contentView;
    }
}
