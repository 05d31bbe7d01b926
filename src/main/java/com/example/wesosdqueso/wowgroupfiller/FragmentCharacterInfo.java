/*
 * Looks up one character's best runs, and opens a logs page for it, from either a realm and a name
 * typed into two auto-complete fields with a region spinner, or a raider.io character link typed
 * or pasted into either field. A search swaps its button for a progress bar and hands this
 * fragment to a TaskCharacter or TaskWarcraftLogs. The public methods loadBestRuns,
 * errorPlayerRuns, openWarcraftLogs and errorLogs put the button back. The region spinner picks
 * which realm list fills the realms array, which the realm field's completion, Enter and dismiss
 * handlers test against. Focus moving between the two fields swaps which paste action is
 * registered with Clipboard.
 */
package com.example.wesosdqueso.wowgroupfiller;

import adapters.AdapterBestRuns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import model.Characterr2;
import model.PlayerRuns;
import model.Region;
import model.Run2;

import parser.RaiderioCharacterParser;

import tasks.TaskCharacter;
import tasks.TaskWarcraftLogs;

public class FragmentCharacterInfo extends Fragment {
    /**
     * Set in onViewCreated from getActivity(). initFields and every handler read it, so none of
     * them may run before that.
     */
    private DrawerActivity activity;

    private AutoCompleteTextView txtFinderRealm;
    private AutoCompleteTextView txtFinderName;

    ListView lstRuns;
    ImageView imgFinderCharacter;
    TextView lblFinderScore;
    TextView lblFinderRegionRealm;
    TextView lblFinderName;
    TextView lblFinderClass;
    TextView lblFinderSpec;
    InputMethodManager inputMethodManager;

    private Button btnFinderRealm;
    private Button btnFinderName;
    private Button btnCheckRuns;
    private Button btnSearchLogs;

    private ProgressBar progressBarWarcraftLogs;
    private ProgressBar progressBarPlayerRuns;

    private Spinner spnFinderRegion;
    private PlayerRuns playerRuns = null;

    /**
     * Registered with Clipboard at start and whenever the realm field gains focus. It always
     * writes the pasted text into the realm field first, then searches only if the text is a link.
     */
    PasteAction realmPasteAction = new PasteAction() {
        @Override
        public void paste(String value) {
            txtFinderRealm.setText(value);
            // Only raider.io character links start a search. The path after "/characters/" needs
            // at least region, realm and name: "eu/aa-bb/cc" splits to ["eu","aa-bb","cc"]. A
            // shorter link and any other pasted text go straight to errorPlayerRuns(false).
            if (value.startsWith("https://raider.io/characters/")) {
                // 12 is the length of "/characters/"; the rest is region/realm/name
                String arrayCharacters[] = value.substring(value.indexOf("/characters/") + 12).split("/");
                if (arrayCharacters.length < 3)
                    errorPlayerRuns(false);
                else
                    launchMythicsTask(arrayCharacters[2], arrayCharacters[1], arrayCharacters[0].toUpperCase());
            } else {
                errorPlayerRuns(false);
            }
        }
    };

    /**
     * Same link handling as realmPasteAction, but it writes into the name field and is registered
     * while that field has focus. Plain pasted text, even a valid name, is not searched and shows
     * the not-found toast.
     */
    PasteAction namePasteAction = new PasteAction() {
        @Override
        public void paste(String value) {
            txtFinderName.setText(value);
            if (value.startsWith("https://raider.io/characters/")) {
                String arrayCharacters[] = value.substring(value.indexOf("/characters/") + 12).split("/");
                if (arrayCharacters.length < 3)
                    errorPlayerRuns(false);
                else
                    launchMythicsTask(arrayCharacters[2], arrayCharacters[1], arrayCharacters[0].toUpperCase());
            } else {
                errorPlayerRuns(false);
            }
        }
    };

    /**
     * Realm names of the region chosen in the spinner. It is empty until the first selection, so
     * before then the Enter handler matches nothing and the dismiss handler clears any text.
     */
    String[] realms = new String[0];

