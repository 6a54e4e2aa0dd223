/*
 * Loads the pay plug-in's dispatchers from jars under the app's files dir. Building the single
 * instance runs load, which makes sure entry.xml exists (copying it from the assets when missing)
 * and parses it into entries, each with a jar, a class, a name and its commands. It then makes one
 * DexClassLoader over all the listed jars, creates each class as an IDispatcher, maps both entry
 * names and commands to it, and registers every dispatcher with the full command map. A failure
 * caught during load leaves the lookup maps null, so getDispatcher returns null. reset drops the
 * instance, and the next getInstance loads from disk again.
 */
package cn.uc.paysdk.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import android.text.TextUtils;
import android.util.Log;

import cn.uc.paysdk.SdkListener;
import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class DexLoader {
    private static final String TAG = "DexLoader";
    private static final String ENTRY_FILE_NAME = "entry.xml";
    private static final String SDK_DIR_NAME = "UCPaySDK";
    private static final String APK_DIR_NAME = "apk";
    private static final String JARS_DIR_NAME = "jars";
    private static final String ODEX_DIR_NAME = "odex";
    private static final int MAX_VERSION = 1;

    private static DexLoader instance;

    /**
     * The first call, and the first call after reset, does all the file and class loading inside
     * the constructor.
     */
    public static DexLoader getInstance() {
        if (instance == null) {
            instance = new DexLoader();
        }
        return instance;
    }

    /**
     * Drops the loaded plug-in, so the next getInstance() loads it again.
     */
    public static void reset() {
        instance = null;
    }

    public ClassLoader createLoader(String dexPath, String optimizedDirectory,
                                    String librarySearchPath, ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    private Context context = null;
    private String baseDir;
    private String apkDir;
    private String jarsDir;
    private String entryPath;
    private HashMap<Commands, String> commandNames = null;
    private LinkedHashMap<String, EntryParser.Entry> loadedEntries = null;
    private HashMap<String, IDispatcher> dispatchersByName = null;
    private HashMap<Commands, IDispatcher> dispatchers = null;
    private int state = 0;
    private int maxRetries = 2;
    private boolean loaded = false;
    private AssetManager assets = null;
    private boolean initialized = false;

    /**
     * Private, so instances come only from inside the class. The state is set before load() so load()
     * sees the initial value.
     */
    private DexLoader() {
        state = 0;
        load();
    }

    private native void e();

    /**
     * Parses the installed entry.xml.
     */
    private boolean parseEntries() throws IOException, XmlPullParserException {
        // entryPath is set by load, so this runs only after load has computed the paths.
        InputStream in = new FileInputStream(entryPath);
        try {
            loadedEntries = EntryParser.parse(in);
        } finally {
            in.close();
        }
        // An empty entry list counts as a failure and stops load before any class loading.
        return !loadedEntries.isEmpty();
    }

    /**
     * Copies entry.xml from the assets to the files dir when it is not there yet.
     */
    private boolean copyEntryFromAssets() {
        File entry = new File(entryPath);
        // An existing file is kept even when the assets hold a different one; only deleting the
        // folder, as SDKCore's fallback does, brings the assets copy back.
        if (entry.exists()) {
            return true;
        }
        // Creates the jars dir so FileOutputStream can create the file.
        entry.getParentFile().mkdirs();
        try {
            InputStream in = assets.open(SDK_DIR_NAME + "/" + JARS_DIR_NAME + "/" + ENTRY_FILE_NAME);
            OutputStream out = new FileOutputStream(entry);
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copying " + ENTRY_FILE_NAME + " failed", e);
            return false;
        }
    }

    /**
     * Loads the listed dispatchers through one loader over their jars and registers each one.
     */
    private boolean loadDispatchers() {
        // A LinkedHashSet keeps first-seen order and drops repeats. For example, entries in a.jar,
        // b.jar and a.jar give the class path jarsDir/a.jar then jarsDir/b.jar, joined by
        // File.pathSeparator.
        LinkedHashSet<String> jars = new LinkedHashSet<String>();
        for (EntryParser.Entry entry : loadedEntries.values()) {
            jars.add(jarsDir + File.separator + entry.jar);
        }
        ClassLoader loader = createLoader(TextUtils.join(File.pathSeparator, jars),
                baseDir + File.separator + ODEX_DIR_NAME, null, DexLoader.class.getClassLoader());
        commandNames = new HashMap<Commands, String>();
        dispatchersByName = new HashMap<String, IDispatcher>();
        dispatchers = new HashMap<Commands, IDispatcher>();
        try {
            for (EntryParser.Entry entry : loadedEntries.values()) {
                // newInstance needs a public no-argument constructor. A class that is not an
                // IDispatcher throws ClassCastException, which is caught below.
                IDispatcher dispatcher = (IDispatcher) loader.loadClass(entry.className).newInstance();
                dispatchersByName.put(entry.name, dispatcher);
                for (Commands command : entry.commands) {
                    commandNames.put(command, entry.name);
                    // When two entries list the same command, the later entry in the map's order
                    // wins.
                    dispatchers.put(command, dispatcher);
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "loading the dispatchers failed", e);
            // Both lookup maps are cleared so that getDispatcher returns null and never a partial
            // set.
            dispatchersByName = null;
            dispatchers = null;
            return false;
        }
        // Registration starts only after every class has loaded, so each dispatcher receives the
        // complete command map.
        for (Map.Entry<String, IDispatcher> entry : dispatchersByName.entrySet()) {
            entry.getValue().register(context, entry.getKey(), SdkListener.getSdkListener(), dispatchers);
        }
        return true;
    }

    private native void i();

    /**
     * Loads the plug-in that entry.xml in the files dir lists, copying it from the assets first
     * when it is missing.
     */
    public boolean load() {
        // Needs CommonVars.context, which SDKCore.initSDK sets before the first getInstance.
        context = CommonVars.context;
        assets = context.getAssets();
        baseDir = context.getFilesDir().getAbsolutePath() + File.separator + SDK_DIR_NAME;
        apkDir = baseDir + File.separator + APK_DIR_NAME;
        jarsDir = baseDir + File.separator + JARS_DIR_NAME;
        entryPath = jarsDir + File.separator + ENTRY_FILE_NAME;
        try {
            // && short-circuits, so each step runs only when the one before it succeeded.
            loaded = copyEntryFromAssets() && parseEntries() && loadDispatchers();
        } catch (IOException | XmlPullParserException | IllegalArgumentException e) {
            Log.e(TAG, "reading " + entryPath + " failed", e);
            loaded = false;
        }
        return loaded;
    }

    private native void m();

    private native void a(boolean reload);

    private native Map<Commands, IDispatcher> l();

    private native boolean j() throws IOException, XmlPullParserException;

    private native boolean k();

    public IDispatcher getDispatcher(String command) {
        // Looks up by entry name; null until a load succeeds.
        return dispatchersByName == null ? null : dispatchersByName.get(command);
    }

    public IDispatcher getDispatcher(Commands command) {
        // Goes through getDispatchers, so both kinds of lookup read the same map.
        Map<Commands, IDispatcher> map = getDispatchers();
        return map == null ? null : map.get(command);
    }

    @SuppressLint("NewApi")
    public Map<Commands, IDispatcher> getDispatchers() {
        return dispatchers;
    }
}
