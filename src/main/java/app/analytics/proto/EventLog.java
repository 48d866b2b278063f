package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class EventLog extends GeneratedMessageLite<EventLog, EventLog.EventLogBuilder> implements MessageLiteOrBuilder {
  public static final int APP_VERSION_FIELD_NUMBER = 5;
  public static final int CAMPAIGN_FIELD_NUMBER = 18;
  public static final int CLIENT_IP_FIELD_NUMBER = 3;
  public static final int COOKIE_FIELD_NUMBER = 2;
  public static final int DEVICE_ID_FIELD_NUMBER = 17;
  public static final int EVENT_FIELD_NUMBER = 15;
  private static final EventLog DEFAULT_INSTANCE;
  public static final int EXT_FIELD_NUMBER = 14;
  public static final int LOG_TIME_FIELD_NUMBER = 7;
  public static final int PAGE_EL_ID_FIELD_NUMBER = 9;
  public static final int PAGE_EL_NAME_FIELD_NUMBER = 11;
  public static final int PAGE_ID_FIELD_NUMBER = 8;
  public static final int PAGE_NAME_FIELD_NUMBER = 10;
  private static volatile Parser<EventLog> PARSER;
  public static final int PLATFORM_FIELD_NUMBER = 6;
  public static final int REFER_PAGE_EL_NAME_FIELD_NUMBER = 19;
  public static final int REFER_PAGE_ID_FIELD_NUMBER = 12;
  public static final int REFER_PAGE_NAME_FIELD_NUMBER = 13;
  public static final int SUB_EVENT_FIELD_NUMBER = 16;
  public static final int UID_FIELD_NUMBER = 1;
  public static final int USER_AGENT_FIELD_NUMBER = 4;
  private String appVersion_;
  private int bitField0_;
  private String campaign_;
  private String clientIp_;
  private String cookie_;
  private String deviceId_;
  private int event_;
  private MapFieldLite<String, String> ext_;
  private long logTime_;
  private byte memoizedIsInitialized;
  private String pageElId_;
  private String pageElName_;
  private String pageId_;
  private String pageName_;
  private int platform_;
  private String referPageElName_;
  private String referPageId_;
  private String referPageName_;
  private String subEvent_;
  private String uid_;
  private String userAgent_;

  static {
    DEFAULT_INSTANCE = new EventLog();
    GeneratedMessageLite.registerDefaultInstance(EventLog.class, EventLog.DEFAULT_INSTANCE);
  }

  public EventLog() {
    super();
    this.ext_ = MapFieldLite.emptyMapField();
    this.memoizedIsInitialized = 2;
    this.uid_ = "";
    this.cookie_ = "";
    this.clientIp_ = "";
    this.userAgent_ = "";
    this.appVersion_ = "";
    this.pageId_ = "";
    this.pageElId_ = "";
    this.pageName_ = "";
    this.pageElName_ = "";
    this.referPageId_ = "";
    this.referPageName_ = "";
    this.subEvent_ = "";
    this.deviceId_ = "";
    this.campaign_ = "";
    this.referPageElName_ = "";
  }

  // Makes the ext map writable before handing it out.
  public static MapFieldLite getMutableExtMap(EventLog message) {
    if (!message.ext_.isMutable()) {
      message.ext_ = message.ext_.mutableCopy();
    }
    return message.ext_;
  }

  public static void setAppVersion(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 16 | message.bitField0_;
    message.appVersion_ = s;
  }

  public static void setClientIp(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 4 | message.bitField0_;
    message.clientIp_ = s;
  }

  public static void setCookie(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 2 | message.bitField0_;
    message.cookie_ = s;
  }

  public static void setEvent(EventLog message, EventType eventType) {
    message.getClass();
    message.event_ = eventType.value;
    message.bitField0_ = 0x2000 | message.bitField0_;
  }

  public static void setLogTime(EventLog message, long v) {
    message.bitField0_ = 64 | message.bitField0_;
    message.logTime_ = v;
  }

  public static void setPageElName(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 1024 | message.bitField0_;
    message.pageElName_ = s;
  }

  public static void setPageId(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 128 | message.bitField0_;
    message.pageId_ = s;
  }

  public static void setPageName(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 512 | message.bitField0_;
    message.pageName_ = s;
  }

  public static void setPlatform(EventLog message, Platform platform) {
    message.getClass();
    message.platform_ = platform.value;
    message.bitField0_ = 32 | message.bitField0_;
  }

  public static void setReferPageId(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 0x800 | message.bitField0_;
    message.referPageId_ = s;
  }

  public static void setReferPageName(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 0x1000 | message.bitField0_;
    message.referPageName_ = s;
  }

  public static void setSubEvent(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 0x4000 | message.bitField0_;
    message.subEvent_ = s;
  }

  public static void setUid(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 1 | message.bitField0_;
    message.uid_ = s;
  }

  public static void setUserAgent(EventLog message, String s) {
    message.getClass();
    s.getClass();
    message.bitField0_ = 8 | message.bitField0_;
    message.userAgent_ = s;
  }

  public static EventLog getDefaultInstance() {
    return EventLog.DEFAULT_INSTANCE;
  }

  public static EventLogBuilder newBuilder() {
    return (EventLogBuilder)EventLog.DEFAULT_INSTANCE.createBuilder();
  }

  @Override  // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch(method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventLog();
      }
      case NEW_BUILDER: {
        return new EventLogBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        return GeneratedMessageLite.newMessageInfo(EventLog.DEFAULT_INSTANCE, "\u0001\u0013\0\u0001\u0001\u0013\u0013\u0001\0\u0002\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u100c\u0005\u0007\u1502\u0006\b\u1008\u0007\t\u1008\b\n\u1008\t\u000b\u1008\n\f\u1008\u000b\r\u1008\f\u000e2\u000f\u150c\r\u0010\u1008\u000e\u0011\u1008\u000f\u0012\u1008\u0010\u0013\u1008\u0011", new Object[]{"bitField0_", "uid_", "cookie_", "clientIp_", "userAgent_", "appVersion_", "platform_", Platform.PlatformVerifier.INSTANCE, "logTime_", "pageId_", "pageElId_", "pageName_", "pageElName_", "referPageId_", "referPageName_", "ext_", ExtDefaults.defaultEntry, "event_", EventType.EventTypeVerifier.INSTANCE, "subEvent_", "deviceId_", "campaign_", "referPageElName_"});
      }
      case GET_DEFAULT_INSTANCE: {
        return EventLog.DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = EventLog.PARSER;
        if(parser == null) {
          Class lock = EventLog.class;
          synchronized(lock) {
            parser = EventLog.PARSER;
            if(parser == null) {
              parser = new DefaultInstanceBasedParser<>(EventLog.DEFAULT_INSTANCE);
              EventLog.PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return this.memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        this.memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public enum Platform implements Internal.EnumLite {
    ios(0),
    android(1),
    h5(2),
    other(3);

    public final int value;

    Platform(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    public static final class PlatformVerifier implements Internal.EnumVerifier {
      public static final PlatformVerifier INSTANCE = new PlatformVerifier();

      @Override
      public final boolean isInRange(int number) {
        Platform platform = number == 0 ? Platform.ios
            : number == 1 ? Platform.android
            : number == 2 ? Platform.h5
            : number == 3 ? Platform.other
            : null;
        return platform != null;
      }
    }
  }

  public enum EventType implements Internal.EnumLite {
    click(0),
    impr(1),
    pv(2),
    epv(3),
    action(4);

    public final int value;

    EventType(int value) {
      this.value = value;
    }

    // Returns null for numbers without a matching constant.
    public static EventType forNumber(int number) {
      switch (number) {
        case 0:
          return click;
        case 1:
          return impr;
        case 2:
          return pv;
        case 3:
          return epv;
        case 4:
          return action;
        default:
          return null;
      }
    }

    @Override
    public final int getNumber() {
      return value;
    }

    public static final class EventTypeVerifier implements Internal.EnumVerifier {
      public static final EventTypeVerifier INSTANCE = new EventTypeVerifier();

      @Override
      public final boolean isInRange(int number) {
        return EventType.forNumber(number) != null;
      }
    }
  }

  public static final class EventLogBuilder extends GeneratedMessageLite.Builder<EventLog, EventLogBuilder> implements MessageLiteOrBuilder {
    public EventLogBuilder() {
      super(EventLog.getDefaultInstance());
    }

    public final void clearExt() {
      copyOnWrite();
      EventLog.getMutableExtMap(instance).clear();
    }

    public final void putAllExt(Map map) {
      copyOnWrite();
      EventLog.getMutableExtMap(instance).putAll(map);
    }

    public final void putExt(String key, String value) {
      key.getClass();
      value.getClass();
      copyOnWrite();
      EventLog.getMutableExtMap(instance).put(key, value);
    }

    public final void setAppVersion(String s) {
      copyOnWrite();
      EventLog.setAppVersion(instance, s);
    }

    public final void setClientIp(String s) {
      copyOnWrite();
      EventLog.setClientIp(instance, s);
    }

    public final void setCookie(String s) {
      copyOnWrite();
      EventLog.setCookie(instance, s);
    }

    public final void setEvent(EventType eventType) {
      copyOnWrite();
      EventLog.setEvent(instance, eventType);
    }

    public final void setLogTime(long v) {
      copyOnWrite();
      EventLog.setLogTime(instance, v);
    }

    public final void setPageElName(String s) {
      copyOnWrite();
      EventLog.setPageElName(instance, s);
    }

    public final void setPageId(String s) {
      copyOnWrite();
      EventLog.setPageId(instance, s);
    }

    public final void setPageName(String s) {
      copyOnWrite();
      EventLog.setPageName(instance, s);
    }

    public final void setPlatform(Platform platform) {
      copyOnWrite();
      EventLog.setPlatform(instance, platform);
    }

    public final void setReferPageId(String s) {
      copyOnWrite();
      EventLog.setReferPageId(instance, s);
    }

    public final void setReferPageName(String s) {
      copyOnWrite();
      EventLog.setReferPageName(instance, s);
    }

    public final void setSubEvent(String s) {
      copyOnWrite();
      EventLog.setSubEvent(instance, s);
    }

    public final void setUid(String s) {
      copyOnWrite();
      EventLog.setUid(instance, s);
    }

    public final void setUserAgent(String s) {
      copyOnWrite();
      EventLog.setUserAgent(instance, s);
    }
  }

  public static final class ExtDefaults {
    public static final MapEntryLite<String, String> defaultEntry;

    static {
      WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
      defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
  }
}
