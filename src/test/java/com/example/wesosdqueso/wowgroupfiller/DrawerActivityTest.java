package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void startsOnCharacterFinderAndStartsClipboard() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Character Finder", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof FragmentCharacterInfo);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Clipboard.class.getName(), service.getComponent().getClassName());
    }
}
