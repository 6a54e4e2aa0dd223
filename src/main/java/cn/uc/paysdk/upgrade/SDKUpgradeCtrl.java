/*
 * Moves a downloaded plug-in into place and deletes folders. The constructor derives two locations
 * from the app's files dir: the waiting copy under ucpaysdk/temp/UCPaySDK and the installed copy
 * under UCPaySDK, which is the folder DexLoader reads. Each holds jars/entry.xml. applyUpgrade
 * checks for the waiting entry.xml once per process, and when it is there, replaces the installed
 * folder with the temp one and then removes the temp folder.
 */
package cn.uc.paysdk.upgrade;

import android.app.Activity;

import cn.uc.paysdk.prefs.SdkPreference;

import java.io.File;

public class SDKUpgradeCtrl {
    private static final String TAG = "SDKUpgradeCtrl";
    private static final String ROOT_DIR = "ucpaysdk";
    private static final String TEMP_DIR = "temp";
    public static final String SDK_DIR = "UCPaySDK";
    public static final String ENTRY_FILE = "entry.xml";
    public static final String JARS_DIR = "jars";

    /**
     * Static, so later instances in the same process skip the check even if new files appear in
     * temp.
     */
    private static boolean upgradeChecked;

    private final String tempDir;
    private final String sdkDir;
    private final String entryPath;

    private final String internalSdkDir;
    private final String internalEntryPath;

    public SDKUpgradeCtrl(Activity activity) {
        tempDir = activity.getApplicationContext().getFilesDir() + File.separator + ROOT_DIR + File.separator + TEMP_DIR;
        sdkDir = tempDir + File.separator + SDK_DIR;
        entryPath = sdkDir + File.separator + JARS_DIR + File.separator + ENTRY_FILE;

        internalSdkDir = activity.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + SDK_DIR;
        internalEntryPath = internalSdkDir + File.separator + JARS_DIR + File.separator + ENTRY_FILE;

    }

    /**
     * The installed plug-in's folder.
     */
    public String getInternalSdkDir() {
        return internalSdkDir;
    }

    /**
     * Installs a plug-in waiting in the temp dir in place of the installed one, once per process.
     */
    public void applyUpgrade() {
        if (upgradeChecked) {
            return;
        }
        upgradeChecked = true;
        if (new File(entryPath).exists()) {
            // The installed folder is removed first because renameTo does not replace a non-empty
            // folder.
            delete(internalSdkDir);
            // The new path is stored only when the rename works; if it fails, the installed folder
            // is already gone and DexLoader's next load copies entry.xml from the assets.
            if (new File(sdkDir).renameTo(new File(internalSdkDir))) {
                SdkPreference.setPluginFilePath(internalEntryPath);
            }
            // Runs whether or not the rename worked.
            delete(tempDir);
        }
    }

    public static native String a(String path);

    /**
     * Deletes the file or folder with all it holds.
     */
    public static void delete(String path) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // each delete result is ignored.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        new File(path).delete();
    }
}
