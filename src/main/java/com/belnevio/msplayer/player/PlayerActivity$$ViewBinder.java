/*
 * ButterKnife view binder for PlayerActivity. bind looks up each required view in source by id,
 * casts it to the type of the matching field and stores it in that public field of target. It also
 * attaches click listeners that forward to onClickButton or onClickView. unbind clears the same
 * fields afterwards, but the listeners stay on the views. bind must run before the activity reads
 * any bound field. A missing or wrongly typed view makes bind fail with ButterKnife's exception,
 * whose message includes the description string given with that lookup.
 */
package com.belnevio.msplayer.player;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnevio.msplayer.R;

/**
 * Fields are assigned directly rather than through setters, so every bound field of the activity
 * has to be accessible from this class.
 */
public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each view is stored or given its listener
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.topPanelContainer, "field 'topContainer'");
        target.topContainer = (ViewGroup) finder.castView(view, R.id.topPanelContainer, "field 'topContainer'");
        view = (View) finder.findRequiredView(source, R.id.playerPanelContainer, "field 'bottomContainer'");
        target.bottomContainer = (ViewGroup) finder.castView(view, R.id.playerPanelContainer, "field 'bottomContainer'");
        // titleView is both stored and clickable, and its clicks go to onClickView rather than
        // onClickButton.
        view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onClickView'");
        target.titleView = (TextView) finder.castView(view, R.id.titleView, "field 'titleView'");
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending, so a quick double tap runs doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
        target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
        view = (View) finder.findRequiredView(source, R.id.mirrorTextView, "field 'mirrorTextView'");
        target.mirrorTextView = (TextView) finder.castView(view, R.id.mirrorTextView, "field 'mirrorTextView'");
        view = (View) finder.findRequiredView(source, R.id.speedView, "field 'speedView'");
        target.speedView = (TextView) finder.castView(view, R.id.speedView, "field 'speedView'");
        view = (View) finder.findRequiredView(source, R.id.speedIndicateView, "field 'speedIndicateView'");
        target.speedIndicateView = (TextView) finder.castView(view, R.id.speedIndicateView, "field 'speedIndicateView'");
        view = (View) finder.findRequiredView(source, R.id.leftRecyclerView, "field 'leftRecyclerView'");
        target.leftRecyclerView = (RecyclerView) finder.castView(view, R.id.leftRecyclerView, "field 'leftRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
        target.timeView = (TextView) finder.castView(view, R.id.timeView, "field 'timeView'");
        view = (View) finder.findRequiredView(source, R.id.playView, "field 'playView' and method 'onClickButton'");
        target.playView = (ImageView) finder.castView(view, R.id.playView, "field 'playView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        // forwardView, replayView, nextView, previousView and bookmarkView are cast only so their
        // type is checked. The results stay in locals and are not stored on the target, and all of
        // their clicks go to onClickButton.
        view = (View) finder.findRequiredView(source, R.id.forwardView, "field 'forwardView' and method 'onClickButton'");
        ImageView forwardView = (ImageView) finder.castView(view, R.id.forwardView, "field 'forwardView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.replayView, "field 'replayView' and method 'onClickButton'");
        ImageView replayView = (ImageView) finder.castView(view, R.id.replayView, "field 'replayView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.nextView, "field 'nextView' and method 'onClickButton'");
        ImageView nextView = (ImageView) finder.castView(view, R.id.nextView, "field 'nextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.previousView, "field 'previousView' and method 'onClickButton'");
        ImageView previousView = (ImageView) finder.castView(view, R.id.previousView, "field 'previousView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rightRecyclerView, "field 'rightRecyclerView'");
        target.rightRecyclerView = (RecyclerView) finder.castView(view, R.id.rightRecyclerView, "field 'rightRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.bookmarkView, "field 'bookmarkView' and method 'onClickButton'");
        ImageView bookmarkView = (ImageView) finder.castView(view, R.id.bookmarkView, "field 'bookmarkView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        // The bookmarkPreviewView field is bound from the previewImageView id and gets no click
        // listener here.
        view = (View) finder.findRequiredView(source, R.id.previewImageView, "field 'bookmarkPreviewView'");
        target.bookmarkPreviewView = (ImageView) finder.castView(view, R.id.previewImageView, "field 'bookmarkPreviewView'");
        view = (View) finder.findRequiredView(source, R.id.texture_view, "field 'textureView'");
        target.textureView = (TextureView) finder.castView(view, R.id.texture_view, "field 'textureView'");
        // root_layout, backView and moreView are looked up only to attach listeners. root_layout
        // taps go to onClickButton, and the other two go to onClickView.
        view = (View) finder.findRequiredView(source, R.id.root_layout, "method 'onClickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButton(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.backView, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.moreView, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    /**
     * Nulls each of the 13 fields that bind assigned, so the activity stops holding the views. The
     * listeners set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.topContainer = null;
        target.bottomContainer = null;
        target.titleView = null;
        target.seekBar = null;
        target.mirrorTextView = null;
        target.speedView = null;
        target.speedIndicateView = null;
        target.leftRecyclerView = null;
        target.timeView = null;
        target.playView = null;
        target.rightRecyclerView = null;
        target.bookmarkPreviewView = null;
        target.textureView = null;
    }
}
