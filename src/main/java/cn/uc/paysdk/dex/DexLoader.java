package cn.uc.paysdk.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Constants name the SDK directory, its apk, jars and odex subfolders and the entry.xml file. The
 * maps link commands to dispatchers.
 */
public class DexLoader {
    private static final String TAG = "DexLoader";
    private static final String ENTRY_FILE_NAME = "entry.xml";
    private static final String SDK_DIR_NAME = "UCPaySDK";
    private static final String APK_DIR_NAME = "apk";
    private static final String JARS_DIR_NAME = "jars";
    private static final String ODEX_DIR_NAME = "odex";
    private static final int MAX_VERSION = 1;

    private static DexLoader instance;

    public static native DexLoader a();

    public static native void b();

    /**
     * Every loader is created here. dexPath may list several files joined by File.pathSeparator.
     */
    public ClassLoader createLoader(String dexPath, String optimizedDirectory,
                                    String librarySearchPath, ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    private Context context = null;
    private String baseDir;
    private String apkDir;
    private String jarsDir;
    private String entryPath;
    /**
     * Null until assigned, so readers must handle null.
     */
    private HashMap<Commands, String> commandNames = null;
    /**
     * LinkedHashMap keeps entries in the order they were added.
     */
    private LinkedHashMap<String, EntryParser.Entry> loadedEntries = null;
    private HashMap<String, IDispatcher> dispatchersByName = null;
    private HashMap<Commands, IDispatcher> dispatchers = null;
    private int state = 0;
    private int maxRetries = 2;
    private boolean loaded = false;
    private AssetManager assets = null;
    private boolean initialized = false;

    /**
     * Private, so instances come only from inside the class. The state is set before c() so c()
     * sees the initial value.
     */
    private DexLoader() {
        state = 0;
        c();
    }

    private native void e();

    private native boolean f() throws IOException, XmlPullParserException;

    private native boolean g();

    private native boolean h();

    private native void i();

    public native boolean c();

    private native void m();

    private native void a(boolean reload);

    private native Map<Commands, IDispatcher> l();

    private native boolean j() throws IOException, XmlPullParserException;

    private native boolean k();

    public native IDispatcher a(String command);

    public native IDispatcher a(Commands command);

    @SuppressLint("NewApi")
    public native Map<Commands, IDispatcher> d();
}
