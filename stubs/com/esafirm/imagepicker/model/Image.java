/*
 * Stand-in for the esafirm ImagePicker library, which is not served here: only the members the
 * app calls. It starts the system's image picker and turns its answer into an Image.
 */
package com.esafirm.imagepicker.model;

public class Image {

    private final String name, path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
