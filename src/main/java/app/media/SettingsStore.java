/*
 * Wraps the app's default SharedPreferences with typed getters and setters, and also writes and
 * reads PNG bitmaps on external storage. Lists are saved as one string joined by a fixed separator
 * and split on that separator when read. Doubles are saved as their text form. saveImage sets
 * folderName before buildStoragePath reads it, then records the result in lastSavedPath. Every
 * write goes through apply(), so it returns before the data reaches disk.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class SettingsStore {
    private SharedPreferences prefs;
    /**
     * Stays empty until saveImage builds a non-empty path.
     */
    private String lastSavedPath = "";
    /**
     * Set only by saveImage; buildStoragePath reads it, so it is meaningful only after saveImage
     * has assigned it.
     */
    private String folderName;

    public SettingsStore(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Replaces any file at dest with the bitmap encoded as PNG. It returns true only when file
     * creation, compression and closing all succeed, and returns false at once if an existing file
     * cannot be deleted.
     */
    private boolean writeBitmap(String dest, Bitmap bmp) {
        if (dest == null || bmp == null) {
            return false;
        }
        File file = new File(dest);
        boolean closed = true;
        // The old file is deleted first because createNewFile() returns false when the file
        // already exists, which would turn the result false.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        boolean created = false;
        try {
            created = file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        boolean compressed = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            compressed = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // The stream is flushed and closed in finally so it is released whether compress
            // succeeded or threw; a null stream means opening failed, which counts as not closed.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                    closed = true;
                }
                else {
                    closed = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                closed = false;
            }
        }

        return created && compressed && closed;

    }

    /**
     * Returns File.delete()'s result, which is false when the file is missing or could not be
     * removed.
     */
    public boolean deleteFile(String dest) {
        File file = new File(dest);
        return file.delete();
    }

    /**
     * Builds <external storage>/<folderName>/<filename>, for example folder "Pics" with "a.png"
     * gives ".../Pics/a.png". The folder is created only when storage is mounted read-write. If
     * mkdirs() fails, the method returns "", which saveImage treats as failure. When storage is
     * not writable, the path is returned without creating anything.
     */
    private String buildStoragePath(String filename) {
        File imageDir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (isStorageReadable() && isStorageWritable()) { //check if external storage is available
            if (!imageDir.exists()) { //if directory does not exist, create one
                if (!imageDir.mkdirs()) { //mkdirs() returns false if directory already exists or could not be created
                    return ""; //return empty string
                }
            }
        }
        return imageDir.getPath() + "/" + filename;
    }

    /* Checks if external storage is available to at least read */
    public static boolean isStorageReadable() {
        // A read-only mount counts as readable here but not as writable in isStorageWritable().
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /* Check if external storage is available to write */
    public static boolean isStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * A missing key reads as false; getBooleanOrTrue below is the variant that reads a missing key
     * as true.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
     * callers must handle a null bitmap.
     */
    public Bitmap decodeBitmap(String imagePath) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Unlike the other getters, this one rejects a null key with NullPointerException before
     * reading.
     */
    public int getInt(String key, int defaultValue) {
        checkKey(key);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Reads the text that putDouble stores, so "2.5" gives 2.5. A missing key reads as "", which
     * fails to parse, so defaultValue is returned.
     */
    public double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A missing or empty value gives an empty list, because TextUtils.split returns an empty array
     * for empty text. An element that is not an integer throws NumberFormatException, which is not
     * caught here.
     */
    public ArrayList<Integer> getIntegerList(String key) {
        String[] myList = TextUtils.split(prefs.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));

        ArrayList<Integer> newList = new ArrayList<>();
        for (String item : arrayToList)
            newList.add(Integer.parseInt(item));

        return newList;
    }

    /**
     * A stored element that itself contained the separator comes back split into several elements.
     */
    public ArrayList<String> getStringList(String key) {
        String[] myList = TextUtils.split(prefs.getString(key, ""), "‚‗‚");
        return new ArrayList<>(Arrays.asList(myList));
    }

    /**
     * Only the exact text "true" becomes true; any other element becomes false.
     */
    public ArrayList<Boolean> getBooleanList(String key) {
        ArrayList<String> arrayToList = getStringList(key);

        ArrayList<Boolean> newList = new ArrayList<>();
        for (String item : arrayToList) {
            if (item.equals("true"))
                newList.add(true);
            else
                newList.add(false);
        }

        return newList;
    }

    /**
     * As with integer lists, an empty value gives an empty list and an unparsable element throws.
     */
    public ArrayList<Double> getDoubleList(String key) {
        String[] myList = TextUtils.split(prefs.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));

        ArrayList<Double> newList = new ArrayList<>();
        for (String item : arrayToList)
            newList.add(Double.parseDouble(item));

        return newList;
    }

    /**
     * Same split-and-parse scheme with Long.parseLong; parse errors propagate to the caller.
     */
    public ArrayList<Long> getLongList(String key) {
        String[] myList = TextUtils.split(prefs.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));

        ArrayList<Long> newList = new ArrayList<>();
        for (String item : arrayToList)
            newList.add(Long.parseLong(item));

        return newList;
    }

    /**
     * A missing key reads as 0.
     */
    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    public String getLastSavedPath() {
        return lastSavedPath;
    }

    /**
     * A missing key reads as "", so a missing key cannot be told apart from a stored empty string.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void putBoolean(String key, boolean value) {
        checkKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        checkKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The value is stored as String.valueOf text, for example 2.5 becomes "2.5", so it can only be
     * read back through getDouble or the string getters.
     */
    public void putDouble(String key, double value) {
        checkKey(key);
        putString(key, String.valueOf(value));
    }

    /**
     * Elements are joined through their toString(), so [1, 2, 3] becomes "1", "2" and "3" joined
     * by the separator. An empty list stores "", which reads back as an empty list.
     */
    public void putIntegerList(String key, ArrayList<Integer> intList) {
        checkKey(key);
        Integer[] myIntList = intList.toArray(new Integer[intList.size()]);
        prefs.edit().putString(key, TextUtils.join("‚‗‚", myIntList)).apply();
    }

    public void putStringList(String key, ArrayList<String> stringList) {
        checkKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        prefs.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    public void putLongList(String key, ArrayList<Long> longList) {
        checkKey(key);
        Long[] myLongList = longList.toArray(new Long[longList.size()]);
        prefs.edit().putString(key, TextUtils.join("‚‗‚", myLongList)).apply();
    }

    public void putDoubleList(String key, ArrayList<Double> doubleList) {
        checkKey(key);
        Double[] myDoubleList = doubleList.toArray(new Double[doubleList.size()]);
        prefs.edit().putString(key, TextUtils.join("‚‗‚", myDoubleList)).apply();
    }

    /**
     * Each element becomes "true" or "false" before reusing putStringList, which matches what
     * getBooleanList parses. A null element throws when it is unboxed.
     */
    public void putBooleanList(String key, ArrayList<Boolean> booleanList) {
        checkKey(key);

        ArrayList<String> strList = new ArrayList<>();
        for (Boolean item : booleanList) {
            if (item)
                strList.add("true");
            else
                strList.add("false");
        }

        putStringList(key, strList);
    }

    /**
     * Unlike the other setters, this one also rejects a null value with NullPointerException.
     */
    public void putString(String key, String value) {
        checkKey(key);
        checkValue(value);
        prefs.edit().putString(key, value).apply();
    }

    public void putFloat(String key, float value) {
        checkKey(key);
        prefs.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        checkKey(key);
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Returns null when any argument is null, "" when the folder could not be created, and
     * otherwise the built path. The path is returned whatever writeBitmap reports.
     */
    public String saveImage(String folderName, String fileName, Bitmap bmp) {
        if (folderName == null || fileName == null || bmp == null)
            return null;

        // This must be assigned before buildStoragePath, which reads the field to choose the
        // folder.
        this.folderName = folderName;
        String root = buildStoragePath(fileName);
        if (!root.equals("")) {
            // lastSavedPath is updated before the write is attempted.
            lastSavedPath = root;
            writeBitmap(root, bmp);
        }

        return root;
    }

    /**
     * Writes to an explicit path, leaving folderName and lastSavedPath untouched.
     */
    public boolean saveBitmap(String dest, Bitmap bmp) {
        if (dest == null || bmp == null) {
            return false;
        }

        return writeBitmap(dest, bmp);
    }

    /**
     * The caller must keep a reference to the listener and later pass the same object to
     * unregisterListener.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Used by the setters and getInt; a null key throws a NullPointerException with no message.
     */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void checkValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Removes every key in the default preferences, including keys not written through this class.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
