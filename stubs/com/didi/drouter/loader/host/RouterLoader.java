// Stand-in for DRouter's generated route table (its Gradle plugin can't run here): the app's @Router targets, by class name.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RouterLoader extends MetaLoader {
    @Override
    public void load(Map data) {
        data.put("nimi@@studio-main.example$$/web", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("nimi", "studio-main.example", "/web", "com.zenretix.nearby.app.BasicWebActivity", null, null, null, 0, 0, false));
        put(".*@@.*$$/main", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/main", "com.zenretix.nearby.app.MainActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/voice/called", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/voice/called", "com.zenretix.nearby.app.im.voicecall.VoiceBeCalledActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/voice/call", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/voice/call", "com.zenretix.nearby.app.im.voicecall.VoiceCallActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/search/message", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/search/message", "com.zenretix.nearby.app.im.search.SearchMessageActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/search/user", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/search/user", "com.zenretix.nearby.app.im.search.SearchUserActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/search/all", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/search/all", "com.zenretix.nearby.app.im.search.SearchActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/search/contactor", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/search/contactor", "com.zenretix.nearby.app.im.search.SearchContactorActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/setting/basicInfo", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/setting/basicInfo", "com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/photo/verify", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/photo/verify", "com.zenretix.nearby.app.verify.GallaVelActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/store", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/store", "com.zenretix.nearby.party.feature.store.StoreActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/bags", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/bags", "com.zenretix.nearby.party.feature.store.BagActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/user", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/user", "com.zenretix.nearby.party.profile.PartyUserDetailActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/notification", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/notification", "com.zenretix.nearby.party.profile.PartyNotificationActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/contacts", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/contacts", "com.zenretix.nearby.party.profile.PartyContactsActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/discover", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/discover", "com.zenretix.nearby.party.profile.DiscoverLocalActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/gift/record", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/gift/record", "com.zenretix.nearby.party.commercial.gift.record.GiftRecordActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/gift/supporter", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/gift/supporter", "com.zenretix.nearby.party.commercial.gift.support.GiftSupporterActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/list", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/list", "com.zenretix.nearby.party.list.PartyListActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/settings", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/settings", "com.zenretix.nearby.party.PartySettingsActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/party/room", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/party/room", "com.zenretix.nearby.party.PartyChatActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/vip/purchase", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/vip/purchase", "com.zenretix.nearby.app.vip.VIPPurchaseActivity", null, null, null, 0, 0, false), data);
        put(".*@@.*$$/couple/homepage", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(".*", ".*", "/couple/homepage", "com.zenretix.nearby.party.couple.CoupleHomepageActivity", null, null, null, 0, 0, false), data);
    }
}
