/*
 * Acts as the view model component that Hilt's view model factory reads. Each
 * RetainedViewModelFactory.build() creates a new instance. The constructor makes one index-tagged
 * ViewModelProvider per view model, and getHiltViewModelMap() publishes those providers keyed by
 * class. When a provider's get() runs, its switch on the index fetches the needed services from
 * the application component and constructs a new view model. No view model here takes assisted
 * arguments, so the assisted map is empty.
 */
package app.di;

import com.zenretix.nearby.app.home.viewmodels.DetailViewModel;
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel;
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel;
import com.zenretix.nearby.app.home.viewmodels.MainViewModel;
import com.zenretix.nearby.app.im.official.SystemViewModel;
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel;
import com.zenretix.nearby.app.im.viewmodels.ChatModel;
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel;
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel;
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel;
import com.zenretix.nearby.app.report.viewmodels.ReportViewModel;
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel;
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel;
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel;
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel;
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.FollowersViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.OnlineUsersViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel;
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel;
import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel;
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel;
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel;
import com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel;
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel;
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel;
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel;
import com.zenretix.nearby.party.viewmodels.PartyChatModel;
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

/**
 * Holds one provider per view model and exposes them keyed by fully qualified class name.
 * Thirty-seven view models are covered. The count shows up three times: as indices 0 to 36, as the
 * expected size in getHiltViewModelMap(), and as the key list in ViewModelComponentImpl.
 */
public final class ViewModelFactoryMap extends ViewModelFactoryBase {
	/**
	 * Index 0: builds AdminsViewModel from the party service.
	 */
	public final  ViewModelProvider adminsViewModelProvider;

	/**
	 * Index 1: builds BasicInfoViewModel from the user service.
	 */
	public final  ViewModelProvider basicInfoViewModelProvider;

	/**
	 * Index 2: builds BlockViewModel from the user service.
	 */
	public final  ViewModelProvider blockViewModelProvider;

	/**
	 * Index 3: builds ChatModel from the Im service.
	 */
	public final  ViewModelProvider chatModelProvider;

	/**
	 * Index 4: builds CreateOrEditViewModel from the party service.
	 */
	public final  ViewModelProvider createOrEditViewModelProvider;

	/**
	 * Index 5: builds DetailViewModel from the user service.
	 */
	public final  ViewModelProvider detailViewModelProvider;

	/**
	 * Index 6: builds DiscoverLocalModel from the user service.
	 */
	public final  ViewModelProvider discoverLocalModelProvider;

	/**
	 * Index 7: builds FilterViewModel from the user service and then the home service.
	 */
	public final  ViewModelProvider filterViewModelProvider;

	/**
	 * Index 8: builds FirstBenefitViewModel, which takes no service.
	 */
	public final  ViewModelProvider firstBenefitViewModelProvider;

	/**
	 * Index 9: builds FollowersViewModel from the party service.
	 */
	public final  ViewModelProvider followersViewModelProvider;

	/**
	 * Index 10: builds HomeViewModel from the home service and then the party service.
	 */
	public final  ViewModelProvider homeViewModelProvider;

	/**
	 * Index 11: builds LoginViewModel from the user service and then the home service.
	 */
	public final  ViewModelProvider loginViewModelProvider;

	/**
	 * Index 12: builds MainViewModel from the user service and then the party service.
	 */
	public final  ViewModelProvider mainViewModelProvider;

	/**
	 * Index 13: builds MemberInfoViewModel from the party service.
	 */
	public final  ViewModelProvider memberInfoViewModelProvider;

	/**
	 * Index 14: builds MenuViewModel from the party service.
	 */
	public final  ViewModelProvider menuViewModelProvider;

	/**
	 * Index 15: builds OnlineUsersViewModel from the party service.
	 */
	public final  ViewModelProvider onlineUsersViewModelProvider;

