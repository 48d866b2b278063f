// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the conversation list: rows by delegate, tap to open, long-press menu.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.interfaces.OnMenuPreShowListener;
import com.hyphenate.easeui.interfaces.OnPopupMenuDismissListener;
import com.hyphenate.easeui.interfaces.OnPopupMenuItemClickListener;
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.modules.conversation.presenter.EaseConversationPresenter;
import com.hyphenate.easeui.modules.menu.EasePopupMenuHelper;

import java.util.List;

public class EaseConversationListLayout extends FrameLayout {
    public interface ConversationMenuItemClickListener {
        void menuItemClick(String id, EaseConversationInfo info, int position);
    }

    protected final RecyclerView rvConversationList;
    protected final EaseConversationListAdapter listAdapter = new EaseConversationListAdapter();
    protected final RecyclerView.Adapter<?> adapter = listAdapter;
    protected final EaseConversationSetStyle setModel = new EaseConversationSetStyle();
    protected final EaseConversationPresenter presenter = new EaseConversationPresenter(this);
    protected final EasePopupMenuHelper menuHelper = new EasePopupMenuHelper();
    protected OnMenuPreShowListener menuPreShowListener;
    protected OnPopupMenuItemClickListener popupMenuItemClickListener;
    protected OnPopupMenuDismissListener dismissListener;
    protected ConversationMenuItemClickListener conversationMenuItemClickListener;
    private OnItemClickListener itemClickListener;
    private boolean initialized;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rvConversationList = new RecyclerView(context);
        rvConversationList.setLayoutManager(new LinearLayoutManager(context));
        addView(rvConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listAdapter.itemClickListener = (view, position) -> {
            if (itemClickListener != null) itemClickListener.onItemClick(view, position);
        };
        listAdapter.itemLongClickListener = (view, position) -> {
            EaseConversationInfo info = listAdapter.getItem(position);
            info.setSelected(true);
            // showDefaultMenu has an empty body in this stub, so a long press here only marks the
            // row selected unless a subclass overrides that method, whereas EaseIMKit's layout
            // builds the row's default menu there and shows it.
            showDefaultMenu(view, position, info);
        };
    }

    /** Subclasses add their delegates here; it runs once, after the layout is built. */
    public void init() {
        listAdapter.addDelegate(new EaseDefaultConversationDelegate(setModel));
        rvConversationList.setAdapter(adapter);
    }

    private void initOnce() {
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initOnce();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initOnce();
    }

    public EaseConversationListAdapter getListAdapter() {
        return listAdapter;
    }

    public EaseConversationSetStyle getSetModel() {
        return setModel;
    }

    public RecyclerView getRvConversationList() {
        return rvConversationList;
    }

    public EaseConversationPresenter getPresenter() {
        return presenter;
    }

    public EasePopupMenuHelper getMenuHelper() {
        return menuHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMenuPreShowListener(OnMenuPreShowListener listener) {
        this.menuPreShowListener = listener;
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.popupMenuItemClickListener = listener;
    }

    public void setOnPopupMenuDismissListener(OnPopupMenuDismissListener listener) {
        this.dismissListener = listener;
    }

    public OnMenuPreShowListener getMenuPreShowListener() { return menuPreShowListener; }

    public OnPopupMenuItemClickListener getPopupMenuItemClickListener() { return popupMenuItemClickListener; }

    public OnPopupMenuDismissListener getDismissListener() { return dismissListener; }

    public ConversationMenuItemClickListener getConversationMenuItemClickListener() { return conversationMenuItemClickListener; }

    public void setConversationMenuItemClickListener(ConversationMenuItemClickListener listener) {
        this.conversationMenuItemClickListener = listener;
    }

    public EaseConversationInfo getItem(int position) {
        return listAdapter.getItem(position);
    }

    public void loadDefaultData() {
        initOnce();
        presenter.loadData();
    }

    public void loadConversationListSuccess(List<EaseConversationInfo> data) {
        listAdapter.setData(data);
    }

    public void loadConversationListSuccess(List<EaseConversationInfo> data, String hxProfileLinks) {
        loadConversationListSuccess(data);
    }

    public void loadConversationListNoData() {
        listAdapter.setData(null);
    }

    /** The long-press menu of a row. */
    public void showDefaultMenu(View view, int position, EaseConversationInfo info) {
    }
}