    /**
     * Looks views up through the activity rather than through the fragment's own view. It
     * therefore needs activity assigned first, and it finds these ids anywhere in the activity's
     * hierarchy.
     */
    private void initFields() {
        lstRuns = (ListView) activity.findViewById(R.id.lstBestRuns);
        spnFinderRegion = (Spinner) activity.findViewById(R.id.spnFinderRegion);
        txtFinderRealm = (AutoCompleteTextView) activity.findViewById(R.id.txtFinderRealm);
        txtFinderName = (AutoCompleteTextView) activity.findViewById(R.id.txtFinderName);
        progressBarWarcraftLogs = (ProgressBar) activity.findViewById(R.id.progressWarcraftLogs);
        progressBarPlayerRuns = (ProgressBar) activity.findViewById(R.id.progressPlayerRuns);
        btnFinderRealm = (Button) activity.findViewById(R.id.btnFinderRealm);
        btnFinderName = (Button) activity.findViewById(R.id.btnFinderName);
        btnCheckRuns = (Button) activity.findViewById(R.id.btnCheckRuns);
        btnSearchLogs = (Button) activity.findViewById(R.id.btnSearchLogs);
        imgFinderCharacter = (ImageView) activity.findViewById(R.id.imgFinderCharacter);
        lblFinderClass = (TextView) activity.findViewById(R.id.lblFinderClass);
        lblFinderName = (TextView) activity.findViewById(R.id.lblFinderName);
        lblFinderScore = (TextView) activity.findViewById(R.id.lblFInderScore);
        lblFinderRegionRealm = (TextView) activity.findViewById(R.id.lblFinderRegionRealm);
        lblFinderSpec = (TextView) activity.findViewById(R.id.lblFinderSpec);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_character_finder,  container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initFields, which reads this field.
        activity = (DrawerActivity) getActivity();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        initFields();

        progressBarWarcraftLogs.setVisibility(View.GONE);

        progressBarPlayerRuns.setVisibility(View.GONE);

        // A link is searched at once. Other text is treated as a case-insensitive realm prefix:
        // the first realm in list order that starts with it replaces the text, focus moves to the
        // name field, and false is returned so the default action still runs. An empty field picks
        // the first realm, because every string starts with an empty prefix. With no match the
        // handler returns true and consumes the action.
        txtFinderRealm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = txtFinderRealm.getText().toString();
                if (text.startsWith("https://raider.io/characters/")) {
                    String arrayCharacters[] = text.substring(text.indexOf("/characters/") + 12).split("/");
                    if (arrayCharacters.length < 3)
                        errorPlayerRuns(false);
                    else
                        launchMythicsTask(arrayCharacters[2], arrayCharacters[1], arrayCharacters[0].toUpperCase());
                    return true;
                }

                text = txtFinderRealm.getText().toString().toLowerCase();
                for (String k : realms) {
                    if (k.toLowerCase().startsWith(text)) {
                        txtFinderRealm.setText(k);
                        txtFinderName.requestFocus();
                        return false;
                    }
                }
                return true;
            }
        });
        // The realm field's action is registered first; the focus listeners below swap it as focus
        // moves between the two fields.
        Clipboard.setPasteAction(realmPasteAction);

        txtFinderName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    Clipboard.setPasteAction(namePasteAction);
            }
        });

        txtFinderRealm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    Clipboard.setPasteAction(realmPasteAction);
            }
        });

        // A link here is searched directly. Any other text runs startBestRuns with the typed realm
        // and name, and the handler returns false.
        txtFinderName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = txtFinderName.getText().toString();
                if (text.startsWith("https://raider.io/characters/")) {
                    String arrayCharacters[] = text.substring(text.indexOf("/characters/") + 12).split("/");
                    if (arrayCharacters.length < 3)
                        errorPlayerRuns(false);
                    else
                        launchMythicsTask(arrayCharacters[2], arrayCharacters[1], arrayCharacters[0].toUpperCase());
                    return true;
                } else {
                    startBestRuns();
                    return false;
                }
            }
        });

        // Clears the field, focuses it and forces the soft keyboard open; the name button below
        // does the same for its own field.
        btnFinderRealm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtFinderRealm.setText("");
                txtFinderRealm.requestFocus();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        btnFinderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtFinderName.setText("");
                txtFinderName.requestFocus();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        // Position 0 loads US realms and position 1 loads EU realms; any other position keeps the
        // previous array. The completion adapter is rebuilt on every selection so suggestions
        // follow the region.
        spnFinderRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                switch (position) {
                    case 0:
                        realms = getResources().getStringArray(R.array.us_realms);
                        break;
                    case 1:
                        realms = getResources().getStringArray(R.array.eu_realms);
                        break;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, realms);
                txtFinderRealm.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // When the suggestion popup closes, the text is kept, and focus moves to the name field,
        // only if it equals a realm exactly, including case. Anything else, such as a partial or
        // differently cased name, is wiped.
        txtFinderRealm.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
                String text = txtFinderRealm.getText().toString();
                boolean encontrado = false;
                for (String k : realms) {
                    if (text.equals(k)) {
                        txtFinderName.requestFocus();
                        encontrado = true;
                        break;
                    }
                }
                if (!encontrado)
                    txtFinderRealm.setText("");
            }
        });

        btnSearchLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseWarcraftLogs();
            }
        });

        btnCheckRuns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBestRuns();
            }
        });

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs a realm: an empty realm field only takes focus back. The name is not checked, so an
     * empty name is still sent.
     */
    private void startBestRuns() {
        if (txtFinderRealm.getText().toString().length()<1) {
            txtFinderRealm.requestFocus();
        } else {
            launchMythicsTask(txtFinderName.getText().toString(), txtFinderRealm.getText().toString(), getRegion());
        }
    }

    /**
     * Used for link segments. The region text must match a Region constant name: "eu", upper-cased
     * to "EU", gives Region.EU, while any other name makes valueOf throw IllegalArgumentException.
     */
    private void launchMythicsTask(String name, String server, String region) {
        launchMythicsTask(name, server, Region.valueOf(region));
    }

    /**
     * Hides the check button behind the progress bar until loadBestRuns or errorPlayerRuns
     * restores it. It then passes this fragment and a RaiderioCharacterParser for name, server and
     * region to a new TaskCharacter.
     */
    private void launchMythicsTask(String name, String server, Region region) {
        progressBarPlayerRuns.setVisibility(View.VISIBLE);
        btnCheckRuns.setVisibility(View.GONE);
        new TaskCharacter(this, new RaiderioCharacterParser(name, server, region)).execute();
    }

    /**
     * Fills the header from the result's character, keeps the result in playerRuns and lists its
     * runs. The score shown is the sum of every run's score.
     */
    public void loadBestRuns(PlayerRuns playerRuns) {
        this.playerRuns = playerRuns;
        Characterr2 charr = playerRuns.getCharacterr2();
        lblFinderName.setText(charr.getName());
        lblFinderRegionRealm.setText(charr.getRegion().toString() + " " + charr.getRealm());
        lblFinderClass.setText(charr.getRace());
        // Any exception while setting the spec name or its class colour is printed and skipped, so
        // the rest of the view still fills.
        try {
            lblFinderSpec.setText(charr.getSpecialization().getName());
            lblFinderSpec.setTextColor(Color.parseColor(charr.getSpecialization().getClasss().getColor()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        imgFinderCharacter.setImageBitmap(charr.getImage());
        double total = 0;


        for (Run2 r : playerRuns.getRuns2()) {
            total += r.getScore();
        }


        // Horde gets red and Alliance light blue; any other faction leaves both labels' earlier
        // colours in place.
        switch (charr.getFaction()) {
            case HORDE:
                lblFinderName.setTextColor(Color.RED);
                lblFinderClass.setTextColor(Color.RED);
                break;
            case ALLIANCE:
                lblFinderName.setTextColor(Color.parseColor("#6699FF"));
                lblFinderClass.setTextColor(Color.parseColor("#6699FF"));
                break;
        }

        // The sum is truncated, not rounded: 3650.7 shows as 3650.
        lblFinderScore.setText(String.valueOf((int)total));
        // Takes the first threshold the sum reaches, checking from 6000 down: 3650.7 reaches 3600
        // and gets #E25758. Sums from 1800 up to just under 2200 share one band, and anything
        // below 600 stays white.
        String color = "#ffffff";
        if (total >= 6000.0) {
            color = "#FEE17E";
        } else if (total >= 5500.0) {
            color = "#D09D44";
        } else if (total >= 5000.0) {
            color = "#FAA518";
        } else if (total >= 4500.0) {
            color = "#FA8A01";
        } else if (total >= 4000.0) {
            color = "#F87B01";
        } else if (total >= 3800.0) {
            color = "#F96A0A";
        } else if (total >= 3600.0) {
            color = "#E25758";
        } else if (total >= 3400.0) {
            color = "#D0468C";
        } else if (total >= 3200.0) {
            color = "#E437E3";
        } else if (total >= 3000.0) {
            color = "#B919F8";
        } else if (total >= 2800.0) {
            color = "#9D36FF";
        } else if (total >= 2600.0) {
            color = "#5A3EC3";
        } else if (total >= 2400.0) {
            color = "#415BF8";
        } else if (total >= 2200.0) {
            color = "#0567D1";
        } else if (total >= 1800.0) {
            color = "#069BC6";
        } else if (total >= 1600.0) {
            color = "#04B889";
        } else if (total >= 1400.0) {
            color = "#03C846";
        } else if (total >= 1200.0) {
            color = "#04E602";
        } else if (total >= 1000.0) {
            color = "#05FF03";
        } else if (total >= 900.0) {
            color = "#05FF03";
        } else if (total >= 800.0) {
            color = "#15FF49";
        } else if (total >= 700.0) {
            color = "#86F78D";
        } else if (total >= 600.0) {
            color = "#ADDEAE";
        }


        lblFinderRegionRealm.setTextColor(Color.WHITE);
        lblFinderScore.setTextColor(Color.parseColor(color));

        // The button and progress bar are restored only after the list is set. Then false is
        // passed to the activity's showSystemEditor.
        lstRuns.setAdapter(new AdapterBestRuns(playerRuns.getRuns2(), activity));
        progressBarPlayerRuns.setVisibility(View.GONE);
        btnCheckRuns.setVisibility(View.VISIBLE);
        activity.showSystemEditor(false);
    }

    /**
     * Ends a character search with the same not-found toast whatever the cause, including a link
     * too short to split. showKeyboard goes straight to showSystemEditor.
     */
    public void errorPlayerRuns(boolean showKeyboard) {
        progressBarPlayerRuns.setVisibility(View.GONE);
        btnCheckRuns.setVisibility(View.VISIBLE);
        activity.showSystemEditor(showKeyboard);
        Toast.makeText(getActivity(), "CHARACTER NOT FOUND", Toast.LENGTH_SHORT).show();
    }

    private void parseWarcraftLogs() {
        String realm = txtFinderRealm.getText().toString();
        String charr = txtFinderName.getText().toString();
        // The base URL comes from the system property warcraftlogs.url when it is set, and from
        // the default site otherwise.
        String logs = System.getProperty("warcraftlogs.url", "https://www.warcraftlogs.com");
        String url;
        // A link in the realm field wins over one in the name field. Link segments go into the URL
        // as region/realm/name, with only the region upper-cased; a link without all three shows
        // errorLogs.
        if (realm.startsWith("https://raider.io/characters/")) {
            String arrayCharacters[] = realm.substring(realm.indexOf("/characters/") + 12).split("/");
            if (arrayCharacters.length < 3) {
                errorLogs();
                return;
            }
            url = logs + "/character/" + arrayCharacters[0].toUpperCase() + "/" + arrayCharacters[1] + "/" + arrayCharacters[2];
        } else if (charr.startsWith("https://raider.io/characters/")) {
            String arrayCharacters[] = charr.substring(charr.indexOf("/characters/") + 12).split("/");
            if (arrayCharacters.length < 3) {
                errorLogs();
                return;
            }
            url = logs + "/character/" + arrayCharacters[0].toUpperCase() + "/" + arrayCharacters[1] + "/" + arrayCharacters[2];
        } else {
            // Typed realms lose their hyphens, unlike link segments. Realm "aa-bb" and name "cc"
            // with US selected give base + "/character/US/aabb/cc", with the region taken from
            // getRegion.
            realm = txtFinderRealm.getText().toString().replaceAll("-", "");
            charr = txtFinderName.getText().toString();
            String region = getRegion().toString();
            url = logs + "/character/" + region + "/" + realm + "/" + charr;
        }
        // The logs button stays hidden until openWarcraftLogs or errorLogs restores it.
        progressBarWarcraftLogs.setVisibility(View.VISIBLE);
        btnSearchLogs.setVisibility(View.GONE);

        new TaskWarcraftLogs(this, url).execute();
    }

    public void errorLogs() {
        progressBarWarcraftLogs.setVisibility(View.GONE);
        btnSearchLogs.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), "CHARACTER NOT FOUND", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the URL with an ACTION_VIEW intent, then puts the logs button back and hides the
     * progress bar.
     */
    public void openWarcraftLogs(String url) {
        Uri uri = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(myIntent);
        progressBarWarcraftLogs.setVisibility(View.GONE);
        btnSearchLogs.setVisibility(View.VISIBLE);
    }

    /**
     * Maps spinner position 0 to US and 1 to EU. Any other position, including none selected,
     * yields null.
     */
    private Region getRegion() {
        Region r = null;
        switch (spnFinderRegion.getSelectedItemPosition()) {
            case 0:
                r = Region.US;
                break;
            case 1:
                r = Region.EU;
                break;
        }

        return r;
    }

    /**
     * Checks the clicked view within its parent group. The view's parent must be a RadioGroup, or
     * the cast throws ClassCastException.
     */
    public void onToggle(View view) {
        ((RadioGroup) view.getParent()).check(view.getId());
    }
}
