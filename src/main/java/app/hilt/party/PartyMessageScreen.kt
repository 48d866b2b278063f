package app.hilt.party

import abtest.AbConfig
import app.ads.RewardAdManager
import analyse.EventBuilder
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import avatar.FramedAvatar
import c1.r1_2
import c1.s1_2
import com.applovin.impl.ax_2
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import app.compose.ui.h0_2
import k2.e2_2
import k2.i0_2
import k2.r0_2
import k2.t0_2
import profile.GenderAgeTag
import r1.h3_2
import r1.n0_2
import r1.n1_2
import r1.r3_2
import r1.u2_2
import r1.u3_2
import r1.v3
import state.ListUiState
import theme.AppColors
import ui.clickableNoIndication
import util.AppUtils
import util.DateUtils
import util.Prefs

public fun PartyMessageScreen(viewModel: PartyMessageModel, parentComposer: r1.l_2, changed: Int) {
  val composer = parentComposer.g(-1232768355)
  // Changed is passed as 8 and defaults as 0, so the model given here is never replaced by the
  // null default.
  PartyMessageContent(viewModel, composer, 8, 0)
  val restartScope = composer.X()
  if (restartScope != null) {
    // Re-runs this screen with the same model and with bit 0 of changed set.
    restartScope.d = { nextComposer: r1.l_2, _: Int ->
      val updatedChanged = fm.a_2.c(changed or 1)
      PartyMessageScreen(viewModel, nextComposer, updatedChanged)
    }
  }
}

public fun PartyMessageContent(partyMessageModel: PartyMessageModel?, parentComposer: r1.l_2, changed: Int, defaults: Int) {
  var partyMessageModel = partyMessageModel
  val composer = parentComposer.g(-54501254)
  // Example: defaults 1 and changed 0 give (0 | 2) & 0xb = 2, so the body can be skipped. With
  // changed 1 the result is 3, and the body runs again.
  val defaultModel = defaults and 1

  // Nothing changed since the last composition: skip the body
  if (defaultModel == 1 && ((if (defaultModel != 0) changed or 2 else changed) and 0xb) == 2 && composer.h()) {
    composer.D()
  } else {
    if (defaultModel != 0) {
      // Bit 0 of defaults drops the model. PartyRecView and PartyMessageList both accept null.
      partyMessageModel = null
    }
    val lifecycleOwner = composer.m(androidx.compose.ui.platform.b_2.d_4) as androidx.lifecycle.t_2
    composer.u(-483455358)
    val modifier = e2.g_2.a_2.b
    val measurePolicy = c1.h_2.a(c1.b_2.c, e2.b_2.a_2.m, composer)
    composer.u(-1323940314)
    val compositeKeyHash = composer.P
    val localMap = composer.P()
    val nodeFactory = z2.e_2.a_2.b_5
    val content = x2.v_2.a(modifier)
    if (composer.a !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, measurePolicy, z2.e_2.a_2.e)
    v3.a(composer, localMap, z2.e_2.a_2.d_4)
    val setCompositeKeyHash = z2.e_2.a_2.f
    if (composer.O || composer.v() != compositeKeyHash) {
      nd.c_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, content, u2_2(composer), composer, 2058660585)
    // PartyRecView is emitted before PartyMessageList, so the recommended rooms sit above the
    // message list.
    PartyRecView(partyMessageModel, composer, 8, 0)
    PartyMessageList(partyMessageModel, composer, 8, 0)
    composer.T(false)
    composer.T(true)
    composer.T(false)
    composer.T(false)
    // Observe the lifecycle while this content is in the composition
    n0_2.b(lifecycleOwner, {
      // A new observer is built each time this effect starts, and it holds the model as it was at
      // that composition.
      val observer = PartyMessageLifecycleObserver(partyMessageModel)
      lifecycleOwner.lifecycle.a(observer)
      ObserverDisposableResult(lifecycleOwner, observer)
    }, composer)
  }
  val restartScope = composer.X()
  if (restartScope != null) {
    restartScope.d = { nextComposer: r1.l_2, _: Int ->
      val updatedChanged = fm.a_2.c(changed or 1)
      PartyMessageContent(partyMessageModel, nextComposer, updatedChanged, defaults)
    }
  }
}

