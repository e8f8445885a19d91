/*
 * Carries the address of an uploaded file, read back only through getUrl.
 */
package com.callevex.skit.bean;

/**
 * An uploaded file.
 */
public class FileModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
