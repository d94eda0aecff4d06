/*
 * Builds a dialog header with a title and a tip line, inflated and styled once in the constructor
 * and returned unchanged by createTitleView. The bold flag picks the title style: 16dp dark
 * fake-bold text, or 14dp lighter regular text. The tip keeps its layout style.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.diloag.ITitleManager;

import java.lang.ref.WeakReference;

public class TitleAndTipManager implements ITitleManager {

    // container view
    private View rootView;
    private WeakReference<Context> context;
    private String title;
    private String tip;
    private boolean bold;
    private TextView titleView;
    private TextView tipView;

    public TitleAndTipManager(Context context, String title, String tip, boolean bold) {
        this.context = new WeakReference<>(context);
        this.title = title;
        this.tip = tip;
        this.bold = bold;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context.get());
        rootView = layoutInflater.inflate(R.layout
                .uipsecs_layout_family_dialog_title_and_tip, (ViewGroup) null);
        setupViews();
    }

    private void setupViews() {
        this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        this.tipView = (TextView) rootView.findViewById(R.id.tv_tip);
        // A null or empty title or tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        // The weak reference still holds the context here because this runs inside the constructor
        // call; colors are resolved through the application context.
        Context mContext = context.get().getApplicationContext();
        TextPaint tp = titleView.getPaint();
        if (bold) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_22242C));
            // Fake bold is set in both branches rather than left at the paint's current state.
            tp.setFakeBoldText(true);
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_495054));
            tp.setFakeBoldText(false);
        }
    }

    @Override
    public View createTitleView() {
        return rootView;
    }
}
