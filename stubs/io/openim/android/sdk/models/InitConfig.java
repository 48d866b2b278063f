// Stand-in for the OpenIM Android client SDK: where the SDK's server and its local data are.
package io.openim.android.sdk.models;

public class InitConfig {
    public String apiAddr;
    public String wsAddr;
    public String dataDir;
    public boolean isLogStandardOutput;

    public InitConfig(String apiAddr, String wsAddr, String dataDir, boolean isLogStandardOutput) {
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.dataDir = dataDir;
        this.isLogStandardOutput = isLogStandardOutput;
    }
}
