/*
 * Stand-in for the esafirm ImagePicker library, which is not served here: only the members the
 * app calls. It starts the system's image picker and turns its answer into an Image.
 */
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
