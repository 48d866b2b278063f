/*
 * Builds the application-level dependency graph by hand: it stores the API and application-context
 * modules and creates one provider per service. Each provider is a Dagger DoubleCheck around a
 * ServiceSupplier keyed by a numeric id, so each service is built on first get() and then reused.
 * The party, user, IM and home services are all created from the shared Retrofit provider, which
 * itself returns ApiHolder.api. The component also passes itself to the activity-retained
 * component builder.
 */
package app.di

import app.chat2.VoiceCallApi
import app.home.NimiApi
import app.login2.UserService
import app.net.ApiHolder
import app.party3.PartyApi
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import retrofit2.Retrofit

class AppComponent(apiModule: ApiModule, platformModule: ApplicationContextModule) :
  ServiceComponentBase() {
  val apiModule: ApiModule

  val platformModule: ApplicationContextModule

  /**
   * Source for ids 0, 2, 3 and 4, which call its get() when they are first used.
   */
  val retrofitProvider: Provider<Retrofit>

  val partyServiceProvider: Provider<PartyApi>

  val userServiceProvider: Provider<UserService>

  val imServiceProvider: Provider<VoiceCallApi>

  val homeServiceProvider: Provider<NimiApi>

  /**
   * Always the same object as this; it is handed to ActivityRetainedComponentBuilderImpl.
   */
  val self: AppComponent

  // No flag turns off Hilt's fragment context fix.
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
    return ActivityRetainedComponentBuilderImpl(self)
  }

  init {
    this.self = this
    this.apiModule = apiModule
    this.platformModule = platformModule
    // Provider ids: 0 party, 1 retrofit, 2 user, 3 IM, 4 home
    this.retrofitProvider =
      DoubleCheck.provider<Retrofit>(
        ServiceSupplier<Retrofit>(this, 1)
      )
    this.partyServiceProvider =
      DoubleCheck.provider<PartyApi>(ServiceSupplier<PartyApi>(this, 0))
    this.userServiceProvider =
      DoubleCheck.provider<UserService>(
        ServiceSupplier<UserService>(this, 2)
      )
    this.imServiceProvider =
      DoubleCheck.provider<VoiceCallApi>(
        ServiceSupplier<VoiceCallApi>(this, 3)
      )
    this.homeServiceProvider =
      DoubleCheck.provider<NimiApi>(
        ServiceSupplier<NimiApi>(this, 4)
      )
  }

  class ServiceSupplier<T>(val component: AppComponent, val providerId: Int) :
    Provider<T> {
    override fun get(): T {
      // Ids map to services as set up in init; for example, id 3 gets the cached Retrofit and
      // creates VoiceCallApi from it. Any other id throws AssertionError.
      when (this.providerId) {
        // Id 0 builds PartyApi; if create returns null, this throws NullPointerException.
        0,
        -> return (this.component.retrofitProvider.get().create(PartyApi::class.java)
          ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T

        1 -> {
          // No Retrofit building happens here: ApiHolder.api is returned as is, through an
          // unchecked cast.
          return ApiHolder.api as T
        }

        2 -> {
          val retrofit = this.component.retrofitProvider.get()
          return (retrofit.create(UserService::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        3 -> {
          val retrofit = this.component.retrofitProvider.get()
          return (retrofit.create(VoiceCallApi::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        4 -> {
          val retrofit = this.component.retrofitProvider.get()
          return (retrofit.create(NimiApi::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        else -> throw AssertionError(this.providerId)
      }
    }
  }
}
