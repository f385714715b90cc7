// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable), whose GIF decoder is native code that
// cannot load on this JVM: a plain ImageView, so a GIF shows as the still image Android decodes from it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
