/*
 * Adapter delegate that claims a list position when the item there is a HomeUILastTip. Rendering
 * is left to StyleTipDelegate, using the template name, inflater, context and environment passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.tuya.android.mist.api.Env;
import com.tuya.smart.homepage.family.adapter.delegate.StyleTipDelegate;
import com.tuya.smart.homepage.family.bean.HomeUILastTip;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class LastTipDelegate extends StyleTipDelegate {
    @Override
    protected boolean isForViewType(@NonNull Object o, int position) {
        // The data object is cast unchecked to the item list, and position must be a valid index
        // or get throws.
        List<IHomeUIItem> homeUIItems = (List<IHomeUIItem>) o;
        return isLastTip(homeUIItems, position);
    }

    public LastTipDelegate(String templateName, LayoutInflater layoutInflater, WeakReference<Context>
            context, Env env) {
        super(templateName, layoutInflater, context, env);
    }

    /**
     * 判断的是结束提示
     */
    protected boolean isLastTip(@NonNull List<IHomeUIItem> homeUIItems, int position) {
        return homeUIItems.get(position) instanceof HomeUILastTip;
    }
}
