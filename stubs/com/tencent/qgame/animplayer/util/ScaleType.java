// Stand-in for the VAP player's scale types (not served).
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    CENTER_CROP
}