	/**
	 * Index 16: builds PartyChatModel from the party service.
	 */
	public final  ViewModelProvider partyChatModelProvider;

	/**
	 * Index 17: builds PartyContactsModel, which takes no service.
	 */
	public final  ViewModelProvider partyContactsModelProvider;

	/**
	 * Index 18: builds PartyHomeModel from the party service.
	 */
	public final  ViewModelProvider partyHomeModelProvider;

	/**
	 * Index 19: builds PartyInfoViewModel from the party service.
	 */
	public final  ViewModelProvider partyInfoViewModelProvider;

	/**
	 * Index 20: builds PartyMessageModel, which takes no service.
	 */
	public final  ViewModelProvider partyMessageModelProvider;

	/**
	 * Index 21: builds PartyNotificationModel from the user service.
	 */
	public final  ViewModelProvider partyNotificationModelProvider;

	/**
	 * Index 22: builds PartyUserDetailModel from the party service.
	 */
	public final  ViewModelProvider partyUserDetailModelProvider;

	/**
	 * Index 23: builds ProfileViewModel from the user service.
	 */
	public final  ViewModelProvider profileViewModelProvider;

	/**
	 * Index 24: builds RankingViewModel from the party service.
	 */
	public final  ViewModelProvider rankingViewModelProvider;

	/**
	 * Index 25: builds RechargeViewModel from the party service.
	 */
	public final  ViewModelProvider rechargeViewModelProvider;

	/**
	 * Index 26: builds RedPacketRainViewModel from the party service.
	 */
	public final  ViewModelProvider redPacketRainViewModelProvider;

	/**
	 * Index 27: builds ReportViewModel from the home service.
	 */
	public final  ViewModelProvider reportViewModelProvider;

	/**
	 * Index 28: builds RewardAdViewModel, which takes no service.
	 */
	public final  ViewModelProvider rewardAdViewModelProvider;

	/**
	 * Index 29: builds SearchViewModel from the user service.
	 */
	public final  ViewModelProvider searchViewModelProvider;

	/**
	 * Index 30: builds SettingViewModel from the home service.
	 */
	public final  ViewModelProvider settingViewModelProvider;

	/**
	 * Index 31: builds SharePartyRoomModel from the party service.
	 */
	public final  ViewModelProvider sharePartyRoomModelProvider;

	/**
	 * Index 32: builds SystemViewModel from the user service.
	 */
	public final  ViewModelProvider systemViewModelProvider;

	/**
	 * Index 33: builds TripartitePaymentViewModel, which takes no service.
	 */
	public final  ViewModelProvider tripartitePaymentViewModelProvider;

	/**
	 * Index 34: builds VIPViewModel, which takes no service.
	 */
	public final  ViewModelProvider vipViewModelProvider;

	/**
	 * Index 35: builds VerifyViewModel from the user service.
	 */
	public final  ViewModelProvider verifyViewModelProvider;

	/**
	 * Index 36: builds VoiceCallModel from the Im service.
	 */
	public final  ViewModelProvider voiceCallModelProvider;

