// Stand-in for the VAP player's animation config (not served): the file being played.
package com.tencent.qgame.animplayer;

import java.io.File;

public class AnimConfig {
    public final File file;

    public AnimConfig(File file) {
        this.file = file;
    }
}
