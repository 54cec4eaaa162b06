/*
 * LitePal-stored file with a path, a video path, an album and bookmarks. The bookmark getter
 * queries the bookmark table on each call instead of returning the cached field, and ordering the
 * results by position is what BookmarkActivity relies on. The setter saves the given bookmarks and
 * then caches the list.
 */
package com.belnevio.msplayer.db.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class FileModel extends LitePalSupport {

    public Long id;

    public String path;

    public File file;
    public AlbumModel albumModel;
    public String videoPath;
    public List<BookmarkModel> bookmarkModelList;

    public AlbumModel getAlbumModel() {
        return albumModel;
    }

    public void setAlbumModel(AlbumModel albumModel) {
        this.albumModel = albumModel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<BookmarkModel> getBookmarkModelList() {
        // The column name is "filemodel_id", built from the lowercased class name, and the id is a
        // bound parameter. A file whose id is still null passes the text "null".
        List<BookmarkModel> read = LitePal.where(
                FileModel.class.getSimpleName().toLowerCase() + "_id=?", String.valueOf(id))
                .order("position asc")
                .find(BookmarkModel.class);

        // An empty list replaces null, so callers can iterate without checking.
        if(read == null) read = new ArrayList<>();

        return read;
    }

    public void setBookmarkModelList(List<BookmarkModel> bookmarkModelList) {
        // The list is saved before it is cached; a failure in saveAll leaves the field unchanged.
        LitePal.saveAll(bookmarkModelList);

        this.bookmarkModelList = bookmarkModelList;
    }

    public void setVideoPath(String text) {
        videoPath = text;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Runs the full bookmark query on each call, not just a count.
     */
    public boolean hasBookmark() {
        List<BookmarkModel> all = getBookmarkModelList();

        return all != null && all.size() != 0;
    }
}
