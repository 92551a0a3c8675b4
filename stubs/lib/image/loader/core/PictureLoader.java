// Stand-in for the app's image loading wrapper: hands images on to Universal Image Loader 1.9.5.
package lib.image.loader.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PictureLoader {

    private static final PictureLoader INSTANCE = new PictureLoader();

    private PictureLoader() {
    }

    public static PictureLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader is set up once, on first use, with the default configuration.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        loader.displayImage(url, view);
    }
}