	/**
	 * Indices follow the alphabetical order of the simple class names by character code, so
	 * VIPViewModel (34) comes before VerifyViewModel (35). A new view model needs a field, an
	 * index here, a case in get() and a key in getHiltViewModelMap(). Indices must stay unique and run contiguously
	 * from 0, since get() throws for any other number.
	 */
	public ViewModelFactoryMap(AppComponent applicationComponent,
			ActivityRetainedComponentImpl activityRetainedComponent) {
		// Every provider gets the same application component, and only the index differs; the
		// index alone decides which case runs in get(), so it must match the field it is stored
		// in.
		this.adminsViewModelProvider = new ViewModelProvider<>( applicationComponent, 0  );
		this.basicInfoViewModelProvider = new ViewModelProvider<>( applicationComponent, 1  );
		this.blockViewModelProvider = new ViewModelProvider<>( applicationComponent, 2  );
		this.chatModelProvider = new ViewModelProvider<>( applicationComponent, 3  );
		this.createOrEditViewModelProvider = new ViewModelProvider<>( applicationComponent, 4  );
		this.detailViewModelProvider = new ViewModelProvider<>( applicationComponent, 5  );
		this.discoverLocalModelProvider = new ViewModelProvider<>( applicationComponent, 6  );
		this.filterViewModelProvider = new ViewModelProvider<>( applicationComponent, 7  );
		this.firstBenefitViewModelProvider = new ViewModelProvider<>( applicationComponent, 8  );
		this.followersViewModelProvider = new ViewModelProvider<>( applicationComponent, 9  );
		this.homeViewModelProvider = new ViewModelProvider<>( applicationComponent, 10  );
		this.loginViewModelProvider = new ViewModelProvider<>( applicationComponent, 11  );
		this.mainViewModelProvider = new ViewModelProvider<>( applicationComponent, 12  );
		this.memberInfoViewModelProvider = new ViewModelProvider<>( applicationComponent, 13  );
		this.menuViewModelProvider = new ViewModelProvider<>( applicationComponent, 14  );
		this.onlineUsersViewModelProvider = new ViewModelProvider<>( applicationComponent, 15  );
		this.partyChatModelProvider = new ViewModelProvider<>( applicationComponent, 16  );
		this.partyContactsModelProvider = new ViewModelProvider<>( applicationComponent, 17  );
		this.partyHomeModelProvider = new ViewModelProvider<>( applicationComponent, 18  );
		this.partyInfoViewModelProvider = new ViewModelProvider<>( applicationComponent, 19  );
		this.partyMessageModelProvider = new ViewModelProvider<>( applicationComponent, 20  );
		this.partyNotificationModelProvider = new ViewModelProvider<>( applicationComponent, 21  );
		this.partyUserDetailModelProvider = new ViewModelProvider<>( applicationComponent, 22  );
		this.profileViewModelProvider = new ViewModelProvider<>( applicationComponent, 23  );
		this.rankingViewModelProvider = new ViewModelProvider<>( applicationComponent, 24  );
		this.rechargeViewModelProvider = new ViewModelProvider<>( applicationComponent, 25  );
		this.redPacketRainViewModelProvider = new ViewModelProvider<>( applicationComponent, 26  );
		this.reportViewModelProvider = new ViewModelProvider<>( applicationComponent, 27  );
		this.rewardAdViewModelProvider = new ViewModelProvider<>( applicationComponent, 28  );
		this.searchViewModelProvider = new ViewModelProvider<>( applicationComponent, 29  );
		this.settingViewModelProvider = new ViewModelProvider<>( applicationComponent, 30  );
		this.sharePartyRoomModelProvider = new ViewModelProvider<>( applicationComponent, 31  );
		this.systemViewModelProvider = new ViewModelProvider<>( applicationComponent, 32  );
		this.tripartitePaymentViewModelProvider = new ViewModelProvider<>( applicationComponent, 33  );
		this.vipViewModelProvider = new ViewModelProvider<>( applicationComponent, 34  );
		this.verifyViewModelProvider = new ViewModelProvider<>( applicationComponent, 35  );
		// Creating a provider builds nothing; no service is fetched and no view model is made
		// until get() is called.
		this.voiceCallModelProvider = new ViewModelProvider<>( applicationComponent, 36  );
	}

