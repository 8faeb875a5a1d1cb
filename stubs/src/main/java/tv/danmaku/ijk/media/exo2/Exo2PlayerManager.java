/* Stand-in for the Exo player kernel of the video player library (the video renderer is not available here). */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
