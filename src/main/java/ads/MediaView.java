package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adsapi.AdMediaContent;

/**
 * Holds the scale type and media content only; neither setter redraws or adds child views.
 */
@Deprecated
public class MediaView extends FrameLayout {

    private ImageView.ScaleType scaleType;
    private AdMediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Sets the scale type for the displayed image.
     */
    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        // Stored as given; null is accepted.
        this.scaleType = imageScaleType;
    }

    /**
     * Sets the media content for this MediaView.
     */
    public void setMediaContent(AdMediaContent mediaContent) {
        // Replaces any earlier content; null is accepted.
        this.mediaContent = mediaContent;
    }

}
