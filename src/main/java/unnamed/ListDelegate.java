package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One view type of a list: says which positions it draws, and creates and binds their holders.
 *
 * @param <T> the list's data
 */
public abstract class ListDelegate<T> {

    protected abstract boolean isForViewType(@NonNull Object items, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T items, int position, RecyclerView.ViewHolder holder);
}
