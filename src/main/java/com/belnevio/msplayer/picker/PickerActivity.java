/*
 * Lists one folder's entries in a RecyclerView, sorted by name, starting at the external storage
 * root. The adapter posts a row-click event, and showFolder replaces the list with that item's
 * file. Events arrive over the default EventBus only while the activity is resumed. The play
 * button saves an album named after the folder shown, adds one file record per path in the
 * adapter's selected set, and starts the player with the album id as the album_id extra.
 */
package com.belnevio.msplayer.picker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.FileAdapter;
import app.picker.FileItem;

import b.a.k.h;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.db.model.AlbumModel;
import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Launcher: browses from the external storage folder; the button plays the checked files as a new
 * album named after the folder shown.
 */
public class PickerActivity extends h {

    public FileAdapter adapter;
    public File folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);

        adapter = new FileAdapter();
        // The set is made once here and is not cleared by showFolder, so paths checked in earlier
        // folders still go into the album.
        adapter.selectedPaths = new HashSet<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.playButton).setOnClickListener(v -> playSelection());

        showFolder(Environment.getExternalStorageDirectory());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register and unregister stay paired across onResume and onPause, because EventBus throws
        // on a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void showFolder(File dir) {
        folder = dir;
        setTitle(dir.getName());
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a readable directory, so the list shows empty
        // instead of failing.
        if (files == null) {
            files = new File[0];
        }
        // The name comparison is case-sensitive, so capitals sort first: "Music" comes before
        // "a.mp4".
        Arrays.sort(files, Comparator.comparing(File::getName));
        adapter.items.clear();
        for (File file : files) {
            adapter.items.add(new FileItem(file));
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onFileClick(FileAdapter.FileClick click) {
        showFolder(click.item.file);
    }

    public void playSelection() {
        AlbumModel album = new AlbumModel();
        album.setName(folder.getName());
        // The album is saved first so that it has an id for each file row and for the intent
        // extra.
        album.save();
        for (String path : adapter.selectedPaths) {
            FileModel file = new FileModel();
            file.setPath(path);
            file.setAlbumModel(album);
            file.save();
        }
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("album_id", album.getId());
        startActivity(intent);
    }
}
