/*
 * Loads one character's profile and best runs on a background thread, downloads the portrait
 * bitmap into the character, and then hands the result to the fragment on the UI thread. A null
 * result makes the fragment show the player-runs error instead.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.example.wesosdqueso.wowgroupfiller.FragmentCharacterInfo;

import java.io.InputStream;
import java.net.URL;

import model.PlayerRuns;

import parser.RaiderioCharacterParser;

public class TaskCharacter extends AsyncTask<String, Void, PlayerRuns> {
    RaiderioCharacterParser raiderioCharacterParser;
    FragmentCharacterInfo fragmentCharacterInfo;

    public TaskCharacter(FragmentCharacterInfo fragmentCharacterInfo, RaiderioCharacterParser raiderioCharacterParser) {
        this.raiderioCharacterParser = raiderioCharacterParser;
        this.fragmentCharacterInfo = fragmentCharacterInfo;
    }

    @Override
    protected PlayerRuns doInBackground(String... strings) {
        // This is null when the profile request failed, and in that case the image download is
        // skipped.
        PlayerRuns playerRuns = raiderioCharacterParser.getPlayerRuns();
        if (playerRuns != null) {
            playerRuns.getCharacterr2().setImage(loadBitmap(playerRuns.getCharacterr2().getImageURL()));
        }
        return playerRuns;
    }

    @Override
    protected void onPostExecute(PlayerRuns playerRuns) {
        super.onPostExecute(playerRuns);
        if (playerRuns != null) {
            fragmentCharacterInfo.loadBestRuns(playerRuns);
        }else{
            fragmentCharacterInfo.errorPlayerRuns(true);
        }
    }

    /**
     * Returns null when the stream cannot be opened or read, so the character may end up with no
     * image; BitmapFactory.decodeStream also gives null for data it cannot decode.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap icon = null;
        try {
            InputStream in = new URL(url).openStream();
            icon = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

}
