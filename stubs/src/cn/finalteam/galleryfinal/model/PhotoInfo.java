// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * One picture the user picked.
 */
public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
