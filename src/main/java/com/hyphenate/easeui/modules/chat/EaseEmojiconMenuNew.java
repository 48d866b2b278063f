/*
 * Emoji picker panel that inflates its own layout, keeps a list of emoji groups, and shows the
 * first group's emojis in a seven-column grid next to a delete button. The host must call init,
 * with or without groups, before the grid and the delete button work. init fills the group list,
 * creates the EmojiIconAdapter and connects both click paths to the shared
 * EaseEmojiconMenuListener. The listener can be set before or after init, because both init and
 * setEmojiconMenuListener copy it into the adapter.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.app.R;
import com.hyphenate.easeui.adapter.EmojiIconAdapter;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatEmojiconMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EaseEmojiconMenuNew extends LinearLayout implements IChatEmojiconMenu {
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private EaseEmojiconMenuListener listener;
    private EmojiIconAdapter adapter;


    public EaseEmojiconMenuNew(Context context) {
        this(context, null);
    }
    public EaseEmojiconMenuNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EaseEmojiconMenuNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emojiconGroupList =  new ArrayList<>();
        // Inflates with this view as root, so the grid and delete views become children that init
        // finds later.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon_new, this);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The styled attributes are obtained and recycled, but none is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);

        ta.recycle();
    }

    public void init() {
        init(null);
    }

    @Override
    public void setTabBarVisibility(boolean visibility) {
        // nothing
    }

    @Override
    public void addEmojiconGroup(EaseEmojiconGroupEntity emojiconGroup ) {
        // Group changes only edit the stored list, and the adapter built in init keeps showing the
        // list it was given.
        emojiconGroupList.add(emojiconGroup);
    }

    @Override
    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> emojiconGroupList ) {
        for(int i =0;i<emojiconGroupList.size();i++ ){
            EaseEmojiconGroupEntity groupEntity = emojiconGroupList.get(i);
            this.emojiconGroupList.add(groupEntity);
        }
    }

    @Override
    public void removeEmojiconGroup(int indexInAdapter) {
        emojiconGroupList.remove(indexInAdapter);
    }



    public void init(List<EaseEmojiconGroupEntity> groupList) {
        // When no groups are given, one default group is built from EaseDefaultEmojiconDatas, so
        // the grid always has a first group to show.
        if (groupList == null || groupList.size() == 0) {
            groupList = new ArrayList<>();
            EaseEmojiconGroupEntity groupEntity1 = new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
            groupList.add(groupEntity1);
        }
        // Groups are appended, so each extra call to init adds them to the stored list again.
        for(int i =0;i<groupList.size();i++ ){
            EaseEmojiconGroupEntity groupEntity = groupList.get(i);
            emojiconGroupList.add(groupEntity);
        }


        // expression page
        RecyclerView rl = findViewById(R.id.emoji_rc);
        GridLayoutManager manager = new GridLayoutManager(getContext(),7);
        rl.setLayoutManager(manager);
         // Only the first group's emoji list feeds the grid. Later groups are stored but not shown
         // here.
         adapter = new EmojiIconAdapter(getContext(), groupList.get(0).getEmojiconList());
        adapter.listener = listener;
        rl.setAdapter(adapter);

       View image =  findViewById(R.id.emoji_delete);
       image.setOnClickListener(v -> onDeleteImageClick(v));


    }




    /**
     * Calls the listener without a null check, so setEmojiconMenuListener must run before the
     * delete button can be tapped.
     */
    public void onDeleteImageClick(View v) {
        listener.onDeleteImageClicked();
    }


    @Override
    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
        if(adapter != null){
            adapter.listener = listener;
        }
    }
}
