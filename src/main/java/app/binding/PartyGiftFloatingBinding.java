package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView;
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView;

import org.libpag.PAGImageView;

import viewbinding.ViewBinding;
import viewbinding.ViewLookup;

/**
 * Binding for the floating gift banner. charmViews, giftViews and rainViews group the children of
 * three nested containers, and each container is itself the MarqueeAnimalView handed to its group.
 */
public final class PartyGiftFloatingBinding implements ViewBinding {
    @NonNull
    public final PartyGiftFloatingView rootView;

    @NonNull
    public final PAGImageView animationView;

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
     * Looks up every required view under rootView and throws NullPointerException naming the first
     * one not found. Lookups run in a fixed order: background, then the charm container and its
     * children, then the gift container and its children, then the red packet container and its
     * children, then gift_icon and join_btn. Only the first missing view is reported, even if
     * several are absent.
     */
    @NonNull
    public static PartyGiftFloatingBinding bind(@NonNull View rootView) {
        // A missing view is reported by its ID, resolved through the layout it was looked up in.
        int id;
        // Each labelled block stores the ID before its lookup, so a break always leaves the
        // failing ID in id, charmId, giftId or rainId.
        missingId: {
            id = R.id.background;
            // The cast assumes the view with ID background is a PAGImageView; any other type
            // throws ClassCastException instead of the missing-view error.
            PAGImageView animationView = (PAGImageView) ViewLookup.findChildViewById(R.id.background, rootView);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.floating_charm;
            View floatingCharm = ViewLookup.findChildViewById(R.id.floating_charm, rootView);
            if (floatingCharm == null) {
                break missingId;
            }

            int charmId;
            // Charm children are looked up inside floatingCharm, not rootView, and a miss is named
            // through floatingCharm's resources.
            missingCharmId: {
                charmId = R.id.charm_avatar;
                ImageView charmAvatar = (ImageView) ViewLookup.findChildViewById(R.id.charm_avatar, floatingCharm);
                if (charmAvatar == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_avatar2;
                ImageView charmAvatar2 = (ImageView) ViewLookup.findChildViewById(R.id.charm_avatar2, floatingCharm);
                if (charmAvatar2 == null) {
                    break missingCharmId;
                }

                // floatingCharm must be a MarqueeAnimalView. This cast runs only after both charm
                // avatars are found, so a missing avatar is reported before a wrong container
                // type.
                MarqueeAnimalView charmMarquee = (MarqueeAnimalView) floatingCharm;
                charmId = R.id.charm_name;
                TextView charmName = (TextView) ViewLookup.findChildViewById(R.id.charm_name, floatingCharm);
                if (charmName == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_name2;
                TextView charmName2 = (TextView) ViewLookup.findChildViewById(R.id.charm_name2, floatingCharm);
                if (charmName2 == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_text;
                TextView charmText = (TextView) ViewLookup.findChildViewById(R.id.charm_text, floatingCharm);
                if (charmText == null) {
                    break missingCharmId;
                }

                charmId = R.id.charm_text2;
                TextView charmText2 = (TextView) ViewLookup.findChildViewById(R.id.charm_text2, floatingCharm);
                if (charmText2 == null) {
                    break missingCharmId;
                }

                // The same marquee instance fills both of the last two parameters.
                CharmViews charmViews = new CharmViews(charmAvatar, charmAvatar2, charmName, charmName2,
                        charmText, charmText2, charmMarquee, charmMarquee);

                // Gift lookups start only after all six charm children are found.
                id = R.id.floating_gift;
                View floatingGift = ViewLookup.findChildViewById(R.id.floating_gift, rootView);
                if (floatingGift == null) {
                    break missingId;
                }

                int giftId;
                missingGiftId: {
                    giftId = R.id.avatar;
                    ImageView avatar = (ImageView) ViewLookup.findChildViewById(R.id.avatar, floatingGift);
                    if (avatar == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.avatar2;
                    ImageView avatar2 = (ImageView) ViewLookup.findChildViewById(R.id.avatar2, floatingGift);
                    if (avatar2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.count;
                    TextView count = (TextView) ViewLookup.findChildViewById(R.id.count, floatingGift);
                    if (count == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.count2;
                    TextView count2 = (TextView) ViewLookup.findChildViewById(R.id.count2, floatingGift);
                    if (count2 == null) {
                        break missingGiftId;
                    }

                    // Same container rule as the charm group: this cast comes after avatar,
                    // avatar2, count and count2 are found.
                    MarqueeAnimalView giftMarquee = (MarqueeAnimalView) floatingGift;
                    giftId = R.id.gift_name;
                    TextView giftName = (TextView) ViewLookup.findChildViewById(R.id.gift_name, floatingGift);
                    if (giftName == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.gift_name2;
                    TextView giftName2 = (TextView) ViewLookup.findChildViewById(R.id.gift_name2, floatingGift);
                    if (giftName2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.name;
                    TextView name = (TextView) ViewLookup.findChildViewById(R.id.name, floatingGift);
                    if (name == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.name2;
                    TextView name2 = (TextView) ViewLookup.findChildViewById(R.id.name2, floatingGift);
                    if (name2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_avatar;
                    ImageView toAvatar = (ImageView) ViewLookup.findChildViewById(R.id.to_avatar, floatingGift);
                    if (toAvatar == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_avatar2;
                    ImageView toAvatar2 = (ImageView) ViewLookup.findChildViewById(R.id.to_avatar2, floatingGift);
                    if (toAvatar2 == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_name;
                    TextView toName = (TextView) ViewLookup.findChildViewById(R.id.to_name, floatingGift);
                    if (toName == null) {
                        break missingGiftId;
                    }

                    giftId = R.id.to_name2;
                    TextView toName2 = (TextView) ViewLookup.findChildViewById(R.id.to_name2, floatingGift);
                    if (toName2 == null) {
                        break missingGiftId;
                    }

                    // giftMarquee is passed as both the first and the sixth argument; the image
                    // and text pairs follow in the order they were looked up.
                    GiftViews giftViews = new GiftViews(giftMarquee, avatar, avatar2, count, count2, giftMarquee,
                            giftName, giftName2, name, name2, toAvatar, toAvatar2, toName, toName2);

                    id = R.id.floating_red_packet_rain;
                    View floatingRedPacketRain = ViewLookup.findChildViewById(R.id.floating_red_packet_rain, rootView);
                    if (floatingRedPacketRain == null) {
                        break missingId;
                    }

                    int rainId;
                    // Red packet children are searched only within floatingRedPacketRain.
                    missingRainId: {
                        rainId = R.id.rain_avatar;
                        ImageView rainAvatar = (ImageView) ViewLookup.findChildViewById(R.id.rain_avatar,
                                floatingRedPacketRain);
                        if (rainAvatar == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_avatar2;
                        ImageView rainAvatar2 = (ImageView) ViewLookup.findChildViewById(R.id.rain_avatar2,
                                floatingRedPacketRain);
                        if (rainAvatar2 == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_name;
                        TextView rainName = (TextView) ViewLookup.findChildViewById(R.id.rain_name,
                                floatingRedPacketRain);
                        if (rainName == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_name2;
                        TextView rainName2 = (TextView) ViewLookup.findChildViewById(R.id.rain_name2,
                                floatingRedPacketRain);
                        if (rainName2 == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_text;
                        TextView rainText = (TextView) ViewLookup.findChildViewById(R.id.rain_text,
                                floatingRedPacketRain);
                        if (rainText == null) {
                            break missingRainId;
                        }

                        rainId = R.id.rain_text2;
                        TextView rainText2 = (TextView) ViewLookup.findChildViewById(R.id.rain_text2,
                                floatingRedPacketRain);
                        if (rainText2 == null) {
                            break missingRainId;
                        }

                        // The rain container is cast only after all six of its children are found.
                        MarqueeAnimalView rainMarquee = (MarqueeAnimalView) floatingRedPacketRain;
                        RainViews rainViews = new RainViews(rainAvatar, rainAvatar2, rainName,
                                rainName2, rainText, rainText2, rainMarquee, rainMarquee);

                        // gift_icon and join_btn are direct lookups under rootView and are checked
                        // last.
                        id = R.id.gift_icon;
                        ImageView iconImage = (ImageView) ViewLookup.findChildViewById(R.id.gift_icon, rootView);
                        if (iconImage == null) {
                            break missingId;
                        }

                        id = R.id.join_btn;
                        TextView joinText = (TextView) ViewLookup.findChildViewById(R.id.join_btn, rootView);
                        if (joinText == null) {
                            break missingId;
                        }

                        // rootView must be a PartyGiftFloatingView. This cast is reached only when
                        // every lookup succeeded, so a wrong root type surfaces after all views
                        // are found.
                        return new PartyGiftFloatingBinding((PartyGiftFloatingView) rootView, animationView,
                                charmViews, giftViews, rainViews, iconImage, joinText);
                    }
                    // Reached only by breaking out of missingRainId; rainId holds the first
                    // missing red packet child.
                    String missingRainName = floatingRedPacketRain.getResources().getResourceName(rainId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingRainName));
                }
                // giftId names the first missing child of floatingGift.
                String missingGiftName = floatingGift.getResources().getResourceName(giftId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingGiftName));
            }
            // charmId names the first missing child of floatingCharm.
            String missingCharmName = floatingCharm.getResources().getResourceName(charmId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingCharmName));
        }
        // Covers every break to missingId, including the three missing containers, gift_icon and
        // join_btn; the name comes from rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
