/*
 * Queries the mythic-plus runs listing for one season, region, dungeon and affix set, and keeps
 * the runs whose roster covers the requested specializations. find first drops whole run texts
 * through a quick text search for each spec (filtrar). It then cuts each remaining run into header
 * fields and player fields by position, builds Player objects, and keeps the run only if
 * specExists holds for all four roles. A specialization whose id is "0" matches any run. Any
 * exception is printed, and the runs collected up to that point are returned.
 */
package parser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import model.Affix;
import model.Characterr;
import model.Classs;
import model.Dungeon;
import model.Player;
import model.Realm;
import model.Region;
import model.Run;
import model.Specialization;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class RaiderioParser {
    /**
     * Used both in the request ("season-" prefix) and stored on every Run built.
     */
    private String season;
    private Region region;
    private Dungeon dungeon;
    private String affixes;

    public RaiderioParser(String season, Region region, Dungeon dungeon, String affixes) {
        this.season = season;
        this.region = region;
        this.dungeon = dungeon;
        this.affixes = affixes;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public Region getRegion() {
        return region;
    }

    public String getAffixes() {
        return affixes;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Dungeon getDungeon() {
        return dungeon;
    }

    public void setDungeon(Dungeon dungeon) {
        this.dungeon = dungeon;
    }

    public void setAffixes(String affixes) {
        this.affixes = affixes;
    }

    public List<Run> find(Specialization tankSpecialization, Specialization healerSpecialization, Specialization dpsSpecialization, Specialization dps2Specialization) {
        ArrayList<Run> runs = new ArrayList<>();

        // Builds the dungeon slug: lowercase, spaces become hyphens, and apostrophes and the
        // Unicode replacement character are removed, so "Black Rook Hold" becomes
        // "black-rook-hold".
        String dungeonslug = dungeon.getName().toLowerCase().replaceAll(" ", "-").replaceAll("\ufffd|'", "");
        try {
            URL url = new URL(System.getProperty("raiderio.url", "https://raider.io") + "/api/v1/mythic-plus/runs?season=season-" + season + "&region=" + region + "&dungeon=" + dungeonslug + "&affixes=" + affixes);
            URLConnection uc = url.openConnection();
            uc.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            InputStream in = uc.getInputStream();
            String encoding = uc.getContentEncoding();
            encoding = encoding == null ? "UTF-8" : encoding;
            String body = IOUtils.toString(in, encoding);
            in.close();

            //Filtramos las corridas que no tienen a la spec especificada
            List<String> items = new LinkedList<String>(Arrays.asList(body.substring(StringUtils.ordinalIndexOf(body, "[", 1) + 2, StringUtils.lastOrdinalIndexOf(body, "]", 1)).split(Pattern.quote("}},{"))));
            // Each call gets a fresh iterator over the same list, so the four filters apply in
            // turn and each drops only runs that lack its own spec.
            filtrar(items.listIterator(), healerSpecialization);
            filtrar(items.listIterator(), tankSpecialization);
            filtrar(items.listIterator(), dps2Specialization);
            filtrar(items.listIterator(), dpsSpecialization);

            for (String runText : items) {
                //Obtener los datos de la corrida
                String header = runText.substring(0, StringUtils.ordinalIndexOf(runText, "[", 2));
                String[] runData = header.split(",");
                //Obtener los datos de cada jugador
                ArrayList<Player> players = new ArrayList<>();
                ArrayList<Affix> affixes = new ArrayList<>();
                // Field 14 keeps only its first 19 characters, the date and time part, with the T
                // turned into a space. The affix list passed in is new and empty. The players list
                // is filled in afterwards through the same reference.
                Run newRun = new Run(getVal(runData[8]), getVal(runData[0]), season, getVal(runData[14]).substring(0, 19).replace("T", " "), Integer.parseInt(getVal(runData[12])), Double.parseDouble(getVal(runData[1])), Integer.parseInt(getVal(runData[11])), region, dungeon, players, affixes);
                // Cuts the roster from just after the second "[{" to the last "]" and splits it on
                // "},{" into one string per player.
                for (String playerText : Arrays.asList(runText.substring(StringUtils.ordinalIndexOf(runText, "[", 2) + 2, StringUtils.lastOrdinalIndexOf(runText, "]", 1)).split(Pattern.quote("},{")))) {
                    String output = playerText;
                    // Drops the oldCharacter part so that its extra commas cannot shift the field
                    // positions that follow.
                    if (playerText.contains(",\"oldCharacter\"")) {
                        output = output.substring(0, playerText.indexOf(",\"oldCharacter\""));
                    }
                    String[] characterData = output.split(",");
                    Classs playerClasss = null;
                //Obtener la clase del player
                    for (Classs classs : Classs.CLASSES) {
                        if (classs.getId().equals(getValLast(characterData[3]))) {
                            playerClasss = classs;
                            break;
                        }
                    }
                    // A player whose class id is not in CLASSES is left out of the roster rather
                    // than failing the run.
                    if (playerClasss == null)
                        continue;
                    Specialization playerSpecialization = null;
                //Igualar tambien specialization
                    for (Specialization specialization : Specialization.SPECIALIZATIONS) {
                        if (specialization.getId().equals(getValLast(characterData[10]))) {
                            playerSpecialization = specialization;
                            break;
                        }
                    }
                    if (playerSpecialization == null)
                        continue;
                    // The name comes from field 0 through getValLast, and the realm from fields 14
                    // and 15 paired with the parser's region.
                    Player player = new Player(new Characterr(getValLast(characterData[0]), getVal(characterData[2]), playerClasss, null, new Realm(getVal(characterData[14]), getVal(characterData[15]), region)), playerSpecialization);
                    players.add(player);
                }
                // Each check passes when its spec is a "0" wildcard or when some player in the
                // roster has that exact specialization.
                boolean tankAceptado = specExists(players, tankSpecialization);
                boolean healerAceptado = specExists(players, healerSpecialization);
                boolean dpsAceptado = specExists(players, dpsSpecialization);
                boolean dps2Aceptado = specExists(players, dps2Specialization);
                if (tankAceptado && healerAceptado && dps2Aceptado && dpsAceptado) {
                    newRun.setPlayers(players);
                    runs.add(newRun);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return runs;
    }
    /**
     * Returns true at once for an id of "0"; otherwise returns true only if some player's
     * specialization equals the target.
     */
    private boolean specExists(List<Player> players, Specialization specialization){
        boolean valid = true;
        if(!specialization.getId().equals("0")) {
            valid = false;
            for (Player player : players) {
                if (player.getSpecialization().equals(specialization)) {
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }
    private boolean isIn(String source, Specialization specialization){
        // A null target matches everything. The spec name must contain a space, and the word
        // before it is searched for after an opening quote, so "Beast" finds "Beast Mastery".
        return specialization == null ? true : source.contains("\"" + specialization.getName().substring(0, specialization.getName().indexOf(" ")));
    }
    /**
     * Consumes the iterator to its end and removes each run text that does not mention the target;
     * a null target or one with id "0" leaves the list unchanged.
     */
    private void filtrar(ListIterator<String> iterator, Specialization target){
        if(target != null) {
            if (!target.getId().equals("0")) {
                while (iterator.hasNext()) {
                    if (!isIn(iterator.next(), target)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private String getVal(String text) {
        return text.substring(text.indexOf(":") + 1).replaceAll("\"", "");
    }
    private String getValLast(String text) {
        return (text.substring(text.lastIndexOf(":") + 1).replaceAll("\"|\\}", ""));
    }
}
