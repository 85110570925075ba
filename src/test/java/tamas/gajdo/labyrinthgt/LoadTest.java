/*
 * Runs a local LabyrinthService around each test and checks level loading. The Load button lists
 * the service's level names, choosing one builds that maze, and finishing a loaded maze leads back
 * to Easy. Without the service, Load shows a toast and no dialog. WebService is also called
 * directly: it returns the response body, or an empty string on a 404 or a refused connection.
 */
package tamas.gajdo.labyrinthgt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.nio.file.Files;

import labyrinthservice.LabyrinthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tamas.gajdo.labyrinthgt.model.Brick;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {
	/**
	 * Base path of the service; the tests append "levels" or "labyrinth/" plus a level name.
	 */
	private static final String SERVICE = "http://labyrinth.example:8009/LabyrinthService/labyrinths/";
	private LabyrinthService service;

	@Before
	public void startService() throws Exception {
		// Each test gets a new service on the fixed port, and @After stops it again.
		service = new LabyrinthService(LabyrinthService.LEVELS, LabyrinthService.PORT);
		service.start();
	}

	@After
	public void stopService() {
		service.stop();
	}

	@Test
	public void loadListsTheServiceLevelsAndBuildsTheChosenOne() throws Exception {
		Game game = Game.playing();
		game.tap(Game.BUTTON_X, Game.LOAD_Y);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// The list shows the level names in the order Spiral, Zigzag.
		assertArrayEquals(new CharSequence[] { "Spiral", "Zigzag" }, shadowOf(list).getItems());
		shadowOf(list).clickOnItem(0);
		game.idle(50);
		// Spiral is 7 rows of 6: the 9 x 6 maze holds it, with two rows of walls beneath.
		String spiral = new String(Files.readAllBytes(LabyrinthService.LEVELS.resolve("Spiral.txt")));
		// Counts the '1' characters over the whole file text and adds the 12 padding walls.
		assertEquals(spiral.replaceAll("[^1]", "").length() + 2 * 6, game.all(Brick.class).size());

		AlertDialog dialog = game.complete();
		// Strips the trailing number and " sec", so "... in 12.5 sec" becomes "... in " and only
		// the fixed text is compared.
		assertEquals("Level Spiral is completed in ", shadowOf(dialog).getMessage().toString().replaceAll("[0-9.]+ sec$", ""));
		game.click(dialog, DialogInterface.BUTTON_POSITIVE);
		// The positive button after a loaded level builds Easy.
		assertEquals(Game.walls(game.activity, R.array.labyrinthEasy), game.all(Brick.class).size());
	}

	@Test
	public void withoutTheServiceLoadShowsAToastAndNoDialog() {
		// The service is stopped before the game starts, so the Load tap must show the toast and
		// no dialog may ever have been created.
		service.stop();
		Game game = Game.playing();
		game.tap(Game.BUTTON_X, Game.LOAD_Y);
		assertEquals("Error, no maps found (check connection and service state)!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void webServiceGivesTheBodyOrNothingOnA404OrARefusedConnection() {
		WebService web = new WebService();
		// A level body is its name, its size and then one field per row, all separated by '#'.
		assertEquals("Zigzag#5x5#s0001#11101#00001#01111#0000x", web.getMessage(SERVICE + "labyrinth/Zigzag"));
		assertEquals("", web.getMessage(SERVICE + "labyrinth/Nowhere"));
		service.stop();
		assertEquals("", web.getMessage(SERVICE + "levels"));
	}
}
