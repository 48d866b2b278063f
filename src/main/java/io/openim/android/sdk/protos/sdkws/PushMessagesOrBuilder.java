/*
 * Read-only view over two string-keyed maps of PullMsgs, shared by PushMessages and its Builder.
 * Both implementations reject null keys and return unmodifiable map views.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface PushMessagesOrBuilder extends
		MessageLiteOrBuilder {

	int getMsgsCount();

	boolean containsMsgs(String key);

	@Deprecated
	java.util.Map<String, PullMsgs> getMsgs();
	java.util.Map<String, PullMsgs> getMsgsMap();

	PullMsgs getMsgsOrDefault(
			String key,
			PullMsgs defaultValue);

	/**
	 * Both implementations throw IllegalArgumentException when the key is absent, rather than
	 * returning a fallback.
	 */
	PullMsgs getMsgsOrThrow(String key);

	int getNotificationMsgsCount();

	boolean containsNotificationMsgs(String key);

	@Deprecated
	java.util.Map<String, PullMsgs> getNotificationMsgs();
	java.util.Map<String, PullMsgs> getNotificationMsgsMap();

	PullMsgs getNotificationMsgsOrDefault(
			String key,
			PullMsgs defaultValue);

	PullMsgs getNotificationMsgsOrThrow(String key);
	@Override
	MessageLite getDefaultInstanceForType();

	@Override
	boolean isInitialized();
}
