/*
 * Horizontal bottom navigation bar. addTab inflates one equally weighted child per NaviTab, tagged
 * with its page name. Child index i must match tabList.pages index i, because both onTabClick and
 * updateTabSelection bail out when the counts differ. A click updates the children's selected
 * state, notifies the TabStatusListener and has the FragmentNavigator show the chosen page and
 * hide the rest in one transaction. The "me" tab shows the user's avatar and a profile progress
 * ring. While the view is attached to a window, EventBus user-info events refresh that ring.
 */
package com.zenretix.nearby.app.components.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenretix.app.R;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.ui.SimpleRoundProgress;

import app.files.AppLog;
import app.files.CommonUtil;
import app.files.H5UrlUtils;

import app.navigation.FragmentNavigator;
import app.navigation.TabPageList;

import app.config2.SettingsReader;

import app.login2.UserSession;
import app.login2.UserInfoUpdatedEvent;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class NaviTabView extends LinearLayout {

    /**
     * Must be set before tabs are clicked; its pages list is indexed in the same order as the
     * child views.
     */
    public TabPageList<NaviTab> tabList;
    public SimpleRoundProgress profileProgress;

    public TabStatusListener tabStatusListener;
    /**
     * Last non-action tab that became selected. It is located again in pages with indexOf, which
     * matches on pageName.
     */
    public NaviTab selectedTab = null;
    public long lastTabId = -1;
    public static final int INITIAL_INDEX = 0;
    public FragmentNavigator fragmentSwitcher;
    public LayoutInflater inflater;

    static {
        Color.parseColor("#FF010418");
        Color.parseColor("#ECEDF1");
    }


    /**
     * Stays -1 until the first click that passes the child-count check. After that it holds the
     * clicked position, including for action tabs.
     */
    public int currentIndex = -1;

    public NaviTabView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Sizes a badge as a 19dp circle for counts under 100 and as a 31x19dp pill otherwise. For
     * example, 99 gives 19x19 and 100 gives 31x19. A view without layout params is left as it is.
     */
    public static void setBadgeSize(TextView textView, int count) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params == null) {
            return;
        }
        if (count < 100) {
            params.width = SizeUtils.dp2px(19.0F);
            params.height = SizeUtils.dp2px(19.0F);
        } else {
            params.width = SizeUtils.dp2px(31.0F);
            params.height = SizeUtils.dp2px(19.0F);
        }
    }

    public final void addTab(int index, NaviTab tabInfo) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent, so the layout params are set explicitly below.
        View tabContainer = inflater.inflate(R.layout.navi_tab_item_view, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every tab splits the bar's width equally.
        layoutParams.weight = 1;
        tabContainer.setLayoutParams(layoutParams);

        ImageView iconImageView = tabContainer.findViewById(R.id.navi_icon_view);
        // The "me" tab shows the network avatar instead of the icon; any other tab with a nonzero
        // iconRes shows its drawable.
        if (tabInfo.iconRes != 0) {

            if ("me".equals(tabInfo.pageName)) {

                String avatarUrl = UserSession.INSTANCE.getUserInfo().getAvatar_url();

                //默认参数
                String avatarUrlLevelQlt = SettingsReader.INSTANCE.getString("image_q.avatar", "?x-oss-process=image/resize,w_200/quality,Q_80/format,webp");
                // The full URL is the picture base, then the avatar path, then an image-processing
                // query taken from settings. The literal string is used only when the setting is
                // absent.
                avatarUrl = H5UrlUtils.pictureBaseUrl + avatarUrl + avatarUrlLevelQlt;

                ImageView avatarView = tabContainer.findViewById(R.id.navi_avatar_view);
                profileProgress = tabContainer.findViewById(R.id.profile_progress);
                profileProgress.setVisibility(VISIBLE);

                profileProgress.setProgress(UserSession.INSTANCE.getUserInfo().getInfoProcess());

                avatarView.setVisibility(VISIBLE);

                // The signature is the full URL, so a changed avatar path or quality query gets
                // its own cache entry instead of reusing the old image.
                Glide.with(NimiApp.getAppInstance()).load(avatarUrl).signature(new ObjectKey(avatarUrl)).circleCrop()
                        .into(avatarView);

                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the tab
                // stays aligned with the others.
                iconImageView.setVisibility(View.INVISIBLE);

            } else {
                iconImageView.setImageResource(tabInfo.iconRes);
            }
        }

        TextView nameTextView = tabContainer.findViewById(R.id.navi_name_view);
        // nameRes takes priority over label. If both are empty, the text keeps whatever the layout
        // gives it.
        if (!tabInfo.hideLabel) {
            if (tabInfo.nameRes != 0) {
                nameTextView.setText(getContext().getString(tabInfo.nameRes));
            } else if (!TextUtils.isEmpty(tabInfo.label)) {
                nameTextView.setText(tabInfo.label);
            }

            // The text color comes from a color state list, so the selected flag set in
            // updateTabSelection can change it.
            nameTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_home_color));
        } else {
            nameTextView.setVisibility(View.GONE);
        }

        // setTabByPageName finds a tab's child by this tag.
        tabContainer.setTag(tabInfo.pageName);
        addView(tabContainer, index);
        tabContainer.setOnClickListener(new TabClickListener(this, tabInfo));
    }

    /**
     * Builds the same circular, URL-signed request as the avatar load. On failure, IconLoadTarget
     * calls back here with currentRetry + 1 until it reaches maxRetries.
     */
    public final void loadIconWithRetry(String avatarUrl, ImageView imageView, int currentRetry, int maxRetries) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(NimiApp.getAppInstance()).load(avatarUrl).signature(new ObjectKey(avatarUrl)).circleCrop();
        requestBuilder.into(new IconLoadTarget(currentRetry, maxRetries, imageView, this, avatarUrl));
    }

    public final void onTabClick(int position) {
        List<NaviTab> pages = tabList.pages;

        AppLog.logValue("onNaviTabClick... " + position, "NaviTabView");
        // Guard: if the children and pages differ in number, for example while tabs are still
        // being added, the click is ignored.
        if (getChildCount() != pages.size()) {
            return;
        }
        // Gives -1 when no tab has been selected yet or the previous tab is no longer in pages.
        int lastSelectedIndex = pages.indexOf(selectedTab);
        currentIndex = position;
        try {
            // An invalid position fails here, before any listener is notified.
            if (lastSelectedIndex >= 0 && lastSelectedIndex < pages.size()) {
                NaviTab unselectedTabInfo = pages.get(lastSelectedIndex);
                NaviTab selectedTabInfo = pages.get(position);
            }

            // Every tab is visited: the clicked one is handled, and every other non-action tab
            // gets onTabUnselected. Clicking an action tab therefore also unselects the currently
            // selected tab through the listener.
            for (int i = 0; i < pages.size(); i++) {
                NaviTab tab = pages.get(i);
                TabStatusListener listener = tabStatusListener;
                // Without a listener the method returns before changing selection, fragments or
                // selectedTab.
                if (listener == null) {
                    return;
                }
                if (position == i) {
                    if (tab.isAction) {
                        listener.onTabClicked(tab);
                    } else {
                        updateTabSelection(position);
                        // Reselecting the current tab only notifies the listener; the fragments
                        // stay as they are.
                        if (lastSelectedIndex == position) {
                            listener.onTabReselected(tab);
                        } else {
                            listener.onTabSelected(tab);
                            FragmentNavigator navigator = fragmentSwitcher;
                            if (navigator != null) {
                                // Hides every page except the chosen one, shows the chosen one and
                                // commits at once. A failure is only logged, and selectedTab is
                                // still updated afterwards.
                                try {
                                    navigator.currentIndex = position;
                                    FragmentTransaction transaction = navigator.fragmentManager.beginTransaction();
                                    int size = navigator.tabAdapter.pages.size();
                                    for (int j = 0; j < size; j++) {
                                        if (j != position) {
                                            navigator.hideFragment(j, transaction);
                                        }
                                    }
                                    navigator.showFragment(position, transaction);
                                    // Runs synchronously and does not throw if the activity state
                                    // has already been saved.
                                    transaction.commitNowAllowingStateLoss();
                                } catch (Throwable e) {
                                    AppLog.logMessage("NaviTabView", "switch tab error: " + e.getMessage());
                                }
                            }
                            selectedTab = tab;
                        }
                    }
                } else {
                    if (!tab.isAction) {
                        listener.onTabUnselected(tab);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logMessage("NaviTabView", "onNaviTabClick error: " + e.getMessage());
        }
    }

    /**
     * Marks the child at newIndex as selected and every other non-action child as not selected.
     * Action children keep their state. It uses the same count guard as onTabClick.
     */
    public final void updateTabSelection(int newIndex) {
        List<NaviTab> pages = tabList.pages;
        AppLog.logValue("onTabSelected... " + newIndex, "NaviTabView");
        if (getChildCount() != pages.size()) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            NaviTab tab = pages.get(i);
            if (!tab.isAction) {
                View child = getChildAt(i);
                child.setSelected(newIndex == i);
            }
        }
    }

    /**
     * Last position passed to onTabClick, or -1 before any click.
     */
    public int getCurrentPosition() {
        return currentIndex;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with unregistering on detach, so events are received only while
        // the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdatedEvent event) {
        // profileProgress is set only once a "me" tab has been added.
        if (profileProgress != null) {
            String lastLoginHint = UserSession.INSTANCE.getLastLoginHint();

            profileProgress.setProgress(UserSession.INSTANCE.getUserInfo().getInfoProcess());
        }
    }


    /**
     * Selects the tab whose child is tagged with pageName, resets all icons and styles the bar and
     * window in white. It does nothing until both tabList and fragmentSwitcher are set.
     */
    public void setTabByPageName(String pageName) {
        if (tabList == null) {
            return;
        }
        if (fragmentSwitcher == null) {
            return;
        }
        int i = 0;
        // Scans the children in order. Children with an empty tag are skipped, and getChildAt
        // returns null past the end, so an unknown page name changes nothing.
        while (true) {
            View child = getChildAt(i);
            if (child == null) {
                return;
            }
            String tabPageName = (String) child.getTag();

            if (!TextUtils.isEmpty(tabPageName) && TextUtils.equals(pageName, tabPageName)) {
                break;
            } else {
                i++;
            }
        }
        // Goes through the normal click path, so the listener and the fragments are updated
        // exactly as for a tap.
        onTabClick(i);

        NaviTab clickTabInfo = tabList.pages.get(i);
        if (clickTabInfo == null) {
            return;
        }
        List<NaviTab> pages = tabList.pages;

        // Restores every child's icon to its iconRes, including the "me" tab's hidden icon.
        for (int j = 0; j < pages.size(); j++) {
            View tabView = getChildAt(j);
            ImageView imageView = tabView.findViewById(R.id.navi_icon_view);
            imageView.setImageResource(pages.get(j).iconRes);
        }

        setBackgroundColor(Color.WHITE);
        Activity activity = CommonUtil.findActivity(getContext());
        if (activity != null) {
            // Immersive status bar (its dark icons are set below).
            BarUtils.transparentStatusBar(activity);
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds for the navigation bar color below
            // to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.WHITE);
            BarUtils.setStatusBarLightMode(activity, true);
        }
    }

    public void setTabStatusListener(TabStatusListener listener) {
        tabStatusListener = listener;
    }


    /**
     * Callbacks issued by onTabClick: selected, unselected or reselected for page tabs, and
     * clicked for action tabs.
     */
    public interface TabStatusListener {
        void onTabSelected(@NotNull NaviTab tab);

        void onTabUnselected(@NotNull NaviTab tab);

        void onTabReselected(@NotNull NaviTab tab);

        void onTabClicked(@NotNull NaviTab tab);
    }
}
