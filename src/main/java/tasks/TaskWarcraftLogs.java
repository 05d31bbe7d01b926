/*
 * Fetches the page at urlPath on a background thread and checks whether its body contains "#c". On
 * the UI thread it then either opens that address through the fragment or reports a logs error.
 */
package tasks;

import android.os.AsyncTask;

import com.example.wesosdqueso.wowgroupfiller.FragmentCharacterInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class TaskWarcraftLogs extends AsyncTask<String, Void, Boolean> {

    FragmentCharacterInfo fragmentCharacterInfo;
    String urlPath;

    public TaskWarcraftLogs(FragmentCharacterInfo fragmentCharacterInfo, String urlPath) {
        this.fragmentCharacterInfo = fragmentCharacterInfo;
        this.urlPath = urlPath;
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        Boolean b = false;
        try {
            URL url = new URL(urlPath);
            URLConnection uc = url.openConnection();
            uc.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            InputStream in = uc.getInputStream();
            String encoding = uc.getContentEncoding();
            encoding = encoding == null ? "UTF-8" : encoding;
            // The result is true only when the body contains "#c"; a page that loads without it is
            // treated the same way as an IOException.
            b = IOUtils.toString(in, encoding).contains("#c");
            in.close();

        } catch (IOException e) {
            b = false;
        }
        return b;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Unboxing is safe here, because doInBackground always returns either false or the result
        // of contains.
        super.onPostExecute(aBoolean);
        if(aBoolean)
            fragmentCharacterInfo.openWarcraftLogs(urlPath);
        else
            fragmentCharacterInfo.errorLogs();
    }

}
