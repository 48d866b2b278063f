/*
 * Binds an inflated PartyGiftFloatingView tree to typed fields. This includes three child groups,
 * charm, gift and red-packet rain, whose inner views are found inside their own container and
 * packed into CharmViews, GiftViews and RainViews. bind walks the lookups in a fixed order through
 * nested labelled blocks: a failed lookup under rootView breaks to the outermost block, while a
 * failure inside a group breaks to that group's block. Each block ends by resolving the failing
 * ID's resource name and throwing a NullPointerException, so the caller sees one missing ID, the
 * first in lookup order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView;
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView;

import org.libpag.PAGImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyGiftFloatingBinding implements ViewBinding {
    /**
     * The root must be a PartyGiftFloatingView; bind casts the passed view to it only after every
     * lookup has succeeded.
     */
    @NonNull
    public final PartyGiftFloatingView rootView;

    @NonNull
    public final PAGImageView animationView;

    /**
     * This field and the next two are grouped holders built in bind from views found under their
     * own containers rather than under the root.
     */
    @NonNull
    public final CharmViews charmViews;

    @NonNull
    public final GiftViews giftViews;

    @NonNull
    public final RainViews rainViews;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView joinText;

    /**
     * Stores the arguments as given; bind is the path that checks every child exists before
     * calling this.
     */
    public PartyGiftFloatingBinding(@NonNull PartyGiftFloatingView rootView,
            @NonNull PAGImageView animationView, @NonNull CharmViews charmViews,
            @NonNull GiftViews giftViews, @NonNull RainViews rainViews, @NonNull ImageView iconImage,
            @NonNull TextView joinText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.charmViews = charmViews;
        this.giftViews = giftViews;
        this.rainViews = rainViews;
        this.iconImage = iconImage;
        this.joinText = joinText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookup order is background, then floating_charm and its six children, then floating_gift and
     * its twelve children, then floating_red_packet_rain and its six children, then gift_icon and
     * join_btn. The first null stops everything.
     */
    @NonNull
    public static PartyGiftFloatingBinding bind(@NonNull View rootView) {
        // A missing view is reported by its ID, resolved through the layout it was looked up in.
        int id;
        missingId: {
            id = R.id.background;
            // The explicit casts mean a view of the wrong class throws ClassCastException at once,
            // instead of returning null and reaching the missing-ID path.
            PAGImageView animationView = (PAGImageView) ViewBindings.findChildViewById(rootView, R.id.background);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.floating_charm;
            // floating_charm is found as a plain View because its children are searched under it
            // next, and it is cast only later.
            View floatingCharm = ViewBindings.findChildViewById(rootView, R.id.floating_charm);
            if (floatingCharm == null) {
                break missingId;
            }

            int charmId;
            // Inner block for the charm group. charmId records which child failed, while id keeps
            // R.id.floating_charm, which is not reported on this path.
            missingCharmId: {
                charmId = R.id.charm_avatar;
                ImageView charmAvatar = (ImageView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_avatar);
                if (charmAvatar == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_avatar2;
                ImageView charmAvatar2 = (ImageView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_avatar2);
                if (charmAvatar2 == null) {
                    break missingCharmId;
                }

                // The cast comes after the two avatar lookups, so a missing avatar is reported as
                // a missing ID. A container that is not a MarqueeAnimalView throws
                // ClassCastException here, before charm_name is checked.
                MarqueeAnimalView charmMarquee = (MarqueeAnimalView) floatingCharm;
                charmId = R.id.charm_name;
                TextView charmName = (TextView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_name);
                if (charmName == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_name2;
                TextView charmName2 = (TextView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_name2);
                if (charmName2 == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_text;
                TextView charmText = (TextView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_text);
                if (charmText == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_text2;
                TextView charmText2 = (TextView) ViewBindings.findChildViewById(floatingCharm, R.id.charm_text2);
                if (charmText2 == null) {
                    break missingCharmId;
                }

                // The same MarqueeAnimalView is passed in two argument positions of CharmViews.
                CharmViews charmViews = new CharmViews(charmAvatar, charmAvatar2, charmName, charmName2,
                        charmText, charmText2, charmMarquee, charmMarquee);

                // This lookup runs inside the charm block but breaks to the outer missingId label.
                // A missing floating_gift is therefore reported through rootView with id set to
                // R.id.floating_gift, not as a charm child.
                id = R.id.floating_gift;
                View floatingGift = ViewBindings.findChildViewById(rootView, R.id.floating_gift);
                if (floatingGift == null) {
                    break missingId;
                }

                int giftId;
                // The gift group follows the charm pattern using giftId. For example, if avatar
                // and avatar2 exist but count does not, giftId is R.id.count and the break lands
                // after this block at the gift throw.
                missingGiftId: {
                    giftId = R.id.avatar;
                    ImageView avatar = (ImageView) ViewBindings.findChildViewById(floatingGift, R.id.avatar);
                    if (avatar == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.avatar2;
                    ImageView avatar2 = (ImageView) ViewBindings.findChildViewById(floatingGift, R.id.avatar2);
                    if (avatar2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.count;
                    TextView count = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.count);
                    if (count == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.count2;
                    TextView count2 = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.count2);
                    if (count2 == null) {
                        break missingGiftId;
                    }

                    // As with charm, the cast sits between lookups: after count2 and before
                    // gift_name.
                    MarqueeAnimalView giftMarquee = (MarqueeAnimalView) floatingGift;
                    giftId = R.id.gift_name;
                    TextView giftName = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.gift_name);
                    if (giftName == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.gift_name2;
                    TextView giftName2 = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.gift_name2);
                    if (giftName2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.name);
                    if (name == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.name2;
                    TextView name2 = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.name2);
                    if (name2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_avatar;
                    ImageView toAvatar = (ImageView) ViewBindings.findChildViewById(floatingGift, R.id.to_avatar);
                    if (toAvatar == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_avatar2;
                    ImageView toAvatar2 = (ImageView) ViewBindings.findChildViewById(floatingGift, R.id.to_avatar2);
                    if (toAvatar2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_name;
                    TextView toName = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.to_name);
                    if (toName == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_name2;
                    TextView toName2 = (TextView) ViewBindings.findChildViewById(floatingGift, R.id.to_name2);
                    if (toName2 == null) {
                        break missingGiftId;
                    }

                    // giftMarquee fills both the first and the sixth GiftViews arguments.
                    GiftViews giftViews = new GiftViews(giftMarquee, avatar, avatar2, count, count2, giftMarquee,
                            giftName, giftName2, name, name2, toAvatar, toAvatar2, toName, toName2);

                    id = R.id.floating_red_packet_rain;
                    // As with floating_gift, a missing rain container breaks to the outermost
                    // label and is named through rootView.
                    View floatingRedPacketRain = ViewBindings.findChildViewById(rootView, R.id.floating_red_packet_rain);
                    if (floatingRedPacketRain == null) {
                        break missingId;
                    }

                    int rainId;
                    missingRainId: {
                        rainId = R.id.rain_avatar;
                        ImageView rainAvatar = (ImageView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_avatar);
                        if (rainAvatar == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_avatar2;
                        ImageView rainAvatar2 = (ImageView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_avatar2);
                        if (rainAvatar2 == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_name;
                        TextView rainName = (TextView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_name);
                        if (rainName == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_name2;
                        TextView rainName2 = (TextView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_name2);
                        if (rainName2 == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_text;
                        TextView rainText = (TextView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_text);
                        if (rainText == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_text2;
                        TextView rainText2 = (TextView) ViewBindings.findChildViewById(floatingRedPacketRain, R.id.rain_text2);
                        if (rainText2 == null) {
                            break missingRainId;
                        }

                        // The rain container is cast only after all six of its children were
                        // found, unlike the charm and gift groups.
                        MarqueeAnimalView rainMarquee = (MarqueeAnimalView) floatingRedPacketRain;
                        RainViews rainViews = new RainViews(rainAvatar, rainAvatar2, rainName,
                                rainName2, rainText, rainText2, rainMarquee, rainMarquee);

                        id = R.id.gift_icon;
                        // gift_icon and join_btn are looked up under rootView last, after all
                        // three groups. A miss still breaks to missingId and is reported like the
                        // first lookups.
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gift_icon);
                        if (iconImage == null) {
                            break missingId;
                        }

                        id = R.id.join_btn;
                        TextView joinText = (TextView) ViewBindings.findChildViewById(rootView, R.id.join_btn);
                        if (joinText == null) {
                            break missingId;
                        }

                        // Reached only when every lookup succeeded. The root cast happens here, so
                        // a root of another class throws ClassCastException after all the lookups.
                        return new PartyGiftFloatingBinding((PartyGiftFloatingView) rootView, animationView,
                                charmViews, giftViews, rainViews, iconImage, joinText);
                    }
                    // Labelled blocks exit to the statement just after them, so each throw below
                    // belongs to the innermost block that was broken. The rain name is resolved
                    // through the rain container's resources.
                    String missingRainName = floatingRedPacketRain.getResources().getResourceName(rainId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingRainName));
                }
                // Reached from missingGiftId, where giftId holds the failed child, for example
                // R.id.to_name2 if only that child is absent.
                String missingGiftName = floatingGift.getResources().getResourceName(giftId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingGiftName));
            }
            // Reached from missingCharmId, with charmId naming the failed charm child.
            String missingCharmName = floatingCharm.getResources().getResourceName(charmId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingCharmName));
        }
        // Reached for a missing background, floating_charm, floating_gift,
        // floating_red_packet_rain, gift_icon or join_btn. getResourceName gives the
        // package:id/name form, for example ending in :id/join_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
