// Stand-in for Agora RTM 1.x RtmMessage (the SDK is not served): a text with an optional raw body.
package io.agora.rtm;

public class RtmMessage {
    private String text;
    private byte[] rawMessage;
    private long serverReceivedTs;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    /** A copy as the receiver gets it: stamped with the time the bus took it. */
    RtmMessage delivered() {
        RtmMessage copy = new RtmMessage(text);
        copy.rawMessage = rawMessage;
        copy.serverReceivedTs = System.currentTimeMillis();
        return copy;
    }
}
