package app.download;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URI of a downloaded file for the installer, through the app's FileProvider
 * ("&lt;package&gt;.fileprovider").
 */
public class FileUriHelper {
    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
