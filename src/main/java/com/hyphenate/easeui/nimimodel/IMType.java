/*
 * Holds process-wide static switches and send-error listeners. OpenImMsgSendCallback reads
 * openIMListener on each failed send, so assign it before sending.
 */
package com.hyphenate.easeui.nimimodel;

public class IMType {
    public static boolean isHx = true;//false openIM true EM

    public static boolean enableOpenIM;

    public static MessageSendErrorListener hxListener;
    public static MessageSendErrorListener openIMListener;

    public static boolean enableGBoxOpenIMNativeImpl = true;

    public interface MessageSendErrorListener {
        void onMsgSendError(int errCode, String errMsg);
    }
}
