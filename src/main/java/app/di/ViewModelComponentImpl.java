/*
 * Serves as the per-activity component: it is built from the application and activity-retained
 * components and passes both on unchanged to what it creates. getHiltInternalFactoryFactory()
 * pairs a fixed set of view model keys with a new RetainedViewModelFactory, which Hilt's default
 * view model factories use. fragmentComponentBuilder() hands this same instance down, so fragment
 * components built through ViewComponentBuilder answer getHiltInternalFactoryFactory() by
 * delegating back here.
 */
package app.di;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

/**
 * Takes its activity-level injector interfaces from ComponentBase.
 */
public final class ViewModelComponentImpl extends ComponentBase
{
  /**
   * Shared with every RetainedViewModelFactory and ViewComponentBuilder this component creates.
   */
  public final AppComponent applicationComponent;

  /**
   * The retained component this activity component belongs to; it is forwarded together with the
   * application component.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Self-reference passed to the builders made in fragmentComponentBuilder(), so children point back at this same
   * instance.
   */
  public final ViewModelComponentImpl viewModelComponent = this;

  /**
   * Called from ActivityViewModelBuilder.build(), which passes in that builder's two stored
   * fields.
   */
  public ViewModelComponentImpl( AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent )
  {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  // Pairs the keys of all known view models with the builder that creates them.
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
  {
    // The list holds the same 37 class names, in the same order, as the keys in
    // ViewModelFactoryMap.getHiltViewModelMap(). Adding a view model means adding its name in
    // both places.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        keys("com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel",
        "com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel",
        "com.zenretix.nearby.app.setting.viewmodels.BlockViewModel",
        "com.zenretix.nearby.app.im.viewmodels.ChatModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel",
        "com.zenretix.nearby.app.home.viewmodels.DetailViewModel",
        "com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel",
        "com.zenretix.nearby.app.home.viewmodels.FilterViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.FollowersViewModel",
        "com.zenretix.nearby.app.home.viewmodels.HomeViewModel",
        "com.zenretix.nearby.app.login.viewmodels.LoginViewModel",
        "com.zenretix.nearby.app.home.viewmodels.MainViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel",
        "com.zenretix.nearby.party.feature.viewmodels.MenuViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.OnlineUsersViewModel",
        "com.zenretix.nearby.party.viewmodels.PartyChatModel",
        "com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel",
        "com.zenretix.nearby.party.list.viewmodels.PartyHomeModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel",
        "com.zenretix.nearby.party.list.viewmodels.PartyMessageModel",
        "com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel",
        "com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel",
        "com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel",
        "com.zenretix.nearby.app.report.viewmodels.ReportViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel",
        "com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel",
        "com.zenretix.nearby.app.setting.viewmodels.SettingViewModel",
        "com.zenretix.nearby.party.viewmodels.SharePartyRoomModel",
        "com.zenretix.nearby.app.im.official.SystemViewModel",
        "com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel",
        "com.zenretix.nearby.app.vip.viewmodels.VIPViewModel",
        "com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel",
        "com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel"),
        new RetainedViewModelFactory(
            applicationComponent, activityRetainedComponent));
  }

  /**
   * Each call returns a new builder, but every fragment component built from it refers back to
   * this one instance.
   */
  @Override
  public final ViewComponentBuilder fragmentComponentBuilder()
  {
    return new ViewComponentBuilder(applicationComponent, activityRetainedComponent,
        viewModelComponent);
  }

  /** The view model keys as Hilt holds them: class names resolved when first looked up. */
  private static Map<Class<?>, Boolean> keys(String... names)
  {
    // Sized to the number of names; if no names are given, the result is an empty key map.
    Map<String, Boolean> map = new HashMap<>(names.length);
    for (String name : names) {
      // Only the presence of a key matters, since every value is TRUE; a repeated name overwrites
      // its own entry, so the map ends up with fewer entries than names.
      map.put(name, Boolean.TRUE);
    }
    // LazyClassKeyMap.of gives a Class-keyed view over these strings without loading any of the
    // named classes now.
    return LazyClassKeyMap.of(map);
  }
}
