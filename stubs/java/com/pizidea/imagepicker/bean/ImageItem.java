// Stand-in for AndroidImagePicker's ImageItem: one image on the device, by file path.
package com.pizidea.imagepicker.bean;

public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
