package com.belnevio.msplayer.player;

import android.app.Presentation;
import android.view.Display;
import android.widget.ImageView;

/**
 * Shows the player's bookmark preview on a second display; it starts with what the preview shows.
 */
public class MyPresentation extends Presentation {

    public final ImageView imageView;

    public MyPresentation(PlayerActivity activity, Display display) {
        super(activity, display);
        imageView = new ImageView(getContext());
        imageView.setImageDrawable(activity.bookmarkPreviewView.getDrawable());
        imageView.setVisibility(activity.bookmarkPreviewView.getVisibility());
        setContentView(imageView);
    }
}
