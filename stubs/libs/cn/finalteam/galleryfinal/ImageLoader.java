// Stand-in for GalleryFinal's ImageLoader (not served by any registry): how the gallery would have the app load its pictures.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the picture at path (a local file path) in imageView, with defaultDrawable until it is loaded. */
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
