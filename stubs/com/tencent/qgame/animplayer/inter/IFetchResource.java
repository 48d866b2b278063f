// Stand-in for the VAP player's resource fetcher (not served): the stand-in player draws no mixed-in images or text, so it asks for none.
package com.tencent.qgame.animplayer.inter;

public interface IFetchResource {
}
