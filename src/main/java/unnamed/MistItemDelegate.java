/*
 * Base list delegate that renders a named template into item views. The constructor asks MistCore
 * to download the template. Subclasses call createMistItem to build an item and then
 * createItemView to render it into a fresh frame. Every created item is kept until clearMistItems
 * clears and forgets it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.Env;
import com.tuya.android.mist.api.MistCore;
import com.tuya.android.mist.api.TemplateModel;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.family.bean.IHomeUIItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将mist的模版设置给recyclerView
 *
 */
public abstract class MistItemDelegate extends ListDelegate<List<IHomeUIItem>> {

    /**
     * Base delegate that renders one template into list items. The template is built from templateName.
     */
    protected WeakReference<Context> context;
    private LayoutInflater inflater;
    private Env env;

    private List<MistItem> mistItems = new ArrayList<>();

    protected HomePresenter presenter;

    private TemplateModel templateModel;

    protected MistItemDelegate(String templateName, LayoutInflater layoutInflater, WeakReference<Context>
            context, Env env) {
        this.context = context;
        this.env = env;
        this.inflater = layoutInflater;
        // Built from the name alone and reused for every item this delegate creates.
        this.templateModel = new TemplateModel(templateName, null, null);
        MistCore.getInstance().downloadTemplate(this.context.get(), this.env, Collections
                .singletonList(this.templateModel));
    }

    public void setPresenter(BasePresenter basePresenter) {
        // Unchecked cast: any presenter that is not a HomePresenter throws ClassCastException
        // here.
        this.presenter = (HomePresenter) basePresenter;
    }

    protected MistItem createMistItem() {
        // Each item starts from an empty JSON object, builds its display node at once and is
        // recorded so clearMistItems can release it.
        MistItem mistItem = MistCore.getInstance().createMistItem(context.get(), templateModel,
                env, new JSONObject());
        mistItem.buildDisplayNode();
        this.mistItems.add(mistItem);

        return mistItem;
    }

    protected View createItemView(ViewGroup parent, MistItem mistItem) {
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout
                .adapter_mist_device_list, parent, false);

        View mView = mistItem.render(context.get(), frameLayout);
        // The item is stored as the frame's tag so later code can find which item rendered into
        // this frame.
        frameLayout.setTag(mistItem);

        // A rendered view that still has a parent is detached first, because addView throws for a
        // view that already has one.
        if (mView.getParent() != null) {
            ViewGroup viewParent = (ViewGroup) mView.getParent();
            viewParent.removeView(mView);
        }
        frameLayout.addView(mView);
        return frameLayout;
    }

    public void clearMistItems() {
        // Clears every item made since the last call, then empties the list so no item is cleared
        // twice.
        for (MistItem mistItem : mistItems) {
            mistItem.clear();
        }
        mistItems.clear();
    }
}
