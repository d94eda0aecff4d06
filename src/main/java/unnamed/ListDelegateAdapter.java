/*
 * Maps each position to a delegate index and uses that index as the view type, then uses it again
 * to create and bind holders. The order of the delegate list decides which delegate wins when
 * several match.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter whose view types are its delegates: each position is drawn by the first
 * delegate that claims it.
 */
public class ListDelegateAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends ListDelegate<T>> mDelegates;
    private final T mItems;

    public ListDelegateAdapter(List<? extends ListDelegate<T>> delegates, T items) {
        mDelegates = delegates;
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(mItems, position)) {
                // The view type is the delegate's index in the list, so reordering the list
                // changes the view types.
                return i;
            }
        }
        // A position no delegate claims throws, so the delegates together must cover every item.
        throw new IllegalStateException("no delegate for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate is looked up by the holder's own view type, the one it was created with.
        mDelegates.get(holder.getItemViewType()).onBindViewHolder(mItems, position, holder);
    }

    @Override
    public int getItemCount() {
        // The count comes from the item list the adapter was given, so changes to that list appear
        // after a notify call.
        return mItems.size();
    }
}
