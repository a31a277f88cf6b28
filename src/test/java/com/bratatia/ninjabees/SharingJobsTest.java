/*
 * Robolectric tests, in landscape, that drive the running game through the sharing flow of levels
 * made in the Dojo, against the server from the rule. Each test starts at the main menu, inserts
 * its own levels into the repository, opens the Dojo and taps tile, Share and a method button. The
 * helpers register users and fetch levels straight through the agents, blocking on an
 * AtomicReference until a listener fills it. Dialog messages are caught by comparing the latest
 * AlertDialog object before and after an action.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratatia.ninjabees.agents.LevelFetchAgent;
import com.bratatia.ninjabees.agents.LevelFetchListener;
import com.bratatia.ninjabees.agents.RegistrationListener;
import com.bratatia.ninjabees.agents.UserRegistrar;
import com.bratatia.ninjabees.storage.Level;

import gameserver.GameServer;

import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first share asks for a user name; an own level is shared to the website, Facebook or e-mail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SharingJobsTest {
    private GameDriver game;

    @Rule
    public final ExternalResource server = GameDriver.server();

    @Before
    public void start() throws Exception {
        game = GameDriver.startToMainMenu();
    }

    /**
     * Spins the game loop until a listener has stored something, failing the test if nothing comes
     * within the limit of 10 passed to runUntil; listeners must therefore never store null.
     */
    private <T> T await(AtomicReference<T> answer) {
        assertTrue(game.runUntil(() -> answer.get() != null, 10));
        return answer.get();
    }

    /**
     * Success maps to "registered", onFailure to "failed" and onError to the server's own message,
     * so callers assert on that text directly.
     */
    private String register(String name, String guid) {
        AtomicReference<String> answer = new AtomicReference<>();
        new UserRegistrar(name, guid, new RegistrationListener() {
            public void onSuccess(String n) { answer.set("registered"); }
            public void onError(String message) { answer.set(message); }
            public void onFailure() { answer.set("failed"); }
        }).start();
        return await(answer);
    }

    /** The level the server gives for a hash, or "failed". */
    private String fetch(String hash) {
        AtomicReference<String> answer = new AtomicReference<>();
        new LevelFetchAgent(hash, new LevelFetchListener() {
            public void onFailure() { answer.set("failed"); }
            public void onSuccess(String xml) { answer.set(xml); }
        }).start();
        return await(answer);
    }

    /** A level made in the Dojo. */
    private Level dojoLevel(String sprite) {
        String xml = "<level name=\"Mine\" description=\"d\" width=\"1600\" height=\"480\"><sprite name=\"" + sprite
                + "\" x=\"900\" y=\"300\" rotation=\"0\" zorder=\"5\"/></level>";
        // A random guid gives each call its own row, even when two calls build the same xml.
        Level level = new Level(UUID.randomUUID().toString(), xml, 0, 0, false);
        game.activity.gameManager.levelRepository.insertLevel(level);
        // Linking the level to the Dojo world is what puts its tile in the Dojo's item layer,
        // which share searches.
        game.activity.gameManager.levelRepository.addLevelToWorld(level.guid, game.activity.dojoWorld.guid);
        return level;
    }

    /** In the Dojo: the level's tile, Share, then the share method's button. */
    private void share(Level level, String method) {
        LevelSelectScene2 dojo = game.activity.dojoScene;
        ClearableLevelTile tile = null;
        // Walks the children by index; non-tile children and tiles of other levels are skipped,
        // and Level.equals decides the match.
        for (int i = 0; tile == null; i++) {
            org.andengine.c.c_2 child = dojo.itemLayer.getChildByIndex(i);
            LevelSelection selection = child instanceof ClearableLevelTile ? GameDriver.field(child, "selection") : null;
            if (selection != null && selection.level.equals(level)) tile = (ClearableLevelTile) child;
        }
        // After selecting the tile the game runs 1.2 before the share button is tapped.
        game.tapShape(tile, false);
        game.run(1.2f);
        game.tapShape(GameDriver.field(dojo.r(), "shareButton"), true);
        game.run(1f);
        // The share menu must be up before the method's button field is read from it.
        assertTrue(dojo.r() instanceof ShareMenuScene);
        game.tapShape(GameDriver.field(dojo.r(), method), true);
        game.run(1f);
    }

    /**
     * The check is by identity, so a dialog already on screen before the action cannot count as
     * the new one.
     */
    private String messageAfter(Runnable action) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        assertTrue(game.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Types a name into the user name dialog and presses OK; the inline error, or null once the dialog closed. */
    private String enterName(AlertDialog dialog, String name) {
        ((EditText) dialog.findViewById(ViewIds.userNameInput)).setText(name);
        TextView error = dialog.findViewById(ViewIds.errorText);
        // Cleared so that an error left from the previous attempt cannot satisfy the wait below.
        error.setText("");
        dialog.findViewById(ViewIds.okButton).performClick();
        assertTrue(game.runUntil(() -> !dialog.isShowing() || error.getText().length() > 0, 10));
        return dialog.isShowing() ? error.getText().toString() : null;
    }

    @Test
    public void theFirstShareRegistersAFreeUserNameAndRefusesAnEmptyOrTakenOne() {
        Level level = dojoLevel("enemy-samurai-frog");
        // The name is registered with a capital first, so the later lowercase "taken" shows that
        // the check ignores case.
        assertEquals("registered", register("Taken", UUID.randomUUID().toString()));
        game.openDojo();
        share(level, "webButton");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof RegistrationDialog);
        assertEquals(View.GONE, dialog.findViewById(ViewIds.errorContainer).getVisibility());

        assertEquals("Please enter a user name.", enterName(dialog, ""));
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.errorContainer).getVisibility());
        assertEquals("That user name is already taken, please choose another.", enterName(dialog, "taken"));
        // Refused names leave no stored user name.
        assertNull(game.activity.settings.getUserName());
        // An accepted name both closes the dialog, so enterName returns null, and raises a
        // separate success dialog.
        assertEquals("User registration successful", messageAfter(() -> assertNull(enterName(dialog, "Buzz"))));
        assertEquals("Buzz", game.activity.settings.getUserName());
        // The same name in another case under a new guid is refused, so it really reached the
        // server.
        assertEquals("That user name is already taken, please choose another.", register("buzz", UUID.randomUUID().toString()));
        // and the share goes on
        assertEquals("Level successfully shared on the Ninja Bees website.", messageAfter(() -> { }));
    }

    @Test
    public void aLevelIsUploadedOnceWithItsPreviewThenPostedOrMailedAndOneWithoutEnemyIsRefused() throws Exception {
        // A stored user name means no registration dialog comes between the taps and the upload
        // checks below.
        game.activity.settings.setUserName("Buzz");
        Level level = dojoLevel("enemy-samurai-frog");
        Level noEnemy = dojoLevel("block_ice_32x32");
        game.openDojo();
        assertEquals("Each level must contain at least one enemy. Please fix and try again..",
                messageAfter(() -> share(noEnemy, "webButton")));
        // The refused level never reached the server: its hash fetches nothing.
        assertEquals("failed", fetch(noEnemy.getXmlHash()));

        assertEquals("Level successfully shared on the Ninja Bees website.", messageAfter(() -> share(level, "webButton")));
        String hash = level.getXmlHash();
        assertEquals(level.xml, fetch(hash));
        // The preview is published under the same hash as the level; 400 pixels is the expected
        // width.
        Bitmap preview = BitmapFactory.decodeStream(new URL("http://levelshare.example/sharedLevels/images/" + hash + ".png").openStream());
        assertEquals(400, preview.getWidth());
        assertTrue(game.activity.gameManager.levelRepository.isRegistered(level));

        GameServer.stop(); // a shared level is not uploaded again
        // With the server stopped, the "already shared" answer and both links must come from local
        // state; the finally restarts it even when an assertion fails.
        try {
            assertEquals("Level already shared on the Ninja Bees website.", messageAfter(() -> share(level, "webButton")));
            share(level, "facebookButton");
            Intent post = shadowOf(game.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, post.getAction());
            // The view intent's u query parameter carries the level page link built from the same
            // hash.
            assertEquals("http://levelshare.example/search.php?search=showLevel&hash=" + hash, post.getData().getQueryParameter("u"));
            share(level, "emailButton");
            // The started intent holds the send intent in its EXTRA_INTENT extra, so it is
            // unpacked first.
            Intent mail = shadowOf(game.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("hash=" + hash));
        } finally {
            GameServer.start();
        }
    }
}
