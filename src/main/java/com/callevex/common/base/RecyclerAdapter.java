/*
 * Keeps the items in one list and maps each item's class to a holder class through the config. The
 * view type is that holder's index in viewTypes, and onCreateViewHolder builds the holder by
 * reflection. At each bind the adapter hands itself to the holder so inner clicks come back
 * through dispatchChildClick. The position lookups serve an alphabet index over FriendModel rows.
 * The mutators notify RecyclerView, so they belong on the main thread.
 */
package com.callevex.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.dao.FriendModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list adapter of the load base classes. Each item is shown by the holder that the
 * RecyclerConfig registers for the item's class; row clicks go to the host's onItemClick, clicks
 * reported by a holder's bindOtherListener to its onItemChildClick. Extras are values the screen
 * shares with its holders (a search keyword, a "more" flag, ...).
 */
public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    /** The screen that receives the list's clicks. */
    public interface OnItemClickListener {

        void onItemClick(int position, View view);

        void onItemChildClick(int position, View view);
    }

    private final Context context;
    private final RecyclerConfig config;
    private final OnItemClickListener listener;
    /**
     * Holder classes in the config's map order, read once in the constructor. A holder's index
     * here is its view type; a holder registered for two item classes appears twice, and indexOf
     * picks the first.
     */
    private final List<Class<? extends BaseViewHolder2>> viewTypes = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    private final Map<String, Object> extras = new HashMap<>();

    public RecyclerAdapter(Context context, RecyclerConfig config, OnItemClickListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        viewTypes.addAll(config.getHolders().values());
    }

    @SuppressWarnings("rawtypes")
    public List getData() {
        return data;
    }

    /** Replaces all items. */
    public void setData(List<?> list) {
        setData(list, true);
    }

    /** Replaces the items when replace is true (a first page), else appends them (a later page). */
    public void setData(List<?> list, boolean replace) {
        // Example: with 20 items, setData(next, false) with 10 items appends them at positions 20
        // to 29 and notifies only that range. A replace with null or an empty list clears the
        // list.
        if (replace) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        } else if (list != null && !list.isEmpty()) {
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void add(Object item) {
        data.add(item);
        // The new item sits at the end, so only its position is notified.
        notifyItemInserted(data.size() - 1);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions out of range are ignored rather than thrown.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /** The section of the row at position: the first character of its friend's first letter, or -1. */
    public int getSectionForPosition(int position) {
        String letter = firstLetter(getItem(position));
        // Example: a first letter "b" gives 'B', that is 66. A row that is not a FriendModel, a
        // position out of range or an empty letter gives -1.
        return letter == null || letter.isEmpty() ? -1 : Character.toUpperCase(letter.charAt(0));
    }

    /** First row of a friend whose first letter starts with section (case-insensitive), or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < data.size(); i++) {
            String letter = firstLetter(data.get(i));
            if (letter != null && letter.length() > 0
                    && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    /** First row of a friend whose first letter is exactly letter (e.g. "☆" for starred), or -1. */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < data.size(); i++) {
            // Whole strings are compared, so "A" does not match "Ab"; letter must not be null.
            if (letter.equals(firstLetter(data.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String firstLetter(Object item) {
        return item instanceof FriendModel ? ((FriendModel) item).getFirstLetter() : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The exact class is tried first, then the first registered supertype in the map's
        // iteration order.
        Class<?> itemClass = data.get(position).getClass();
        Class<? extends BaseViewHolder2> holder = config.getHolders().get(itemClass);
        if (holder == null) {
            for (Map.Entry<Class<?>, Class<? extends BaseViewHolder2>> entry : config.getHolders().entrySet()) {
                if (entry.getKey().isAssignableFrom(itemClass)) {
                    holder = entry.getValue();
                    break;
                }
            }
        }
        if (holder == null) {
            // An item with no holder fails here, before any view is made.
            throw new IllegalStateException("No holder registered for " + itemClass.getName());
        }
        return viewTypes.indexOf(holder);
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends BaseViewHolder2> holderClass = viewTypes.get(viewType);
        try {
            // Holders need a public constructor taking exactly (Context, ViewGroup); the adapter's
            // context and the parent list are passed to it.
            return holderClass.getConstructor(Context.class, ViewGroup.class).newInstance(context, parent);
        } catch (InvocationTargetException e) {
            // A constructor that throws is reported with its own exception as the cause, not with
            // the reflection wrapper.
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass.getName() + " needs a public (Context, ViewGroup) constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        // This is set on every bind, so a recycled holder points at this adapter before bindTo
        // runs.
        holder.adapter = this;
        holder.bindTo(position, data.get(position), this);
        if (config.isItemClickEnabled()) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so rows moved by inserts or removals report
                // where they are now.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(pos, v);
                }
            });
        }
    }

    void dispatchChildClick(int position, View view) {
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemChildClick(position, view);
        }
    }
}
