package app.di

import `as`.DoubleCheck
import app.net.ApiHolder
import home.HomeService
import app.hilt.fragment.IMService
import j00.Retrofit
import module.ApiModule
import module.PlatformModule
import party.PartyService
import tf.FlagSet
import user.UserService
import wu.Provider

/**
 * Builds one provider per service; all services except the Retrofit one are created from the
 * Retrofit instance.
 */
class AppComponent(apiModule: ApiModule, platformModule: PlatformModule) :
  ServiceComponentBase() {
  val apiModule: ApiModule

  val platformModule: PlatformModule

  val retrofitProvider: Provider<Retrofit>

  val partyServiceProvider: Provider<PartyService>

  val userServiceProvider: Provider<UserService>

  val imServiceProvider: Provider<IMService>

  val homeServiceProvider: Provider<HomeService>

  val self: AppComponent

  override val flags: FlagSet
    get() = FlagSet.DEFAULT

  override fun createNavigator(): NetCallback {
    return NetCallback(self)
  }

  init {
    this.self = this
    this.apiModule = apiModule
    this.platformModule = platformModule
    // Provider ids: 0 party, 1 retrofit, 2 user, 3 IM, 4 home
    this.retrofitProvider =
      DoubleCheck.a(
        ServiceSupplier<Retrofit>(this, 1)
      )
    // Ids 0, 2, 3 and 4 call retrofitProvider lazily in get(), so it only has to be assigned
    // before the first get(), which it is.
    this.partyServiceProvider =
      DoubleCheck.a(ServiceSupplier<PartyService>(this, 0))
    this.userServiceProvider =
      DoubleCheck.a(
        ServiceSupplier<UserService>(this, 2)
      )
    this.imServiceProvider =
      DoubleCheck.a(
        ServiceSupplier<IMService>(this, 3)
      )
    this.homeServiceProvider =
      DoubleCheck.a(
        ServiceSupplier<HomeService>(this, 4)
      )
  }

  class ServiceSupplier<T>(val component: AppComponent, val providerId: Int) :
    Provider<T> {
    override fun get(): T {
      // Each id must match the one passed in init; an unknown id throws AssertionError.
      when (this.providerId) {
        0,
        -> return (this.component.retrofitProvider.get().create(PartyService::class.java)
          ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T

        // Id 1 supplies the Retrofit instance from ApiHolder rather than building one.
        1 -> {
          return ApiHolder.getApi() as T
        }

        2 -> {
          val retrofit = this.component.retrofitProvider.get()
          // A null from create() throws, so callers never receive a null service.
          return (retrofit.create(UserService::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        3 -> {
          val retrofit = this.component.retrofitProvider.get()
          return (retrofit.create(IMService::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        4 -> {
          val retrofit = this.component.retrofitProvider.get()
          return (retrofit.create(HomeService::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
        }

        else -> throw AssertionError(this.providerId)
      }
    }
  }
}
