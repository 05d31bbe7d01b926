/*
 * Fetches one character's profile with its best mythic-plus runs and turns the response text into
 * a PlayerRuns by splitting on fixed markers and comma positions, without a JSON parser. The name,
 * realm and region given to the constructor are URL-encoded into the query. Text before
 * "profile_url" gives the character fields by position. Text after it gives one Run2 per "},"
 * separated entry. A failed request returns null, and a response with no "{" after the marker
 * returns the character with an empty run list.
 */
package parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import model.Characterr2;
import model.Dungeon;
import model.Faction;
import model.PlayerRuns;
import model.Region;
import model.Run2;
import model.Specialization;

import org.apache.commons.io.IOUtils;

public class RaiderioCharacterParser extends Parser {
    String name, realm;
    Region region;

    public RaiderioCharacterParser(String name, String realm, Region region) {
        this.name = name;
        this.realm = realm;
        this.region = region;
    }

    public PlayerRuns getPlayerRuns() {

        PlayerRuns playerRuns = null;
        String sections[] = null;
        try {
            // The base address can be replaced through the raiderio.url system property; the
            // fields parameter asks for all best runs, with its colon percent-encoded.
            String query = System.getProperty("raiderio.url", "https://raider.io") + "/api/v1/characters/profile?region=" + region.toString() + "&realm=" + URLEncoder.encode(realm, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8") +"&fields=mythic_plus_best_runs%3Aall";
            URL url = new URL(query);
            URLConnection uc = url.openConnection();
            uc.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            InputStream in = uc.getInputStream();
            String encoding = uc.getContentEncoding();
            // When the connection reports no encoding, the body is read as UTF-8.
            encoding = encoding == null ? "UTF-8" : encoding;

            // sections[0] holds the character fields that come before the profile_url key, and
            // sections[1] holds everything after it, including the run array.
            sections = IOUtils.toString(in, encoding).split("profile_url");
            in.close();
            // Fields are chosen by index, so the key order in the response must stay fixed; for
            // example, index 3 is the spec, 6 the faction and 10 the region.
            String[] charInfo = sections[0].split(",");

            System.out.println(charInfo[0]);
            // These locals hide the name, region and realm fields, so the character is built from
            // the values the response returns, not from the ones that were queried.
            String name = getValLast(charInfo[0]);
            String race = getValLast(charInfo[1]);
            String classs = getValLast(charInfo[2]);
            String spec = getValLast(charInfo[3]);
            String faction = getValLast(charInfo[6]);
            // getVal cuts at the first colon, so an image address that contains its own colon
            // stays whole; getValLast would keep only the part after the last colon.
            String image = getVal(charInfo[9]);
            String region = getValLast(charInfo[10]).toUpperCase();
            String realm = getValLast(charInfo[11]);


            // Any faction text other than "horde", compared without case, maps to ALLIANCE.
            Faction factionx = Faction.ALLIANCE;
            if (faction.equalsIgnoreCase("horde"))
                factionx = Faction.HORDE;

            Specialization specialization = null;
            System.out.println(spec);
            System.out.println(classs);
            // Specializations are matched on the full name "spec class", for example spec "Frost"
            // and class "Mage" against "Frost Mage"; the field stays null when nothing matches.
            for (Specialization specx : Specialization.SPECIALIZATIONS) {
                if (specx.getName().equals(spec + " " + classs)) {
                    specialization = specx;
                    break;
                }
            }
            Characterr2 charr = new Characterr2(name, race, specialization, factionx, image, Region.valueOf(region), realm);
            playerRuns = new PlayerRuns(charr, new ArrayList<Run2>());
        } catch (MalformedURLException e) {
            return playerRuns;
        } catch (IOException e) {
            return playerRuns;
        }


        try {
            // Moves the start to the first "{", which opens the first run; if there is no "{",
            // indexOf gives -1, substring throws, and the character comes back with no runs.
            sections[1] = sections[1].substring(sections[1].indexOf("{"));
        } catch (StringIndexOutOfBoundsException e) {
            return playerRuns;
        }
        // Runs are split apart on "},", and each run's fields are read by comma position: 2 is the
        // level, 4 the clear time, 5 the upgrades, 6 the dungeon id and 7 the score.
        String dungs[] = sections[1].split("\\},");
        List<Run2> theRuns = new ArrayList<>();
        for (String dt : dungs) {
            String[] ripoff = dt.split(",");
            String dungeonID = getValLast(ripoff[6]);
            String level = getValLast(ripoff[2]);
            String cleatTime = getValLast(ripoff[4]);
            String upgrades = getValLast(ripoff[5]);
            String score = getValLast(ripoff[7]);

            // A dungeon id that matches no entry in DUNGEONS falls back to BLACK_ROOK_HOLD.
            Dungeon dungeonS = Dungeon.BLACK_ROOK_HOLD;
            for (Dungeon dungeon : Dungeon.DUNGEONS) {
                if (dungeon.getId().equals(dungeonID)) {
                    dungeonS = dungeon;
                    break;
                }
            }

            // Non-numeric text in any of these positions throws NumberFormatException, which is
            // not caught here.
            theRuns.add(new Run2(dungeonS, Integer.parseInt(level), Integer.parseInt(upgrades), Integer.parseInt(cleatTime), Double.parseDouble(score)));
        }
        // Replaces the empty list the PlayerRuns was built with.
        playerRuns.setRuns2(theRuns);
        return playerRuns;
    }
}
