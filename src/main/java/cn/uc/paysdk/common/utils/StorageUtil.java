/*
 * Reports the free bytes on the app's internal storage and on shared external storage, through
 * StatFs.
 */
package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    public static long getInternalStorageAvaliableSize(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes();
    }

    public static long getExternalStorageAvaliableSize(Context context) {
        // Returns 0 when external storage is not mounted, instead of querying a path that may be
        // absent.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getAvailableBytes();
    }
}
