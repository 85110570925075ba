/*
 * Checks the launch sequence and Back handling. Up to one second the scene holds two plain sprites
 * and no tiled ones, and after that the Start button appears. Pressing Start shows tile 0, and
 * releasing it restores tile 1 and builds the Easy maze with one ball and the exit at tile 9. Back
 * from a maze returns to the menu, and Back at the menu finishes the activity.
 */
package tamas.gajdo.labyrinthgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tamas.gajdo.labyrinthgt.model.Ball;
import tamas.gajdo.labyrinthgt.model.Brick;
import tamas.gajdo.labyrinthgt.model.Exit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashThenMainMenuASecondLater() {
		Game game = new Game();
		game.idle(900);
		// TiledSprite extends Sprite, so two sprites with no tiled sprites means both are plain
		// sprites.
		assertEquals(2, game.all(Sprite.class).size());
		assertEquals(0, game.all(TiledSprite.class).size());
		game.idle(200);
		// 900 + 200 ms takes the clock past one second, and the Start button shows tile 1.
		assertEquals(1, game.button(Game.START_X, Game.START_Y).getCurrentTileIndex());
	}

	@Test
	public void startPressedThenReleasedBuildsTheEasyMaze() {
		Game game = Game.atMenu();
		TiledSprite start = game.button(Game.START_X, Game.START_Y);
		game.touch(android.view.MotionEvent.ACTION_DOWN, Game.START_X, Game.START_Y);
		assertEquals(0, start.getCurrentTileIndex());
		// There is no idle after the release, so the maze must already be built during the touch
		// dispatch itself.
		game.touch(android.view.MotionEvent.ACTION_UP, Game.START_X, Game.START_Y);
		assertEquals(1, start.getCurrentTileIndex());
		assertEquals(Game.walls(game.activity, R.array.labyrinthEasy), game.all(Brick.class).size());
		assertEquals(9, game.one(Exit.class).getCurrentTileIndex());
		// one() fails unless there is exactly one ball.
		game.one(Ball.class);
	}

	private static void back(Game game) {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backFromTheGameReturnsToTheMainMenuAndFromTheMenuLeaves() {
		Game game = Game.playing();
		back(game);
		assertFalse(game.activity.isFinishing());
		// button() throws when there is no Start button, so this line proves the menu is back.
		game.button(Game.START_X, Game.START_Y);
		back(game);
		assertTrue(game.activity.isFinishing());
	}
}
