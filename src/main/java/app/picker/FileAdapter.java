/*
 * Lists files in a RecyclerView, one row per FileItem, with a folder icon for directories and an
 * audio icon for everything else. Tapping a directory row posts a FileClick with the item and its
 * bound position on the default EventBus. Tapping any other row does nothing. Rows for .mp3 and
 * .mp4 files show a checkbox that reads and writes the shared selectedPaths set, so that set must
 * be assigned before any such row is bound.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.picker.FileViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

    public List<FileItem> items = new ArrayList<>();
    /**
     * Holds File.getPath() strings and is used by reference, so checking a box changes the
     * caller's own set. It must not be null when a media row binds.
     */
    public HashSet<String> selectedPaths;

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileItem item = items.get(position);
        File file = item.file;
        final boolean dir = file.isDirectory();
        String name = item.file.getName();

        holder.nameView.setText(name);
        holder.iconView.setImageResource(dir ? R.drawable.ic_folder_orange_300_24dp : R.drawable.ic_audiotrack_orange_300_24dp);
        // Every row gets a listener, so a file row's listener replaces the one a recycled holder
        // may still carry from a directory; only directories post.
        holder.itemView.setOnClickListener(v -> {
            if (dir)
                EventBus.getDefault().post(new FileAdapter.FileClick(item, position));
        });
        // The suffix test ignores case and needs the dot, so "song.MP3" gets a checkbox and a file
        // named "xmp3" does not.
        String lowerName = name.toLowerCase(Locale.ROOT);
        if (!dir && (lowerName.endsWith(".mp3") || lowerName.endsWith(".mp4"))) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The new listener is attached before setChecked, so the setChecked call below fires
            // this file's listener rather than one left from a recycled row. A stale listener
            // would add or remove another file's path.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedPaths.add(file.getPath());
                }
                else {
                    selectedPaths.remove(file.getPath());
                }
            });
            holder.checkBox.setChecked(selectedPaths.contains(file.getPath()));
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Event carrying the tapped directory's item and the adapter position captured when the row
     * was bound.
     */
    public static class FileClick {
        public FileItem item;
        public int position;

        public FileClick(FileItem item, int position) {
            this.item = item;
            this.position = position;
        }
    }
}
