/*
 * Checks the side buttons and the sensor listener's lifecycle. Tapping sound, control and colour
 * changes each button's tile and recolours every brick. The choices are written to the
 * labyrinthGTpref preferences, and a newly launched game reads them back. Colour steps through
 * nine brick tiles and wraps. Help lays arrows along the route and removes them on a second tap.
 * Pause and resume remove and re-add the single accelerometer listener.
 */
package tamas.gajdo.labyrinthgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tamas.gajdo.labyrinthgt.model.Arrow;
import tamas.gajdo.labyrinthgt.model.Brick;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	/**
	 * Requires every brick on the scene to show the same tile; with no bricks it passes without
	 * checking anything.
	 */
	private static void assertBrickTiles(Game game, int tile) {
		for (Brick brick : game.all(Brick.class)) {
			assertEquals(tile, brick.getCurrentTileIndex());
		}
	}

	@Test
	public void soundControlAndColourAreSavedAndReadBackByANewGameScene() {
		Game game = Game.playing();
		// Starting states: sound tile 6, control tile 5 and brick tile 0; one tap on each moves
		// sound to 7, control to 4 and the colour button to 2.
		assertEquals(6, game.button(Game.BUTTON_X, Game.SOUND_Y).getCurrentTileIndex());
		assertEquals(5, game.button(Game.BUTTON_X, Game.CONTROL_Y).getCurrentTileIndex());
		assertBrickTiles(game, 0);
		game.tap(Game.BUTTON_X, Game.SOUND_Y);
		game.tap(Game.BUTTON_X, Game.CONTROL_Y);
		game.tap(Game.BUTTON_X, Game.COLOUR_Y);
		assertEquals(7, game.button(Game.BUTTON_X, Game.SOUND_Y).getCurrentTileIndex());
		assertEquals(4, game.button(Game.BUTTON_X, Game.CONTROL_Y).getCurrentTileIndex());
		assertEquals(2, game.button(Game.BUTTON_X, Game.COLOUR_Y).getCurrentTileIndex());
		assertBrickTiles(game, 1);
		// The defaults given to each getter are the opposite of the expected values, so a key that
		// was never written fails the assertion.
		SharedPreferences prefs = game.activity.getSharedPreferences("labyrinthGTpref", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("sound_pref", true));
		assertTrue(prefs.getBoolean("control_pref", false));
		assertEquals(1, prefs.getInt("tile_pref", 0));

		// A second activity in the same test must start from the saved values, not the defaults.
		Game again = Game.playing();
		assertEquals(7, again.button(Game.BUTTON_X, Game.SOUND_Y).getCurrentTileIndex());
		assertEquals(4, again.button(Game.BUTTON_X, Game.CONTROL_Y).getCurrentTileIndex());
		assertEquals(2, again.button(Game.BUTTON_X, Game.COLOUR_Y).getCurrentTileIndex());
		assertBrickTiles(again, 1);
	}

	@Test
	public void colourWrapsAfterTheNinthBrickColour() {
		Game game = Game.playing();
		// The colour button's tile stays one above the brick tile: one tap gives bricks 1 and
		// button 2, and nine taps wrap the bricks to 9 mod 9 = 0 with the button at 1.
		for (int i = 0; i < 9; i++) {
			game.tap(Game.BUTTON_X, Game.COLOUR_Y);
		}
		assertBrickTiles(game, 0);
		assertEquals(1, game.button(Game.BUTTON_X, Game.COLOUR_Y).getCurrentTileIndex());
	}

	@Test
	public void helpShowsArrowsAlongTheRouteAndHidesThemWhenPressedAgain() {
		Game game = Game.playing();
		game.tap(Game.BUTTON_X, Game.HELP_Y);
		// The arrows are read in scene child order, so the list also checks the order in which
		// they were attached along the route.
		List<Integer> tiles = new ArrayList<>();
		for (Arrow arrow : game.all(Arrow.class)) {
			tiles.add(arrow.getCurrentTileIndex());
		}
		// up, up, right, right, down, down, right, right, up, up, up, right
		assertEquals(Arrays.asList(12, 12, 13, 13, 14, 14, 13, 13, 12, 12, 12, 13), tiles);
		game.tap(Game.BUTTON_X, Game.HELP_Y);
		assertTrue(game.all(Arrow.class).isEmpty());
	}

	@Test
	public void pauseRemovesAndResumeRegistersTheAccelerometerListener() {
		// The menu is enough, since the listener is registered during launch; exactly one must be
		// present.
		Game game = Game.atMenu();
		assertEquals(1, shadowOf(game.sensors).getListeners().size());
		// controller.pause() runs the activity's onPause, and resume() its onResume.
		game.controller.pause();
		assertTrue(shadowOf(game.sensors).getListeners().isEmpty());
		game.controller.resume();
		assertEquals(1, shadowOf(game.sensors).getListeners().size());
	}
}
