package com.bratatia.ninjabees.agents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.ninjabees.DeviceInfo;
import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;
import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online jobs through the game's own agents, against the server stand-in on 127.0.0.1:80. */
@RunWith(RobolectricTestRunner.class)
public class OnlineAgentsTest {
    private static final String USER = UUID.randomUUID().toString();

    @Before
    public void startServer() throws Exception {
        GameServer.start(null);
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /** Runs the main Looper (where the agents call back) until an answer came, at most 10 s. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
        return answer.get();
    }

    private static String xml(String title) {
        return "<level name=\"" + title + "\" description=\"Knock the frogs off\" familyId=\"fam-1\" width=\"1600\" height=\"480\">"
                + "<sprite name=\"enemy-samurai-frog\" x=\"900\" y=\"300\" rotation=\"0\" zorder=\"5\"/></level>";
    }

    /** Job 44's upload, with the arguments in the order NinjaBeesActivity.uploadLevel passes them. */
    private static String upload(String title, Bitmap preview) throws InterruptedException {
        String hash = MathUtils.sha1(xml(title).getBytes());
        AtomicReference<String> answer = new AtomicReference<>();
        new LevelRegistrationAgent(preview, USER, title, hash, xml(title), "Knock the frogs off", new RegistrationCallback() {
            public void onSuccess(String name) { answer.set(name); }
            public void onFailure() { answer.set("failed"); }
        }).start();
        assertEquals(hash, await(answer));
        return hash;
    }

    private static String upload(String title) throws InterruptedException {
        return upload(title, Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888));
    }

    /** A page as the arena browser asks for it (page counted from 0 by the caller). */
    private static FetchLevelsResult page(String command, int page) throws InterruptedException {
        AtomicReference<FetchLevelsResult> answer = new AtomicReference<>();
        new ArenaPageAgent(command, page, new ArenaPageListener() {
            public void onFailure() { answer.set(new FetchLevelsResult()); }
            public void onSuccess(FetchLevelsResult result) { answer.set(result); }
        }).start();
        return await(answer);
    }

    private static List<String> hashes(FetchLevelsResult r) {
        List<String> h = new ArrayList<>();
        for (RemoteLevelData d : r.results) h.add(d.hash);
        return h;
    }

    private static String rate(boolean like, String hash, String user) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        new LevelRatingAgent(like, hash, user, new LevelRatingListener() {
            public void onFailure() { answer.set("failed"); }
            public void onSuccess(int likeCount, int dislikeCount) { answer.set(likeCount + " likes " + dislikeCount + " dislikes"); }
        }).start();
        return await(answer);
    }

    private static String registerUser(String name, String guid) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        new UserRegistrar(name, guid, new RegistrationListener() {
            public void onSuccess(String n) { answer.set("registered " + n); }
            public void onError(String message) { answer.set(message); }
            public void onFailure() { answer.set("failed"); }
        }).start();
        return await(answer);
    }

    private static String fetch(String hash) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        new LevelFetchAgent(hash, new LevelFetchListener() {
            public void onFailure() { answer.set("failed"); }
            public void onSuccess(String result) { answer.set(result); }
        }).start();
        return await(answer);
    }

    @Test // job 3
    public void deviceRegistrationSucceeds() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new DeviceRegistrationAgent(new DeviceInfo(RuntimeEnvironment.getApplication(), USER), new DeviceRegistrationListener() {
            public void onSuccess() { answer.set("registered"); }
            public void onFailure() { answer.set("failed"); }
        }).start();
        assertEquals("registered", await(answer));
    }

    @Test // job 43
    public void aFreeNameRegistersATakenOneGetsTheServersMessage() throws Exception {
        assertEquals("registered Buzz Master", registerUser("Buzz Master", USER));
        assertEquals("That user name is already taken, please choose another.", registerUser("buzz master", UUID.randomUUID().toString()));
    }

    @Test // job 44
    public void uploadedLevelWithPreviewIsListed() throws Exception {
        Bitmap preview = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        preview.eraseColor(0xff33aa55);
        String hash = upload("Bee Bridge", preview);
        RemoteLevelData listed = page("getNewest", 0).results.get(0);
        assertEquals(hash, listed.hash);
        assertEquals("Bee Bridge", listed.name);
        assertEquals(xml("Bee Bridge"), listed.data);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        preview.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertArrayEquals(png.toByteArray(), new URL("http://levelshare.example/sharedLevels/images/" + hash + ".png").openStream().readAllBytes());
    }

    @Test // job 47
    public void pagesComeInTheOrderAskedWithTheLevelXml() throws Exception {
        String a = upload("A"), b = upload("B"), c = upload("C");
        new LevelInstalledAgent(a).start();
        new LevelInstalledAgent(a).start();
        new LevelInstalledAgent(b).start();
        assertEquals("1 likes 0 dislikes", rate(true, c, USER));
        FetchLevelsResult newest = page("getNewest", 0);
        assertEquals(List.of(c, b, a), hashes(newest));
        assertEquals(xml("B"), newest.results.get(1).data);
        FetchLevelsResult installed = page("getMostInstalled", 0);
        assertEquals(List.of(a, b, c), hashes(installed));
        assertEquals("2", installed.results.get(0).install_count);
        assertEquals(List.of(c, b, a), hashes(page("getHighestRated", 0)));
    }

    @Test
    public void pagesHoldNineAndPagingPastTheLastGivesAnEmptyPage() throws Exception {
        List<String> uploaded = new ArrayList<>();
        for (int i = 0; i < 10; i++) uploaded.add(upload("Level " + i));
        FetchLevelsResult first = page("getNewest", 0);
        assertEquals(9, first.results.size());
        assertEquals(2, first.total_pages);
        assertEquals(10, first.total_results);
        assertEquals(List.of(uploaded.get(0)), hashes(page("getNewest", 1)));
        FetchLevelsResult past = page("getNewest", 2);
        assertEquals(1, past.success);
        assertTrue(past.results.isEmpty());
    }

    @Test // job 48, and rating the same level again replaces the user's vote
    public void ratingCountsLikesAndDislikesOncePerUser() throws Exception {
        String hash = upload("Rated");
        assertEquals("1 likes 0 dislikes", rate(true, hash, USER));
        assertEquals("0 likes 1 dislikes", rate(false, hash, USER));
        assertEquals("0 likes 1 dislikes", rate(false, hash, USER));
        assertEquals("1 likes 1 dislikes", rate(true, hash, UUID.randomUUID().toString()));
    }

    @Test // job 49's fetch by hash; an unknown hash is success 0, the failure path
    public void aLevelIsFetchedByItsHash() throws Exception {
        String hash = upload("Shared");
        assertEquals(xml("Shared"), fetch(hash));
        assertEquals("failed", fetch("0123abc"));
    }
}
