package com.telleren.pyar.constants.SwipeRevealViews;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open or closed state of SwipeRevealLayouts in a RecyclerView by the id of the data
 * each row shows, so a recycled row view does not carry another row's state. Bind each row's layout
 * with its id in onBindViewHolder. Used on the main thread only.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> mOpenStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    /**
     * Ties the layout to the id and shows the state last recorded for that id (closed if none).
     */
    public void bind(SwipeRevealLayout swipeLayout, final String id) {
        // A recycled layout no longer shows the id it was bound to before.
        mLayouts.values().remove(swipeLayout);
        mLayouts.put(id, swipeLayout);
        swipeLayout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onDragStarted(SwipeRevealLayout layout) {
                if (mOpenOnlyOne) {
                    closeOthers(id);
                }
            }

            @Override
            public void onStateSettled(SwipeRevealLayout layout, boolean open) {
                mOpenStates.put(id, open);
                if (open && mOpenOnlyOne) {
                    closeOthers(id);
                }
            }
        });
        if (Boolean.TRUE.equals(mOpenStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    /**
     * Records the id as closed and slides its layout shut if one is bound to it.
     */
    public void closeLayout(String id) {
        mOpenStates.put(id, false);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    /**
     * When true, opening or dragging one row closes every other row.
     */
    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, Boolean> entry : mOpenStates.entrySet()) {
            if (!entry.getKey().equals(id)) {
                entry.setValue(false);
            }
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : mLayouts.entrySet()) {
            if (!entry.getKey().equals(id)) {
                entry.getValue().close(true);
            }
        }
    }
}
