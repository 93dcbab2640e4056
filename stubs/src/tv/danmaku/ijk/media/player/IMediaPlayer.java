// Stand-in for ijkplayer's player interface (native player; not served, can't run on the JVM).
package tv.danmaku.ijk.media.player;

/** The player that reports prepared, completion and errors to the live SDK's listeners. */
public interface IMediaPlayer {
}
