package app.di;

import app.address.AddressComponentD;
import app.address.AddressComponentF0;
import app.address.AddressComponentI0;
import app.address.AddressComponentO;
import app.address.AddressComponentO0;
import app.address.AddressComponentR0;
import app.address.AddressComponentU0;
import app.address.AddressComponentX;
import app.address.AddressComponentX0;
import app.address.ui.InjectableMarker;
import app.base.fragment.PartyTextInputDialog_GeneratedInjector;
import app.chat2.ChatActivityEntryPoint;
import app.chat.ChatFragment_GeneratedInjector;
import app.chat.ChatListFragment_GeneratedInjector;
import app.chat2.FragmentEntryPoint;
import app.couple2.Couple2ComponentD;
import app.couple2.Couple2ComponentD0;
import app.couple2.Couple2ComponentR;
import app.couple2.Couple2ComponentZ;
import app.gift.ui.GiftUiComponentC0;
import app.gift.ui.GiftDialogFragment_GeneratedInjector;
import app.gift.ui.GiftUiComponentZ;
import app.gift.view.GiftViewComponentM;
import app.gift.view.GiftViewComponentW;
import app.hilt.fragment.GallaVelFragment_GeneratedInjector;
import app.home.HomeComponentL;
import app.home.HomeComponentO;
import app.home.HomeComponentX;
import app.inject.BannerDialogFragment_GeneratedInjector;
import app.login.steps.EmptyMarker;
import app.login.steps.LoginStepComponentB0;
import app.login.steps.LoginStepComponentB1;
import app.login.steps.LoginStepComponentE1;
import app.login.steps.LoginStepComponentF0;
import app.login.steps.LoginStepComponentJ0;
import app.login.steps.LoginStepComponentQ;
import app.login.steps.LoginStepComponentQ0;
import app.login.steps.LoginStepComponentY;
import app.login2.FragmentComponentA;
import app.login2.FragmentComponentB;
import app.login2.FragmentComponentC;
import app.login2.FragmentComponentZ;
import app.login2.GeneratedComponentMarker;
import app.party.fragment.PartyFragmentComponentD;
import app.party.fragment.PartyFragmentComponentF;
import app.profile.ProfileFragment_GeneratedInjector;
import app.dialogs.firstrecharge.FirstBenefitDialogFragment_GeneratedInjector;
import app.dialogs.firstrecharge.RewardRechargeFragment_GeneratedInjector;
import app.ui.hiltlegacy.FragmentInjector;
import app.ui.hiltctx.UserDetailFragment_GeneratedInjector;
import app.avatar.anim2.AvatarAnimComponent;
import party.input.PartyInputComponentE;
import party.input.PartyInputComponentH;
import party.profile.ui.PartyProfileComponentO;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

// Gathers the injector interfaces of the fragment component.
public abstract class DelegateBase implements HomeComponentL, HomeComponentO, HomeComponentX,
	ChatFragment_GeneratedInjector, ChatListFragment_GeneratedInjector, FragmentEntryPoint, ChatActivityEntryPoint,
	FragmentComponentZ, FragmentComponentA, FragmentComponentB, FragmentComponentC, GeneratedComponentMarker,
	LoginStepComponentQ, LoginStepComponentY, LoginStepComponentB0, LoginStepComponentF0, LoginStepComponentJ0,
	LoginStepComponentQ0, EmptyMarker, LoginStepComponentB1, LoginStepComponentE1, ProfileFragment_GeneratedInjector,
	AddressComponentD, AddressComponentO, AddressComponentX, AddressComponentF0,AddressComponentI0,InjectableMarker,
	AddressComponentO0, AddressComponentR0, AddressComponentU0, AddressComponentX0,
	GallaVelFragment_GeneratedInjector, GiftDialogFragment_GeneratedInjector, GiftUiComponentZ, GiftUiComponentC0, GiftViewComponentM, GiftViewComponentW,
	FirstBenefitDialogFragment_GeneratedInjector, RewardRechargeFragment_GeneratedInjector, Couple2ComponentD, Couple2ComponentR, Couple2ComponentZ,
	Couple2ComponentD0, party2.ui.PartyUiComponentC, party2.ui.PartyUiComponentV, party2.ui.PartyUiComponentY,
	party2.ui.ComponentMarkerW0, party2.ui.ComponentMarkerA1, app.party.ui.SharePartyRoomFragment_GeneratedInjector, app.party.ui.FragmentEntryPointL,
	app.party.ui.FragmentEntryPointQ, app.party.ui.ComponentMarkerTwo, party2.ui.ComponentMarkerZ1, app.party.ui.AdminsFragment_GeneratedInjector,
	app.party.ui.AdminsDialog_GeneratedInjector, app.party.ui.RedPacketRainDialogFragment_GeneratedInjector, party2.ui.ComponentMarkerP2,
	app.party.ui.RankingDialog_GeneratedInjector, app.party.ui.MemberInfoDialog_GeneratedInjector, app.party.ui.ComponentMarker, app.party.ui.CreateOrEditDialog_GeneratedInjector,
	app.party.ui.AdminsDialogFragment_GeneratedInjector, app.party.ui.FragmentEntryPointH, app.party.ui.FollowersDialogFragment_GeneratedInjector, FragmentInjector,
	AvatarAnimComponent, PartyTextInputDialog_GeneratedInjector, BannerDialogFragment_GeneratedInjector,
	PartyFragmentComponentD, PartyFragmentComponentF, PartyProfileComponentO, UserDetailFragment_GeneratedInjector,
	PartyInputComponentE, PartyInputComponentH, FragmentComponent,
	app.party.ui.PartyChatEntryPoint, app.party.ui.EntryPointMarker, app.party.ui.InjectionMarker, app.party.ui.BindingMarker,
	DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent
{
}
