/*
 * One-line wrappers over Android framework calls: they set a media URI, read a color with no
 * theme, check the media location permission and register a DRM key status listener.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaDescription;
import android.media.MediaDrm;
import android.net.Uri;

public final class b_2 {

    public static void s(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static int c(Resources resources, int colorId) {
        return resources.getColor(colorId, null);
    }

    public static int b(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static void t(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener keyStatusListener) {
        mediaDrm.setOnKeyStatusChangeListener(keyStatusListener, null);
    }

}
