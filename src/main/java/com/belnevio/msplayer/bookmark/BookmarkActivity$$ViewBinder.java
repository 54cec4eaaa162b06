/*
 * Connects BookmarkActivity to its layout. bind looks up the texture view, recycler view and
 * shutter button by id, stores the first two in the activity's fields, and routes shutter clicks
 * to onClickTakePicture. unbind clears the two fields. bind needs the content view already set,
 * because findRequiredView looks the ids up in it.
 */
package com.belnevio.msplayer.bookmark;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belnevio.msplayer.R;

public class BookmarkActivity$$ViewBinder<T extends BookmarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textureView, "field 'textureView'");
    target.textureView = finder.castView(view, R.id.textureView, "field 'textureView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shutterButton, "field 'shutterButton' and method 'onClickTakePicture'");
    ImageView shutterButton = finder.castView(view, R.id.shutterButton, "field 'shutterButton'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onClickTakePicture only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakePicture(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the shutter
   * view.
   */
  @Override public void unbind(T target) {
    target.textureView = null;
    target.recyclerView = null;
  }
}
