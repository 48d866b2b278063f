package io.agora.rtm;

/**
 * The options for joining an RTM channel.
 */
public class JoinChannelOptions {
    /**
     * RTM token used for authentication.
     */
    public String token;

    @Override
    public String toString() {
        // A null token is printed as the word null.
        return "joinChannelOptions {" +
                "token: " + token +
                "}";
    }
}