public fun PartyFollowRoomCard(partyChatFollowRoom: PartyChatFollowRoom?, index: Int, onRoomPositioned: ((PartyChatFollowRoom) -> Unit)?, parentComposer: r1.l_2, changed: Int, defaults: Int) {
  var index = index
  var dirty = changed
  val composer = parentComposer.g(-2141853756)
  val defaultRoom = defaults and 1
  if (defaultRoom != 0) {
    dirty = changed or 2
  }
  val defaultIndex = defaults and 2
  if (defaultIndex != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or if (composer.c(index)) 32 else 16
  }
  val defaultCallback = defaults and 4
  var onPositioned = onRoomPositioned
  if (defaultCallback != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (composer.x(onRoomPositioned)) 256 else 128
  }

  // The body is skipped only when the room was defaulted (defaults bit 0) and the masked flags
  // equal 146 (0x92), that is bits 1, 4 and 7. Example: no room, default index and default
  // callback give dirty 0x02 | 0x30 | 0x180 = 0x1B2, and 0x1B2 & 0x2DB = 0x92, so the body is
  // skipped. If composer.c(index) is true, the index slot adds 32; bit 5 is outside the mask, so
  // the result no longer matches and the card recomposes.
  val room: PartyChatFollowRoom?
  if (defaultRoom == 1 && (dirty and 0x2db) == 146 && composer.h()) {
    composer.D()
    room = partyChatFollowRoom
  } else {
    composer.p0()
    // Bit 0 is set by the restart lambda below. In that case the room, index and callback captured
    // there are reused instead of being defaulted again, unless composer.b0() returns true.
    if ((changed and 1) != 0 && !composer.b0()) {
      composer.D()
      room = partyChatFollowRoom
    } else {
      if (defaultRoom != 0) {
        // A defaulted room is an empty PartyChatFollowRoom, not null, so the room!! reads in the
        // layout and click blocks do not throw for it.
        room = PartyChatFollowRoom()
      } else {
        room = partyChatFollowRoom
      }
      if (defaultIndex != 0) {
        index = 0
      }
      if (defaultCallback != 0) {
        // Defaulting the callback installs the no-op EmptyRoomClick, so onPositioned!! does not
        // throw when the caller passes no callback.
        onPositioned = EmptyRoomClick
      }
    }
    composer.U()
    val modifier = e2.g_2.a_2.b
    val cornerRadius = 15f
    // cornerRadius is reused as the card's start padding, so changing the radius also moves the
    // card.
    val startPadded = androidx.compose.foundation.layout.e_2.i(modifier, cornerRadius, 0.0f, 0.0f, 0.0f, 14)
    val surfaceColor = r0_2.e
    val background = androidx.compose.foundation.c_2.b(startPadded, surfaceColor, i1.g_2.a(cornerRadius))
    // borderWidth is also the start padding of the audience count text. Changing it moves that
    // text as well.
    val borderWidth = 3f
    val cardModifier = clickableNoIndication(
      androidx.compose.ui.layout.c_2.a(
        androidx.compose.foundation.layout.f_2.f(
          androidx.compose.foundation.layout.f_2.l(
            y0.k_2.a(background, borderWidth, t0_2.c(4294440952L), i1.g_2.a(cornerRadius)), 124f
          ), 140f
        ),
        { onPositioned!!.invoke(room!!) }
      ),
      {
        val event = EventBuilder("click")
        event.setPageName("chat_list")
        event.setElement("chat_list_header_card")
        val clickedRoom = room!!
        event.putString("other_user_id", clickedRoom.user_id)
        // putInt takes the value first and the key second, the reverse of putString.
        event.putInt(clickedRoom.room_users_num, "audience_num")
        event.putString("room_id", clickedRoom.room_id)
        event.putString("tag", clickedRoom.rec_type)
        event.putInt(index, "idx")
        event.track()
        val roomRoute = sj.b_2.a("/party/room").b("id", clickedRoom.room_id).b("source", "message_rec_room")
        // A user_id that is not numeric is sent as from_uid 0.
        val fromUid = clickedRoom.user_id.toLongOrNull()
        roomRoute.b.putLong("from_uid", fromUid ?: 0L)
        roomRoute.a.f(null)
      }
    )
    val centerHorizontally = e2.b_2.a_2.n
    val columnArrangement = c1.b_2.e
    composer.u(-483455358)
    val columnPolicy = c1.h_2.a(columnArrangement, centerHorizontally, composer)
    composer.u(-1323940314)
    val columnKeyHash = composer.P
    val columnLocals = composer.P()
    val nodeFactory = z2.e_2.a_2.b_5
    val columnContent = x2.v_2.a(cardModifier)
    val applier = composer.a
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    val setMeasurePolicy = z2.e_2.a_2.e
    v3.a(composer, columnPolicy, setMeasurePolicy)
    val setLocals = z2.e_2.a_2.d_4
    v3.a(composer, columnLocals, setLocals)
    val setCompositeKeyHash = z2.e_2.a_2.f
    if (composer.O || composer.v() != columnKeyHash) {
      nd.c_2.c(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, columnContent, u2_2(composer), composer, 2058660585)

    // Avatar with frame and a gradient overlay
    val avatarBoxModifier = androidx.compose.foundation.layout.f_2.i(modifier, 62f)
    composer.u(733328855)
    val topStart = e2.b_2.a_2.a
    val avatarBoxPolicy = c1.f_2.c(topStart, false, composer)
    composer.u(-1323940314)
    val avatarBoxKeyHash = composer.P
    val avatarBoxLocals = composer.P()
    val avatarBoxContent = x2.v_2.a(avatarBoxModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, avatarBoxPolicy, setMeasurePolicy)
    v3.a(composer, avatarBoxLocals, setLocals)
    if (composer.O || composer.v() != avatarBoxKeyHash) {
      nd.c_2.c(avatarBoxKeyHash, composer, avatarBoxKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, avatarBoxContent, u2_2(composer), composer, 2058660585)
    val avatarPath = room!!.avatar_url
    // A null avatar_url becomes an empty string, and so does a null result from toImageUrl.
    val avatarUrl = (if (avatarPath == null) null else AppUtils.toImageUrl(avatarPath)) ?: ""
    val frameUrl = AppUtils.toFrameUrl(room.frame_uri)
    val fillMaxSize = androidx.compose.foundation.layout.f_2.c
    FramedAvatar(fillMaxSize, frameUrl, avatarUrl, 0.0f, null, composer, 6, 24)
    val clipped = h2.g_2.a(fillMaxSize, i1.g_2.a)
    val gradientColors = yu.u_2.h(arrayOf(t0_2.b(0), t0_2.c(4278190080L)))
    val gradientModifier = androidx.compose.foundation.c_2.a(clipped, i0_2.a_2.b(gradientColors), null, 6)

    composer.u(733328855)
    val gradientBoxPolicy = c1.f_2.c(topStart, false, composer)
    composer.u(-1323940314)
    val gradientBoxKeyHash = composer.P
    val gradientBoxLocals = composer.P()
    val gradientBoxContent = x2.v_2.a(gradientModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, gradientBoxPolicy, setMeasurePolicy)
    v3.a(composer, gradientBoxLocals, setLocals)
    if (composer.O || composer.v() != gradientBoxKeyHash) {
      nd.c_2.c(gradientBoxKeyHash, composer, gradientBoxKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, gradientBoxContent, u2_2(composer), composer, 2058660585)

    // Audience count at the bottom of the avatar
    val bottomAligned = androidx.compose.foundation.layout.b_2.a.a(modifier, e2.b_2.a_2.h)
    // smallPadding is used twice: as the bottom padding of the count row and as the top padding of
    // the name row.
    val smallPadding = 4f
    val countRowModifier = androidx.compose.foundation.layout.e_2.i(bottomAligned, 0.0f, 0.0f, 0.0f, smallPadding, 7)
    val centerVertically = e2.b_2.a_2.k
    composer.u(693286680)
    val rowArrangement = c1.b_2.a
    val countRowPolicy = r1_2.a(rowArrangement, centerVertically, composer)
    composer.u(-1323940314)
    val countRowKeyHash = composer.P
    val countRowLocals = composer.P()
    val countRowContent = x2.v_2.a(countRowModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, countRowPolicy, setMeasurePolicy)
    v3.a(composer, countRowLocals, setLocals)
    if (composer.O || composer.v() != countRowKeyHash) {
      nd.c_2.c(countRowKeyHash, composer, countRowKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, countRowContent, u2_2(composer), composer, 2058660585)
    com.bumptech.glide.integration.compose.b_2.a(com.zenretix.app.R.mipmap.party_list_anim, "", null, null, null, 0.0f, null, null, null, null, null, composer, 48, 0, 2044)
    val usersNum = room.room_users_num.toString()
    val usersNumSize = t3.t_2.b(12)
    m1.s_2.a(usersNum, androidx.compose.foundation.layout.e_2.i(modifier, borderWidth, 0.0f, 0.0f, 0.0f, 14), surfaceColor, usersNumSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056)
    // There are three of these calls, one for each layout opened after the column: the avatar box,
    // the gradient box and the count row. Adding or removing one of those layouts changes the
    // count needed here.
    ad.j_2.d(composer, false, true, false, false)
    ad.j_2.d(composer, false, true, false, false)
    ad.j_2.d(composer, false, true, false, false)

    // Name row with the gender and age tag
    val nameSpacing = 6f
    // The name row gets 6 padding at the start and end and 4 at the top.
    val nameRowModifier = androidx.compose.foundation.layout.e_2.i(modifier, nameSpacing, smallPadding, nameSpacing, 0.0f, 8)
    composer.u(693286680)
    val nameRowPolicy = r1_2.a(rowArrangement, centerVertically, composer)
    composer.u(-1323940314)
    val nameRowKeyHash = composer.P
    val nameRowLocals = composer.P()
    val nameRowContent = x2.v_2.a(nameRowModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, nameRowPolicy, setMeasurePolicy)
    v3.a(composer, nameRowLocals, setLocals)
    if (composer.O || composer.v() != nameRowKeyHash) {
      nd.c_2.c(nameRowKeyHash, composer, nameRowKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, nameRowContent, u2_2(composer), composer, 2058660585)
    val nameWithFlag = room.nameWithFlag
    val nameColor = AppColors.primaryText
    val nameSize = t3.t_2.b(14)
    // Weight 1 gives the name whatever width is left after the gender and age tag.
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    m1.s_2.a(nameWithFlag, LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), false), nameColor, nameSize, null, m3.r_2.i, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784)
    val gender = room.gender
    GenderAgeTag(null, room.age, gender, false, "party_message_rec_party", composer, 27648, 1)
    ad.j_2.d(composer, false, true, false, false)
    val recType = room.rec_type
    val recTypeColor = t0_2.c(4289902527L)
    val recTypeSize = t3.t_2.b(12)
    m1.s_2.a(recType, androidx.compose.foundation.layout.e_2.i(modifier, 0.0f, 5f, 0.0f, 0.0f, 13), recTypeColor, recTypeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056)
    // This closes the name row opened above.
    ad.j_2.d(composer, false, true, false, false)
  }
  val restartScope = composer.X()
  if (restartScope != null) {
    restartScope.d = { nextComposer: r1.l_2, _: Int ->
      val updatedChanged = fm.a_2.c(changed or 1)
      PartyFollowRoomCard(room, index, onPositioned, nextComposer, updatedChanged, defaults)
    }
  }
}

public fun PartyRecView(partyMessageModel: PartyMessageModel?, parentComposer: r1.l_2, changed: Int, defaults: Int) {
  var partyMessageModel = partyMessageModel
  val composer = parentComposer.g(915797791)
  val defaultModel = defaults and 1
  if (defaultModel == 1 && ((if (defaultModel != 0) changed or 2 else changed) and 0xb) == 2 && composer.h()) {
    composer.D()
  } else {
    if (defaultModel != 0) {
      partyMessageModel = null
    }
    val recRooms = partyMessageModel?.recRooms
    composer.u(1934521044)
    // Room state is collected only when the model has recRooms. Otherwise roomsState is null and
    // the view returns early.
    val roomsState = if (recRooms == null) null else e0.g_2.b(0, recRooms, null, composer, 2)
    composer.T(false)
    // Nothing to show without recommended rooms
    if ((roomsState?.value as ListUiState<*>?) == null || (roomsState!!.value as ListUiState<*>).items.isEmpty()) {
      // This early return skips the restart setup at the end of the function, so the same lambda
      // is installed here first. Without it, this view could not recompose once rooms arrive.
      val restartScope = composer.X()
      if (restartScope != null) {
        restartScope.d = { nextComposer: r1.l_2, _: Int ->
          val updatedChanged = fm.a_2.c(changed or 1)
          PartyRecView(partyMessageModel, nextComposer, updatedChanged, defaults)
        }
      }
      return
    }
    composer.u(-492369756)
    var remembered = composer.v()
    val empty = r1.l_2.a_2.a
    if (remembered === empty) {
      // This is created once, only while the slot is still empty, and is reused on later
      // compositions.
      remembered = h3_2.e(yu.g0_2.b, u3_2.a)
      composer.o(remembered)
    }
    composer.T(false)
    val rememberedItems = remembered as n1_2<*>
    val rowModifier = androidx.compose.foundation.layout.e_2.i(e2.g_2.a_2.b, 0.0f, 0.0f, 0.0f, 18f, 7)
    composer.u(511388516)
    // The row content is rebuilt only when roomsState or rememberedItems changes identity.
    val invalid = composer.I(roomsState) or composer.I(rememberedItems)
    var rowContent = composer.v()
    if (invalid || rowContent === empty) {
      rowContent = fun h0_2.() {
        val rooms = roomsState as r3_2<ListUiState<PartyChatFollowRoom>>
        val size = rooms.value.items.size
        val itemContent = PartyRecItemContent(rooms, rememberedItems)
        // One item is added per recommended room, using the size read when the row content runs.
        h0_2.a(this, size, z1.a_2(-1253792438, itemContent, true))
      }
      composer.o(rowContent)
    }
    composer.T(false)
    val rowBuilder = rowContent as h0_2.() -> Unit
    d1.a_2.b(rowModifier, null, null, false, null, null, null, false, rowBuilder, composer, 6, 254)
    // The list is taken once roomsState is known to be non-empty. The impression block reads its
    // size through roomsState when it runs.
    val visibleRooms = (roomsState.value as ListUiState<*>).items
    composer.u(1157296644)
    val roomsChanged = composer.I(roomsState)
    var impressionEffect = composer.v()
    // The block is recreated only when roomsState changes identity or the slot is empty.
    if (roomsChanged || impressionEffect === empty) {
      // Reports an impression whenever the recommended rooms change
      val reportImpression: suspend fy.h0_2.() -> Unit = {
        val event = EventBuilder("impr")
        event.setPageName("chat_list")
        event.setElement("chat_list_header")
        event.putInt((roomsState as r3_2<ListUiState<PartyChatFollowRoom>>).value.items.size, "user_num")
        event.track()
      }
      impressionEffect = reportImpression
      composer.o(impressionEffect)
    }
    composer.T(false)
    n0_2.d(visibleRooms, impressionEffect as suspend fy.h0_2.() -> Unit, composer)
  }
  val restartScope = composer.X()
  if (restartScope != null) {
    restartScope.d = { nextComposer: r1.l_2, _: Int ->
      val updatedChanged = fm.a_2.c(changed or 1)
      PartyRecView(partyMessageModel, nextComposer, updatedChanged, defaults)
    }
  }
}

public fun RewardAdBanner(partyMessageModel: PartyMessageModel?, parentComposer: r1.l_2, changed: Int, defaults: Int) {
  var partyMessageModel = partyMessageModel
  val composer = parentComposer.g(31148290)
  val defaultModel = defaults and 1
  if (defaultModel == 1 && ((if (defaultModel != 0) changed or 2 else changed) and 0xb) == 2 && composer.h()) {
    composer.D()
  } else {
    if (defaultModel != 0) {
      partyMessageModel = null
    }
    val modifier = e2.g_2.a_2.b
    val fullWidth = androidx.compose.foundation.layout.f_2.o(androidx.compose.foundation.layout.f_2.d(modifier, 1.0f))
    val surfaceColor = r0_2.e
    val rectangle = e2_2.a
    val bannerModifier = clickableNoIndication(androidx.compose.foundation.c_2.b(fullWidth, surfaceColor, rectangle), {
      val model = partyMessageModel
      if (model != null) {
        val adManager = model.rewardAdManager
        // canShowAd is cleared before anything else, including the limit toast, so further taps do
        // nothing until it is set true again.
        if (adManager.canShowAd) {
          adManager.canShowAd = false
          // Only an explicit false shows the limit toast. A null value still goes on to show the
          // ad.
          if (model.rewardAdAvailable.d() == false) {
            AppUtils.showToast("You have reached the limit of watching Rewarded Video today,come back tomorrow to get golds!")
          } else {
            // A new AdConfig is built on every tap, and only its rewardedChatUnitId is passed on.
            RewardAdManager.showRewardedAd(
              adManager,
              AdConfig(
                "ca-app-pub-0000000000000000~0000000000",
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003",
                "ca-app-pub-0000000000000000/0000000004",
                "ca-app-pub-0000000000000000/0000000005",
                "ca-app-pub-0000000000000000/0000000006",
                "ca-app-pub-0000000000000000/0000000007",
                "ca-app-pub-0000000000000000/0000000008",
                "ca-app-pub-0000000000000000/0000000009",
                "ca-app-pub-0000000000000000/0000000010",
                "ca-app-pub-0000000000000000/0000000011",
                "ca-app-pub-0000000000000000/0000000012",
                "ca-app-pub-0000000000000000/0000000013",
                "ca-app-pub-0000000000000000/0000000014",
                "ca-app-pub-0000000000000000/0000000015",
                "ca-app-pub-0000000000000000/0000000016",
                "ca-app-pub-0000000000000000/0000000017",
                "ca-app-pub-0000000000000000/0000000018",
                "ca-app-pub-0000000000000000/0000000019",
                "ca-app-pub-0000000000000000/0000000020",
                "ca-app-pub-0000000000000000/0000000021",
                "ca-app-pub-0000000000000000/0000000022",
                "ca-app-pub-0000000000000000/0000000023",
                "ca-app-pub-0000000000000000/0000000024"
              ).rewardedChatUnitId
            )
          }
        }
      }
    })
    composer.u(733328855)
    val boxPolicy = c1.f_2.c(e2.b_2.a_2.a, false, composer)
    composer.u(-1323940314)
    val boxKeyHash = composer.P
    val boxLocals = composer.P()
    val nodeFactory = z2.e_2.a_2.b_5
    val boxContent = x2.v_2.a(bannerModifier)
    val applier = composer.a
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    val setMeasurePolicy = z2.e_2.a_2.e
    v3.a(composer, boxPolicy, setMeasurePolicy)
    val setLocals = z2.e_2.a_2.d_4
    v3.a(composer, boxLocals, setLocals)
    val setCompositeKeyHash = z2.e_2.a_2.f
    if (composer.O || composer.v() != boxKeyHash) {
      nd.c_2.c(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, boxContent, u2_2(composer), composer, 2058660585)

    val horizontalPadding = 10f
    val verticalPadding = 13.5f
    val contentRowModifier = androidx.compose.foundation.layout.e_2.h(modifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    val centerVertically = e2.b_2.a_2.k
    composer.u(693286680)
    val rowArrangement = c1.b_2.a
    val contentRowPolicy = r1_2.a(rowArrangement, centerVertically, composer)
    composer.u(-1323940314)
    val contentRowKeyHash = composer.P
    val contentRowLocals = composer.P()
    val contentRowContent = x2.v_2.a(contentRowModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, contentRowPolicy, setMeasurePolicy)
    v3.a(composer, contentRowLocals, setLocals)
    if (composer.O || composer.v() != contentRowKeyHash) {
      nd.c_2.c(contentRowKeyHash, composer, contentRowKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, contentRowContent, u2_2(composer), composer, 2058660585)
    y0.t0_2.a(
      e3.c_2.a(com.zenretix.app.R.mipmap.icon_reward_ad_with_bg, composer), "",
      androidx.compose.foundation.layout.f_2.f(androidx.compose.foundation.layout.f_2.l(modifier, 65f), 56f).i(VerticalAlignElement()),
      null, null, 0.0f, null, composer, 56, 120
    )

    val textColumnModifier = s1_2.a(androidx.compose.foundation.layout.e_2.i(modifier, 7f, 0.0f, 0.0f, 0.0f, 14), 1.0f)
    composer.u(-483455358)
    val textColumnPolicy = c1.h_2.a(c1.b_2.c, e2.b_2.a_2.m, composer)
    composer.u(-1323940314)
    val textColumnKeyHash = composer.P
    val textColumnLocals = composer.P()
    val textColumnContent = x2.v_2.a(textColumnModifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, textColumnPolicy, setMeasurePolicy)
    v3.a(composer, textColumnLocals, setLocals)
    if (composer.O || composer.v() != textColumnKeyHash) {
      nd.c_2.c(textColumnKeyHash, composer, textColumnKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, textColumnContent, u2_2(composer), composer, 2058660585)

    composer.u(693286680)
    val titleRowPolicy = r1_2.a(rowArrangement, e2.b_2.a_2.j, composer)
    composer.u(-1323940314)
    val titleRowKeyHash = composer.P
    val titleRowLocals = composer.P()
    val titleRowContent = x2.v_2.a(modifier)
    if (applier !is r1.e_2) {
      r1.i_2.b()
    }
    composer.A()
    if (composer.O) {
      composer.B(nodeFactory)
    } else {
      composer.n()
    }
    v3.a(composer, titleRowPolicy, setMeasurePolicy)
    v3.a(composer, titleRowLocals, setLocals)
    if (composer.O || composer.v() != titleRowKeyHash) {
      nd.c_2.c(titleRowKeyHash, composer, titleRowKeyHash, setCompositeKeyHash)
    }
    ax_2.c(0, titleRowContent, u2_2(composer), composer, 2058660585)
    val titleSize = t3.t_2.b(16)
    val titleColor = AppColors.primaryText
    val titleWeight = m3.r_2.i
    m1.s_2.a("Free Gold", androidx.compose.foundation.layout.e_2.i(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), titleColor, titleSize, null, titleWeight, null, 0L, null, s3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512)
    val badgeSize = t3.t_2.b(10)
    m1.s_2.a(
      "Ad",
      androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.e_2.i(modifier, 4f, 2.5f, 0.0f, 0.0f, 12), t0_2.c(4294965222L), rectangle), 1f),
      t0_2.c(4294751260L), badgeSize, null, null, null, 0L, null, s3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544
    )
    ad.j_2.d(composer, false, true, false, false)
    val descriptionSize = t3.t_2.b(14)
    m1.s_2.a("Win random gold by watching videos", null, t0_2.c(4287664275L), descriptionSize, null, m3.r_2.g, null, 0L, null, s3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130514)
    // These four calls close the groups opened by the text column and the title row.
    composer.T(false)
    composer.T(true)
    composer.T(false)
    composer.T(false)

    // The close button is controlled by an A/B setting
    val closeButtonEnabled = AbConfig.getBoolean("ab_settings.asr.enableChatRVCloseButton", false)
    composer.u(-385135445)
    if (closeButtonEnabled) {
      val closeIcon = e3.c_2.a(com.zenretix.app.R.drawable.icon_reward_ad_close, composer)
      y0.t0_2.a(closeIcon, "", androidx.compose.foundation.layout.f_2.i(clickableNoIndication(modifier, {
        // With no model the close tap does nothing. No event is reported and no preference is
        // written.
        val model = partyMessageModel
        if (model != null) {
          val event = c0.h_2.b("chat_ad_close", "action", "advertising", "action", "chat_ad_close")
          event.putString("ad_type", "video")
          event.putString("scene", "chat_video")
          event.putString(
            "ad_unit",
            AdConfig(
              "ca-app-pub-0000000000000000~0000000000",
              "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
              "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004",
              "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006",
              "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008",
              "ca-app-pub-0000000000000000/0000000009", "ca-app-pub-0000000000000000/0000000010",
              "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012",
              "ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014",
              "ca-app-pub-0000000000000000/0000000015", "ca-app-pub-0000000000000000/0000000016",
              "ca-app-pub-0000000000000000/0000000017", "ca-app-pub-0000000000000000/0000000018",
              "ca-app-pub-0000000000000000/0000000019", "ca-app-pub-0000000000000000/0000000020",
              "ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022",
              "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024"
            ).rewardedChatUnitId
          )
          event.report()
          // Closing marks the ad as unavailable and stores "<today>#true", so the close is tied to
          // the current day.
          model.rewardAdAvailable.j(false)
          Prefs.putString("key_closed_reward_ad", "${DateUtils.today()}#true")
        }
      }), 24f), null, null, 0.0f, null, composer, 56, 120)
    }
    // These close the content row and the banner box. The close button block above is optional,
    // but these calls run either way.
    ad.j_2.d(composer, false, false, true, false)
    ad.j_2.d(composer, false, false, true, false)
    composer.T(false)
  }
  val restartScope = composer.X()
  if (restartScope != null) {
    restartScope.d = { nextComposer: r1.l_2, _: Int ->
      val updatedChanged = fm.a_2.c(changed or 1)
      RewardAdBanner(partyMessageModel, nextComposer, updatedChanged, defaults)
    }
  }
}
