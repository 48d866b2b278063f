package app.di;

import app.address.ui.AmComponentL;
import app.address.ui.AmComponentN;
import app.chat.ChatComponent;
import app.chatroom.ChatRoomComponent;
import app.couple.CoupleHomepageActivityComponent;
import app.decoration.DecorationComponent;
import app.gift.view.GiftRecordActivityComponent;
import app.hilt.gift.GiftSupporterActivityComponent;
import app.hilt.party.PartyHiltComponentE;
import app.login.hilt.LoginHiltComponentE;
import app.login.hilt.LoginHiltComponentF;
import app.login2.LoginComponent;
import app.party.ui2.PartyUiComponentB;
import app.party.ui2.PartyUiComponentJ;
import app.gallavel.GallaVelComponentL;
import app.gallavel.GallaVelComponentP;
import app.report.listeners.ReportListener;
import app.search.ui.SearchComponent;
import app.search.ui.SearchFragmentEntryPoint;
import app.search.ui.SearchPageComponent;
import app.search.ui.SearchResultComponent;
import app.setting.ui.SettingComponentQ;
import app.setting.ui.SettingComponentR;
import app.setting.ui.SettingStore;
import app.ui.common.CommonUiComponentH;
import app.vip.ui.VIPPurchaseActivity_GeneratedInjector;
import app.voicecall.ui.VoiceCallActivity_GeneratedInjector;
import app.voicecall.ui.VoiceBeCalledActivity_GeneratedInjector;
import app3.PartyChatComponent;
import app3.PartySettingsActivity_GeneratedInjector;
import party.profile.ui.GeneratedComponentMarker;
import party.profile.ui.PartyProfileComponentJ0;
import party.profile.ui.PartyProfileComponentK;
import party.profile.ui.PartyProfileComponentS1;
import party.profile.ui.PartyProfileComponentY0;

import com.zenretix.nearby.app.BasicWebActivityComponent;
import com.zenretix.nearby.app.MainActivityComponent;
import com.zenretix.nearby.compat.SwipeBackActivityComponent;
import com.zenretix.nearby.party.list.PartyListActivity_GeneratedInjector;

import basicinfo.BasicInfoComponent;
import basicinfo.EditBasicInfoComponent;
import com.zenretix.nearby.party.feature.store.BagActivity_GeneratedInjector;
import com.zenretix.nearby.party.feature.store.StoreActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Gathers the injector interfaces of the activity component.
public abstract class ComponentBase implements BasicWebActivityComponent, MainActivityComponent, ChatComponent,
	ChatRoomComponent, SearchComponent, SearchFragmentEntryPoint,
	SearchPageComponent, SearchResultComponent,
	VoiceCallActivity_GeneratedInjector, VoiceBeCalledActivity_GeneratedInjector, LoginComponent,
	DecorationComponent, LoginHiltComponentE, LoginHiltComponentF,
	ReportListener,
	SettingComponentQ, SettingComponentR, SettingStore,
	AmComponentL, AmComponentN,
	GallaVelComponentL, GallaVelComponentP,
	VIPPurchaseActivity_GeneratedInjector, CommonUiComponentH, PartySettingsActivity_GeneratedInjector,
	PartyChatComponent, GiftRecordActivityComponent, GiftSupporterActivityComponent,
	CoupleHomepageActivityComponent,
	PartyUiComponentB, PartyUiComponentJ,
	PartyHiltComponentE, PartyProfileComponentK,
	PartyProfileComponentJ0, PartyProfileComponentY0,
	GeneratedComponentMarker, PartyProfileComponentS1,
	SwipeBackActivityComponent, StoreActivity_GeneratedInjector, BagActivity_GeneratedInjector,
	PartyListActivity_GeneratedInjector, BasicInfoComponent, EditBasicInfoComponent,
	ActivityComponent,
	DefaultViewModelFactories.ActivityEntryPoint,
	FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent
{

}
