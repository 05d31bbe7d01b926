package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentCharacterInfoTest {
    private DrawerActivity activity;
    private AutoCompleteTextView realm;
    private AutoCompleteTextView name;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        realm = activity.findViewById(R.id.txtFinderRealm);
        name = activity.findViewById(R.id.txtFinderName);
    }

    private void region(int position) {
        ((Spinner) activity.findViewById(R.id.spnFinderRegion)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearButtonsEmptyAndFocusTheirField() {
        realm.setText("Kazzak");
        name.setText("Somebody");
        activity.findViewById(R.id.btnFinderRealm).performClick();
        assertEquals("", realm.getText().toString());
        assertTrue(realm.isFocused());
        assertEquals("Somebody", name.getText().toString());

        activity.findViewById(R.id.btnFinderName).performClick();
        assertEquals("", name.getText().toString());
        assertTrue(name.isFocused());
    }

    @Test
    public void copiedTextIsPastedIntoTheFocusedField() {
        Robolectric.buildService(Clipboard.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        name.requestFocus();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "just some words"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("just some words", name.getText().toString());
        assertEquals("", realm.getText().toString());
        assertEquals("CHARACTER NOT FOUND", ShadowToast.getTextOfLatestToast());

        realm.requestFocus();
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "other words"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other words", realm.getText().toString());
    }

    @Test
    public void enterInRealmCompletesTheFirstRealmOfTheRegionStartingWithTheText() {
        region(1);
        realm.setText("tw");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Twilight's Hammer", realm.getText().toString());

        region(0);
        realm.setText("mal");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Mal'Ganis", realm.getText().toString());

        realm.setText("nowhere");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("nowhere", realm.getText().toString());
    }

    @Test
    public void closingTheDropdownKeepsOnlyAnExactRealm() {
        region(1);
        realm.requestFocus();
        realm.setText("kazzak");
        realm.showDropDown();
        realm.dismissDropDown();
        assertEquals("", realm.getText().toString());

        realm.setText("Kazzak");
        realm.showDropDown();
        realm.dismissDropDown();
        assertEquals("Kazzak", realm.getText().toString());
        assertTrue(name.isFocused());
    }
}
