/*
 * Describes one avatar animation: lottery, one die, two dice, rock-paper-scissors or coin. The
 * bean mixes persisted fields with transient, local-only state. The isX checks classify the bean
 * by expression_id, and lottery and dice also match the deprecated localKey. fillLocal then
 * dispatches to a fillX method, which sets the id, icon, result array and a localized name. Static
 * helpers map an expression id to a zip resource name, a random result, and the drawable for a
 * result index.
 */
package com.oblavex.party.lotteryanim;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.zenretix.app.R;

import com.zenretix.nearby.NimiApp;

import java.util.Random;

@Keep
public class AvatarAnimBean {
    @Deprecated
    public transient String localKey;
    public transient String localResId;
    public transient boolean fromSend;
    public transient boolean isAnimating;
    public String md5;
    public boolean show_in_center;
    public String fileid;
    public String name;
    public int vip_level_required;
    public String thumbnail;
    public String expression_id;
    public transient int icon;

    public transient int[] localAnimationResultIds;
    /**
     * -1 means no result has been chosen; getResultRes maps -1, like any other out-of-range index,
     * to index 0.
     */
    public int resultIndex = -1;
    public static final String KEY_LOTTERY = "anim_lottery";
    public static final String KEY_DICE = "anim_dice";

    public static final String KEY_LOTTERY_RES = "lottery.zip";
    public static final String KEY_DICE_RES = "dice.zip";//1-6
    public static final String KEY_DICE2_RES = "dice2.zip";//11-66
    public static final String KEY_ROCK_RES = "rock_game.zip";

    public static final String LOTTERY_ID = "newLottery";
    public static final String DICE_ID = "dice";
    public static final String ROCK_ID = "rock";
    public static final String DICE2_ID = "dice2";
    public static final String COIN_ID = "coin";

    /**
     * Index order is scissors, rock, paper, so a random rock index of 1 gives the rock drawable.
     */
    public static final int[] rockArray = {R.drawable.scissors, R.drawable.rock, R.drawable.paper};
    public static final int[] lotteryArray = {
            R.drawable.party_avatar_anim_lottery_res_1,
            R.drawable.party_avatar_anim_lottery_res_2,
            R.drawable.party_avatar_anim_lottery_res_3,
            R.drawable.party_avatar_anim_lottery_res_4,
            R.drawable.party_avatar_anim_lottery_res_5,
            R.drawable.party_avatar_anim_lottery_res_6,
            R.drawable.party_avatar_anim_lottery_res_7,
            R.drawable.party_avatar_anim_lottery_res_8,
            R.drawable.party_avatar_anim_lottery_res_9,
            R.drawable.party_avatar_anim_lottery_res_10
    };

    public static final int[] diceArray = {
            R.drawable.party_avatar_anim_dice_res_1,
            R.drawable.party_avatar_anim_dice_res_2,
            R.drawable.party_avatar_anim_dice_res_3,
            R.drawable.party_avatar_anim_dice_res_4,
            R.drawable.party_avatar_anim_dice_res_5,
            R.drawable.party_avatar_anim_dice_res_6

    };

    /**
     * These are two-dice face pairs stored as plain numbers, not drawables. For DICE2_ID,
     * getRandomIndex returns one of these values (for example 34) rather than an index, and
     * getResultRes has no case for DICE2_ID, so it returns 0.
     */
    public static final int[] dice2Array = {
            11, 12, 13, 14, 15, 16,
            21, 22, 23, 24, 25, 26,
            31, 32, 33, 34, 35, 36,
            41, 42, 43, 44, 45, 46,
            51, 52, 53, 54, 55, 56,
            61, 62, 63, 64, 65, 66,
    };

    public static final int[] coinArray = {R.drawable.avatar_anim_coin_static_a, R.drawable.avatar_anim_coin_static_b};

    public boolean isLocal() {
        // True when any of the five kinds matches.
        return isLottery() || isDice() || isRock() || isDice2() || isCoin();
    }

    public boolean isLottery() {
        return TextUtils.equals(expression_id, LOTTERY_ID) || TextUtils.equals(localKey, KEY_LOTTERY);
    }

    public boolean isDice() {
        return TextUtils.equals(expression_id, DICE_ID) || TextUtils.equals(localKey, KEY_DICE);
    }

    public boolean isRock() {
        return TextUtils.equals(expression_id, ROCK_ID);
    }

    public boolean isDice2() {
        return TextUtils.equals(expression_id, DICE2_ID);
    }

    public boolean isCoin() {
        return TextUtils.equals(expression_id, COIN_ID);
    }

    /**
     * Of the local kinds, only coin counts as a local WebP animation.
     */
    public boolean isLocalWebPAnim() {
        return isCoin();
    }


