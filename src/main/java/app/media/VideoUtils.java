/*
 * Static helpers for a video player with no shared state. They sort lists of Video in place by
 * name, format, date, duration, width or size, where order 0 means ascending and any other value
 * means descending. They also format file sizes, durations and dates, query the screen and device,
 * read files and streams, look up subtitles and detect text charsets. readFile builds on
 * readStream; the other methods stand alone.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.ItemSort;
import com.torvitix.videoplayerz.model.Video;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoUtils {
    /**
     * Ascending compares v1 to v2 ignoring case; descending swaps the arguments instead of
     * negating the result. A null format throws NullPointerException.
     */
    public static void sortByFormat(List<Video> videos, int order)
    {
        Collections.sort(videos, new Comparator<Video>() {
            public int compare(Video v1, Video v2) {
                if(order == 0)
                    return v1.getFormat().compareToIgnoreCase(v2.getFormat());

                return v2.getFormat().compareToIgnoreCase(v1.getFormat());
            }});
    }

    /**
     * Checks for <parentFolder>/<fileName>.srt and .vtt, so fileName must come without the video
     * extension. The .srt check runs last, so it wins when both files exist: "/v" and "clip" then
     * give "/v/clip.srt". The result is "" when neither file exists.
     */
    public static String findSubtitlePath(String parentFolder, String fileName)
    {
        String srtPath = parentFolder.concat("/").concat(fileName).concat(".srt");

        String vttPath = parentFolder.concat("/").concat(fileName).concat(".vtt");

        File vttFile = new File(vttPath);
        File srtFile = new File(srtPath);

        String subtitlePath = "";

        if (vttFile.exists())
            subtitlePath = vttPath;

        if (srtFile.exists())
            subtitlePath = srtPath;

        return subtitlePath;
    }

    /**
     * Uses explicit > and < comparisons rather than subtracting, so large long values cannot
     * overflow the int result. Order 0 puts the earliest first.
     */
    public static void sortByDate(List<Video> videos, int order)
    {
        Collections.sort(videos, new Comparator<Video>() {
            public int compare(Video v1, Video v2) {
                if(order == 0)
                {
                    if(v1.getTimeFromDate()>v2.getTimeFromDate())
                        return 1;
                    else if(v1.getTimeFromDate()<v2.getTimeFromDate())
                        return -1;

                    return 0;
                }

                if(v1.getTimeFromDate()>v2.getTimeFromDate())
                    return -1;
                else if(v1.getTimeFromDate()<v2.getTimeFromDate())
                    return 1;

                return 0;
            }});
    }

    /**
     * Divides by densityDpi/160: 300 px on a 480 dpi screen gives 300 / 3 = 100 dp.
     */
    public static float pxToDp(float px, Context context){
        return px / ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Order 0 puts the shortest duration first; ties compare as 0 and keep their order, since
     * Collections.sort is stable.
     */
    public static void sortByDuration(List<Video> videos, int order)
    {
        Collections.sort(videos, new Comparator<Video>() {
            public int compare(Video v1, Video v2) {

                if(order == 0)
                {
                    if(v1.getRealDuration()>v2.getRealDuration())
                        return 1;
                    else if(v1.getRealDuration()<v2.getRealDuration())
                        return -1;

                    return 0;
                }

                if(v1.getRealDuration()>v2.getRealDuration())
                    return -1;
                else  if(v1.getRealDuration()<v2.getRealDuration())
                    return 1;

                return 0;
            }});
    }

    /**
     * Reads line by line with the platform default charset and appends "\n" after every line,
     * including the last, so "a\r\nb" becomes "a\nb\n". Closing the reader also closes the given
     * stream.
     */
    public static String readStream(InputStream is) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = br.readLine()) != null)
        {
            sb.append(line);
            sb.append("\n");
        }

        br.close();

        return sb.toString();
    }

    /**
     * Same comparison scheme on the width value; order 0 puts the narrowest first.
     */
    public static void sortByWidth(List<Video> videos, int order)
    {
        Collections.sort(videos, new Comparator<Video>() {
            public int compare(Video v1, Video v2) {
                if(order == 0)
                {
                    if(v1.getRealWidth()>v2.getRealWidth())
                        return 1;
                    else if(v1.getRealWidth()<v2.getRealWidth())
                        return -1;

                    return 0;
                }

                if(v1.getRealWidth()>v2.getRealWidth())
                    return -1;
                else if(v1.getRealWidth()<v2.getRealWidth())
                    return 1;

                return 0;
            }});
    }

    /**
     * Builds six entries that pair icons and titles by index. The loop bound 6 has to match the
     * length of both arrays.
     */
    public static ArrayList<ItemSort> getSortOptions()
    {
        ArrayList<ItemSort> sorts = new ArrayList<ItemSort>();
        int[] icons = {R.drawable.ic_title_slector, R.drawable.ic_date_selector, R.drawable.ic_length_selector,
                R.drawable.ic_size_selector, R.drawable.ic_resolution_selector, R.drawable.ic_type_selector};

        String[] sortsTitle = {"Title", "Date", "Length", "Size", "Resolution", "Type"};

        for(int i=0; i<6; i++)
        {
            ItemSort sort = new ItemSort();
            sort.setIconSort(icons[i]);
            sort.setTitleSort(sortsTitle[i]);

            sorts.add(sort);
        }

        return  sorts;
    }

    /**
     * Same comparison scheme on the size value; order 0 puts the smallest first.
     */
    public static void sortBySize(List<Video> videos, int order)
    {
        Collections.sort(videos, new Comparator<Video>() {
            public int compare(Video v1, Video v2) {

                if(order == 0)
                {
                    if(v1.getRealSize()>v2.getRealSize())
                        return 1;
                    else if(v1.getRealSize()<v2.getRealSize())
                        return -1;

                    return 0;
                }

                if(v1.getRealSize()>v2.getRealSize())
                    return -1;
                else if(v1.getRealSize()<v2.getRealSize())
                    return 1;

                return 0;
            }});
    }


    /**
     * Returns a mutable copy of the color_code string array resource.
     */
    public static ArrayList<String> getColorCodes(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.color_code)));
    }

    public static ArrayList<String> getColorCodeLabels(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.color_code_show)));
    }

    /**
     * "hh" is the 12-hour clock and the pattern has no AM/PM marker, so morning and evening times
     * print alike. Default locale and time zone apply. A new formatter is made on each call
     * because SimpleDateFormat is not thread-safe.
     */
    public static String formatDate(long time)
    {
        SimpleDateFormat output = new SimpleDateFormat("hh:mm dd/MM/yyyy");

        Date d = new Date(time);

        return output.format(d);
    }

    public static String getBaseUrl(String url) {
        try {
            URL baseUrl = new URL(url);

            String host = baseUrl.getHost();
            String scheme = baseUrl.getProtocol();

            if(host.startsWith("www."))
            {
                String newHost = host.substring(4);

                return scheme.concat("://").concat(newHost);
            }

            return scheme.concat("://").concat(host);

        } catch (MalformedURLException e) {}

        return "";
    }

    /**
     * Lambda form of the same name comparison used by sortByFormat.
     */
    public static void sortByName(List<Video> videos, int order)
    {
        Collections.sort(videos, (v1, v2) -> {
            if(order == 0)
                return v1.getName().compareToIgnoreCase(v2.getName());

            return v2.getName().compareToIgnoreCase(v1.getName());
        });
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks, passes all bytes to
     * UniversalDetector and returns the name it reports, which is null when no charset was
     * detected. "UTF-8" is returned only when opening or reading throws IOException.
     */
    public static String detectCharset(URL url) {
        String encoding = "UTF-8";
        try (InputStream is = url.openStream()) {
            long count = 0;
            int n = 0;
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reading stops at end of stream or once the counted bytes exceed Integer.MAX_VALUE.
            while (-1 != (n = is.read(buffer)) && count <= Integer.MAX_VALUE) {
                bytes.write(buffer,0,n);
                count += n;
            }

            byte[] data = bytes.toByteArray();
            UniversalDetector detector = new UniversalDetector(null);
            detector.handleData(data, 0, data.length);
            detector.dataEnd();
            return detector.getDetectedCharset();
        } catch (IOException e) {}
        return encoding;
    }

    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * digitGroups is floor(log1024(size)), which picks the unit. For 1536: log10(1536)/log10(1024)
     * ≈ 1.06 gives 1, and 1536/1024 = 1.5, so the result is "1.5 KB". Sizes of 0 or less return
     * "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0)
            return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // Keeps at most one decimal and uses the default locale's grouping and decimal marks.
        DecimalFormat df = new DecimalFormat("#,##0.#");

        return df.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * From API 17 on, getRealSize reports the full display, including areas taken by system
     * decorations.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point size = new Point();
            display.getRealSize(size);
            return size.y;
        } else {
            return display.getHeight();
        }
    }

    /**
     * readStream() already closes the stream, so the close at the end of the try has no further
     * effect unless reading threw.
     */
    public static String readFile(String file) throws Exception {
        // Reads the whole file as text through readStream; a missing file throws
        // FileNotFoundException to the caller.
        File fl = new File(file);
        String jsonFile;

        try (FileInputStream fisTargetFile = new FileInputStream(fl)) {
            jsonFile = VideoUtils.readStream(fisTargetFile);
        }

        return jsonFile;
    }

    /**
     * Returns a mutable copy of the subtitle_size string array resource.
     */
    public static ArrayList<String> getSubtitleSizes(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.subtitle_size)));
    }

    // Returns the part before the "×" or "x" separator of a resolution text
    public static String getResolutionWidth(String resolution)
    {
        // "1920×1080" gives "1920". Because the "x" check runs after the "×" check, text
        // containing both separators is split on "x". Null, empty or separator-free text gives "".
        String width = "";

        if (!TextUtils.isEmpty(resolution))
        {
            if (resolution.contains("\u00d7"))
            {
                String[] parts = resolution.split("\u00d7");
                if (parts != null && parts.length > 0)
                    width = parts[0];
            }

            if (resolution.contains("x"))
            {
                String[] parts = resolution.split("x");
                if (parts != null && parts.length > 0)
                    width = parts[0];
            }
        }

        return width;
    }

    /**
     * True when either the television feature or the leanback feature is present.
     */
    public static boolean isTelevision(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                context.getPackageManager().hasSystemFeature("android.software.leanback");
    }

    /**
     * A case-sensitive prefix test, so https URLs also match; a null url throws
     * NullPointerException.
     */
    public static boolean isHttpUrl(String url)
    {
        if(url.startsWith("http"))
            return true;

        return false;
    }

    /**
     * 3,723,000 ms gives 3723 s, so h=1, m=2 and s=3, printed as "1:02:03". 65,000 ms prints
     * "01:05" because hours appear only when nonzero. Negative values and values of a day or more
     * give "00:00".
     */
    public static String formatDuration(int durationMs) {
        //Truncate to whole seconds
        if(durationMs < 0 || durationMs >= (1000l*60*60*24))
            return "00:00";

        int duration = durationMs/1000;
        int h, m, s;
        h = duration/3600;
        m = (duration - h*3600)/60;
        s = duration - (h*3600 + m*60);

        StringBuilder formatBuilder = new StringBuilder();
        // Formatting uses the default locale, so digits follow that locale's conventions.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        String durationText;
        if (h > 0) {
            durationText = formatter.format("%d:%02d:%02d", h, m, s).toString();
        }
        else {
            durationText = formatter.format("%02d:%02d", m, s).toString();
        }

        return durationText;
    }

    /**
     * From API 17 on, getRealSize reports the full display width, including areas taken by system
     * decorations.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point size = new Point();
            display.getRealSize(size);
            return size.x;
        } else {
            return display.getWidth();
        }
    }

    /**
     * source selects a subfolder under external storage. FileWriter overwrites any existing file,
     * the mkdirs() result is ignored, and only IOException is caught, after the writer is closed.
     */
    public static void saveTextToFolder(String fileName, String json, String source) {
        try {
            File folder = null;

            // The folder is chosen by an exact match of source against the three known values,
            // each mapped to its own fixed subfolder of external storage.
            if(source.equals("super_bee"))
                folder = new File(Environment.getExternalStorageDirectory() + "/BeeTV/OnePlayer");

            else if(source.equals("super_nova"))
                folder = new File(Environment.getExternalStorageDirectory() + "/NovaTV/OnePlayer");

            else if(source.equals("super_film_plus"))
                folder = new File(Environment.getExternalStorageDirectory() + "/FilmPlus/OnePlayer");

            if(!folder.exists())
                folder.mkdirs();

            // The file named fileName is created inside the chosen folder.
            File file = new File(folder, fileName);

            try (FileWriter fw = new FileWriter(file)) {
                fw.append(json);
                fw.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
