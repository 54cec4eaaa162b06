/*
 * LitePal-stored bookmark with its owning FileModel, a position in that file and a picture path.
 * BookmarkActivity treats a null or empty path as a bookmark with no picture.
 */
package com.belnevio.msplayer.db.model;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class BookmarkModel  extends LitePalSupport {
    public Long id;

    public FileModel fileModel;

    /**
     * FileModel orders bookmarks by this value, and BookmarkActivity keys its itemsByPosition
     * lookup by it.
     */
    public long position;

    /**
     * Excluded from the table by ignore = true, so the value is kept in memory only and is not
     * restored when a bookmark is read back.
     */
    @Column(ignore = true)
    public int index;

    public String path;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    public void setFileModel(FileModel fileModel) {
        this.fileModel = fileModel;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getIndex() {
        return index;
    }

    public void setPath(String text) {
        path = text;
    }

    public String getPath() {
        return path;
    }
}
