package com.example.administrator.zgscsc.data;

/**
 * A category icon: its key and the mipmap resource that draws it.
 */
public class ImageListArray {
    /**
     * Both fields are public and mutable. Nothing here checks that key is non-null.
     */
    public String key;
    public int imageId;

    public ImageListArray(String key, int imageId) {
        this.key = key;
        this.imageId = imageId;
    }
}
