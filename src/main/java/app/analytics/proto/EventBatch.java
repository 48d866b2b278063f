package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.EventBatchBuilder> implements MessageLiteOrBuilder {
    public static final int EVENTS_FIELD_NUMBER = 1;
    private static final EventBatch DEFAULT_INSTANCE;
    private static volatile Parser<EventBatch> PARSER;
    private byte memoizedIsInitialized;
    private Internal.ProtobufList<EventLog> events_;

    static {
        DEFAULT_INSTANCE = new EventBatch();
        GeneratedMessageLite.registerDefaultInstance(EventBatch.class, EventBatch.DEFAULT_INSTANCE);
    }

    public EventBatch() {
        super();
        this.memoizedIsInitialized = 2;
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void addEvent(EventBatch batch, EventLog event) {
        batch.getClass();
        event.getClass();
        Internal.ProtobufList<EventLog> events = batch.events_;
        if(!events.isModifiable()) {
            batch.events_ = GeneratedMessageLite.mutableCopy(events);
        }
        batch.events_.add(event);
    }

    public static EventBatch getDefaultInstance() {
        return EventBatch.DEFAULT_INSTANCE;
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder)EventBatch.DEFAULT_INSTANCE.createBuilder();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventBatch();
            }
            case NEW_BUILDER: {
                return new EventBatchBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(EventBatch.DEFAULT_INSTANCE, "\u0001\u0001\0\0\u0001\u0001\u0001\0\u0001\u0001\u0001\u041b", new Object[]{"events_", EventLog.class});
            }
            case GET_DEFAULT_INSTANCE: {
                return EventBatch.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = EventBatch.PARSER;
                if(parser == null) {
                    Class lock = EventBatch.class;
                    synchronized(lock) {
                        parser = EventBatch.PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser<>(EventBatch.DEFAULT_INSTANCE);
                            EventBatch.PARSER = parser;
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

    public static final class EventBatchBuilder extends GeneratedMessageLite.Builder<EventBatch, EventBatchBuilder> implements MessageLiteOrBuilder {
        public EventBatchBuilder() {
            super(EventBatch.getDefaultInstance());
        }

        public final void addEvent(EventLog event) {
            copyOnWrite();
            EventBatch.addEvent(instance, event);
        }
    }
}
