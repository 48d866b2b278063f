// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the app's message row kinds, asked before the kit's own text and picture rows.
package com.hyphenate.easeui.modules.chat;

import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageTypeSetManager {
    private static final EaseMessageTypeSetManager INSTANCE = new EaseMessageTypeSetManager();
    private final List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> types = new ArrayList<>();

    public static EaseMessageTypeSetManager getInstance() {
        return INSTANCE;
    }

    public EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate<?, ?>> type) {
        if (!types.contains(type)) types.add(type);
        return this;
    }

    /** A new delegate of every registered kind, in order. */
    public List<EaseMessageAdapterDelegate<?, ?>> newDelegates() {
        List<EaseMessageAdapterDelegate<?, ?>> list = new ArrayList<>();
        for (Class<? extends EaseMessageAdapterDelegate<?, ?>> t : types) {
            try {
                list.add(t.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }
}