    /**
     * 根据 expression_id（或旧的 localKey）填充对应的本地动画资源
     */
    public void fillLocal() {
        // Checks run in this order. For example, with expression_id "rock" and localKey
        // KEY_LOTTERY, isLottery matches first, and fillLottery overwrites expression_id with
        // LOTTERY_ID. If nothing matches, no field changes.
        if (isLottery()) {
            fillLottery();
        } else if (isDice()) {
            fillDice();
        } else if (isRock()) {
            fillRock();
        } else if (isDice2()) {
            fillDice2();
        } else if (isCoin()) {
            fillCoin();
        }
    }

    //幸运抽奖
    public void fillLottery() {
        // The icon is the last of the ten lottery result drawables.
        icon = R.drawable.party_avatar_anim_lottery_res_10;
        expression_id = LOTTERY_ID;
        localResId = KEY_LOTTERY_RES;
        localAnimationResultIds = lotteryArray;
        // Needs NimiApp.ContextHolder.getContext() to return a usable context at call time.
        name = NimiApp.ContextHolder.getContext().getString(R.string.party_avatar_anim_lottery);
    }

    //1-6
    public void fillDice() {
        // Of the fill methods, only this one also sets localKey.
        localKey = KEY_DICE;
        localResId = KEY_DICE_RES;
        expression_id = DICE_ID;
        icon = R.drawable.party_avatar_anim_dice_res_6;
        localAnimationResultIds = diceArray;
        name = NimiApp.ContextHolder.getContext().getString(R.string.party_avatar_anim_dice);
    }

    //11-66
    public void fillDice2() {
        localResId = KEY_DICE2_RES;
        expression_id = DICE2_ID;
        icon = R.drawable.party_avatar_anim_dice2_res_6;
        localAnimationResultIds = dice2Array;
        name = NimiApp.ContextHolder.getContext().getString(R.string.party_avatar_anim_dice_2);
    }

    //剪刀石头布
    public void fillRock() {
        icon = R.drawable.scissors;
        expression_id = ROCK_ID;
        localResId = KEY_ROCK_RES;
        localAnimationResultIds = rockArray;
        name = NimiApp.ContextHolder.getContext().getString(R.string.lit_R_P_S);
    }

    //硬币
    public void fillCoin() {
        // No localResId is set, which matches getAnimateRes returning "" for COIN_ID.
        icon = R.drawable.avatar_anim_coin_static_a;
        expression_id = COIN_ID;
        localAnimationResultIds = coinArray;
        name = NimiApp.ContextHolder.getContext().getString(R.string.party_avatar_anim_coin);
    }

    public static String getAnimateRes(String expressionId) {
        // A switch on a null String throws NullPointerException; any id not listed yields "".
        switch (expressionId) {
            case LOTTERY_ID:
                return KEY_LOTTERY_RES;

            case DICE_ID:
                return KEY_DICE_RES;

            case DICE2_ID:
                return KEY_DICE2_RES;

            case ROCK_ID:
                return KEY_ROCK_RES;

        }
        return "";
    }

    public static int getRandomIndex(String expressionId) {
        switch (expressionId) {
            case LOTTERY_ID:
                // This returns an index in the range 0 to length-1, unlike the DICE2 case.
                return new Random().nextInt(lotteryArray.length);

            case DICE_ID:
                return new Random().nextInt(diceArray.length);

            case DICE2_ID:
                return dice2Array[new Random().nextInt(dice2Array.length)];

            case ROCK_ID:
                return new Random().nextInt(rockArray.length);

            case COIN_ID:
                // The literal 2 equals coinArray's length.
                return new Random().nextInt(2);
        }
        // Unknown ids return 0, which is also a valid index.
        return 0;
    }

    public static int getResultRes(String expressionId, int index) {
        switch (expressionId) {
            case LOTTERY_ID:
                // An out-of-range index falls back to 0. For example, index 10 on the 10-element
                // lottery array gives party_avatar_anim_lottery_res_1.
                if (index < 0 || index >= lotteryArray.length) {
                    index = 0;
                }
                return lotteryArray[index];

            case DICE_ID:
                if (index < 0 || index >= diceArray.length) {
                    index = 0;
                }
                return diceArray[index];

            case ROCK_ID:
                if (index < 0 || index >= rockArray.length) {
                    index = 0;
                }
                return rockArray[index];

            case COIN_ID:
                if (index < 0 || index >= 2) {
                    index = 0;
                }
                return coinArray[index];

        }
        // DICE2_ID and unknown ids reach here and return 0 instead of a drawable.
        return 0;
    }

}
