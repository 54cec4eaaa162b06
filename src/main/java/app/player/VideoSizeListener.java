package app.player;

import c.e.a.a.p0.g;

import com.belnevio.msplayer.player.PlayerActivity;

/**
 * Listens to changes in the video size to update the texture transformation.
 */
public class VideoSizeListener implements g {

    public final PlayerActivity activity;

    public VideoSizeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores size and aspect ratio (width over height, times the pixel ratio) on the activity
     * before recomputing the texture transform. unappliedRotationDegrees is ignored.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        activity.videoWidth = width;
        activity.videoHeight = height;
        activity.videoAspectRatio = width * pixelWidthHeightRatio / height;
        activity.updateTextureTransform(width, height, activity.videoAspectRatio);
    }

    @Override
    public void b() {

    }
}