	// Maps each view model's class name to the provider that creates it.
	@Override
	public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
		// The builder is created with room for the same 37 entries as the put() calls below.
		MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(37);
		// Each key must be exactly the class's full name, because LazyClassKeyMap looks a Class up
		// by its getName() string; a misspelled key is never matched.
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel", adminsViewModelProvider );
		builder.put("com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel", basicInfoViewModelProvider );
		builder.put("com.zenretix.nearby.app.setting.viewmodels.BlockViewModel", blockViewModelProvider );
		builder.put("com.zenretix.nearby.app.im.viewmodels.ChatModel", chatModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel", createOrEditViewModelProvider );
		builder.put("com.zenretix.nearby.app.home.viewmodels.DetailViewModel", detailViewModelProvider );
		builder.put("com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel", discoverLocalModelProvider );
		builder.put("com.zenretix.nearby.app.home.viewmodels.FilterViewModel", filterViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel", firstBenefitViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.FollowersViewModel", followersViewModelProvider );
		builder.put("com.zenretix.nearby.app.home.viewmodels.HomeViewModel", homeViewModelProvider );
		builder.put("com.zenretix.nearby.app.login.viewmodels.LoginViewModel", loginViewModelProvider );
		builder.put("com.zenretix.nearby.app.home.viewmodels.MainViewModel", mainViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel", memberInfoViewModelProvider );
		builder.put("com.zenretix.nearby.party.feature.viewmodels.MenuViewModel", menuViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.OnlineUsersViewModel", onlineUsersViewModelProvider );
		builder.put("com.zenretix.nearby.party.viewmodels.PartyChatModel", partyChatModelProvider );
		builder.put("com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel", partyContactsModelProvider );
		builder.put("com.zenretix.nearby.party.list.viewmodels.PartyHomeModel", partyHomeModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel", partyInfoViewModelProvider );
		builder.put("com.zenretix.nearby.party.list.viewmodels.PartyMessageModel", partyMessageModelProvider );
		builder.put("com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel", partyNotificationModelProvider );
		builder.put("com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel", partyUserDetailModelProvider );
		builder.put("com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel", profileViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel", rankingViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel", rechargeViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel", redPacketRainViewModelProvider );
		builder.put("com.zenretix.nearby.app.report.viewmodels.ReportViewModel", reportViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel", rewardAdViewModelProvider );
		builder.put("com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel", searchViewModelProvider );
		builder.put("com.zenretix.nearby.app.setting.viewmodels.SettingViewModel", settingViewModelProvider );
		builder.put("com.zenretix.nearby.party.viewmodels.SharePartyRoomModel", sharePartyRoomModelProvider );
		builder.put("com.zenretix.nearby.app.im.official.SystemViewModel", systemViewModelProvider );
		builder.put("com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel", tripartitePaymentViewModelProvider );
		builder.put("com.zenretix.nearby.app.vip.viewmodels.VIPViewModel", vipViewModelProvider );
		builder.put("com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel", verifyViewModelProvider );
		builder.put("com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel", voiceCallModelProvider );
		// Each call builds a new map, but its values are the same provider fields, so repeated
		// calls hand out the same providers.
		return LazyClassKeyMap.of(builder.build());
			}

	// No view model here is built with assisted injection.
	@Override
	public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
		// With this map empty, Hilt finds no assisted factory under any view model key.
		return Collections.emptyMap();
	}

		// Creates the view model selected by its index in the map above.
		public static final class ViewModelProvider<T> implements Provider<T> {
			/**
			 * Source of the service providers whose get() results are passed to the view model
			 * constructors.
			 */
			public final AppComponent component;
			/**
			 * Set once in the constructor; it selects the case in get().
			 */
			public final int index;
			public ViewModelProvider(AppComponent component, int index) {
				this.component = component;
				this.index=index;
			}

			/**
			 * Each call constructs a new view model and calls the service providers again, so two
			 * get() calls on the index 10 provider return two separate HomeViewModel objects.
			 */
			@Override
			@SuppressWarnings("unchecked")
			public final
			T get() {
				switch (index)
				{
					// The cast is unchecked, so it compiles for any T; a mismatched T shows up
					// later as a ClassCastException where the result is used.
					case 0:
						return (T) new AdminsViewModel(component.getPartyServiceProvider().get());
					case 1:
						return (T) new BasicInfoViewModel(component.getUserServiceProvider().get());
					case 2:
						return (T) new BlockViewModel(component.getUserServiceProvider().get());
					case 3:
						return (T) new ChatModel(component.getImServiceProvider().get());
					case 4:
						return (T) new CreateOrEditViewModel(component.getPartyServiceProvider().get());
					case 5:
						return (T) new DetailViewModel(component.getUserServiceProvider().get());
					case 6:
						return (T) new DiscoverLocalModel(component.getUserServiceProvider().get());
					// Arguments follow the constructor's order: the user service first, then the
					// home service.
					case 7:
						return (T) new FilterViewModel(component.getUserServiceProvider().get(), component.getHomeServiceProvider().get());
					// Nothing is fetched from the component for this case.
					case 8:
						return (T) new FirstBenefitViewModel();
					case 9:
						return (T) new FollowersViewModel(component.getPartyServiceProvider().get());
					case 10:
						return (T) new HomeViewModel(component.getHomeServiceProvider().get(), component.getPartyServiceProvider().get());
					// The same two services as case 7, in the same order, feeding a different view
					// model.
					case 11:
						return (T) new LoginViewModel(component.getUserServiceProvider().get(), component.getHomeServiceProvider().get());
					// The second argument here is the party service, not the home service as in
					// case 11.
					case 12:
						return (T) new MainViewModel(component.getUserServiceProvider().get(), component.getPartyServiceProvider().get());
					case 13:
						return (T) new MemberInfoViewModel(component.getPartyServiceProvider().get());
					case 14:
						return (T) new MenuViewModel(component.getPartyServiceProvider().get());
					case 15:
						return (T) new OnlineUsersViewModel(component.getPartyServiceProvider().get());
					case 16:
						return (T) new PartyChatModel(component.getPartyServiceProvider().get());
					// Nothing is fetched from the component for this case.
					case 17:
						return (T) new PartyContactsModel();
					case 18:
						return (T) new PartyHomeModel(component.getPartyServiceProvider().get());
					case 19:
						return (T) new PartyInfoViewModel(component.getPartyServiceProvider().get());
					// Nothing is fetched from the component for this case.
					case 20:
						return (T) new PartyMessageModel();
					case 21:
						return (T) new PartyNotificationModel(component.getUserServiceProvider().get());
					case 22:
						return (T) new PartyUserDetailModel(component.getPartyServiceProvider().get());
					case 23:
						return (T) new ProfileViewModel(component.getUserServiceProvider().get());
					case 24:
						return (T) new RankingViewModel(component.getPartyServiceProvider().get());
					case 25:
						return (T) new RechargeViewModel(component.getPartyServiceProvider().get());
					case 26:
						return (T) new RedPacketRainViewModel(component.getPartyServiceProvider().get());
					// The only case that passes the home service alone, together with case 30.
					case 27:
						return (T) new ReportViewModel(component.getHomeServiceProvider().get());
					case 28:
						return (T) new RewardAdViewModel();
					case 29:
						return (T) new SearchViewModel(component.getUserServiceProvider().get());
					case 30:
						return (T) new SettingViewModel(component.getHomeServiceProvider().get());
					case 31:
						return (T) new SharePartyRoomModel(component.getPartyServiceProvider().get());
					case 32:
						return (T) new SystemViewModel(component.getUserServiceProvider().get());
					// Cases 33 and 34 both build their view models without any service.
					case 33:
						return (T) new TripartitePaymentViewModel();
					case 34:
						return (T) new VIPViewModel();
					case 35:
						return (T) new VerifyViewModel(component.getUserServiceProvider().get());
					// Last valid index; with 37 providers, the indices run from 0 to 36.
					case 36:
						return (T) new VoiceCallModel(component.getImServiceProvider().get());
					default:
						// Any index outside 0 to 36, such as 37, throws AssertionError carrying
						// that number.
						throw new AssertionError(index);
			}
		}
	}
}
