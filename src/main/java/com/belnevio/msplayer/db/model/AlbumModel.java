/*
 * LitePal-stored album with a name and its list of files, read and written through plain getters
 * and setters. FileModel holds the other side of this link in its albumModel field.
 */
package com.belnevio.msplayer.db.model;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class AlbumModel extends LitePalSupport {

    public Long id;

    public String name;

    public List<FileModel> files;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<FileModel> getFiles() {
        return files;
    }

    public void setFiles(List<FileModel> files) {
        this.files = files;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
