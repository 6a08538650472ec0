/*
 * Plain stand-in (written for this build) for tv.danmaku.ijk.media.player.IjkLibLoader of
 * ijkplayer (native video player, not served by any registry). The app only passes null for it to
 * IjkMediaPlayer.loadLibrariesOnce, so it has no members here.
 */
package tv.danmaku.ijk.media.player;

/**
 * Empty in this stub. ijkplayer's IjkLibLoader declares loadLibrary(String).
 */
public interface IjkLibLoader {
}
