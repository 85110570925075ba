/*
 * Plays the Easy maze through the Game driver and checks how the ball moves and how a level ends.
 * A tap pulls the ball toward the touch point. Accelerometer tilt moves it only after the control
 * button is tapped. A wall hit vibrates unless sound was switched off first. The autopilot button
 * drives the ball into the exit, whose dialog then builds the next maze or rebuilds the same one.
 * Each test starts its own Game, and time passes only through idle.
 */
package tamas.gajdo.labyrinthgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import tamas.gajdo.labyrinthgt.model.Ball;
import tamas.gajdo.labyrinthgt.model.Brick;
import tamas.gajdo.labyrinthgt.model.Exit;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
	@Test
	public void touchSendsTheBallTowardIt() {
		Game game = Game.playing();
		float[] before = game.ballCenter();
		// Taps at the ball's own x and near the top, so the pull is straight up: after 300 ms the
		// ball must be more than 50 units higher (smaller y) and within 5 units of its old x.
		game.tap(before[0], 60);
		game.idle(300);
		float[] after = game.ballCenter();
		assertTrue(after[1] < before[1] - 50);
		assertEquals(before[0], after[0], 5);
	}

	/**
	 * Sends one accelerometer event with values x, y, 0 to every listener on the shadow sensor
	 * manager; it needs the accelerometer sensor that the Game constructor adds.
	 */
	private static void tilt(Game game, float x, float y) {
		Sensor accelerometer = game.sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(game.sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, 0 }).build());
	}

	@Test
	public void tiltRollsTheBallInSensorModeOnly() {
		Game game = Game.playing();
		// Samples the centre only after 1.5 s, so the first check measures just what the tilt adds
		// over the next 500 ms.
		game.idle(1500);
		float[] before = game.ballCenter();
		tilt(game, 0, -5);
		game.idle(500);
		// In the starting control mode the tilt must leave the ball within 1 unit vertically.
		assertEquals(before[1], game.ballCenter()[1], 1);
		// The control button switches to sensor mode, and the same tilt of y -5 must then lift the
		// ball by more than 50 units.
		game.tap(Game.BUTTON_X, Game.CONTROL_Y);
		tilt(game, 0, -5);
		game.idle(500);
		assertTrue(game.ballCenter()[1] < before[1] - 50);
	}

	@Test
	public void hardWallHitVibratesOnlyWithSoundOn() {
		Game game = Game.playing();
		Vibrator vibrator = game.activity.getSystemService(Vibrator.class);
		float[] ball = game.ballCenter();
		// Taps at x 600 on the ball's own row, pulling it sideways; within 300 ms the vibrator
		// must be running with a 300 ms duration.
		game.tap(600, ball[1]);
		game.idle(300);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());

		// A second game taps the sound button first and repeats the same tap, reusing the first
		// game's ball y, which holds only if both Easy mazes start the ball at the same point.
		Game muted = Game.playing();
		muted.tap(Game.BUTTON_X, Game.SOUND_Y);
		vibrator = muted.activity.getSystemService(Vibrator.class);
		muted.tap(600, ball[1]);
		muted.idle(300);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void autopilotDrivesTheBallToTheExit() {
		Game game = Game.playing();
		game.tap(Game.BUTTON_X, Game.ROBOT_Y);
		game.idle(1000);
		// Back and Start again build a new maze with autopilot off, as its button shows.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.tap(Game.START_X, Game.START_Y);
		// Tile 0 is the autopilot's off state and tile 1 its on state.
		assertEquals(0, game.button(Game.BUTTON_X, Game.ROBOT_Y).getCurrentTileIndex());
		game.tap(Game.BUTTON_X, Game.ROBOT_Y);
		assertEquals(1, game.button(Game.BUTTON_X, Game.ROBOT_Y).getCurrentTileIndex());
		// 20 s of clock must be enough for the autopilot; reaching the exit turns its tile from 9
		// to 10 and removes the ball from the scene.
		game.idle(20000);
		assertEquals(10, game.one(Exit.class).getCurrentTileIndex());
		assertTrue(game.all(Ball.class).isEmpty());
	}

	@Test
	public void reachingTheExitOpensCompletedThenNextAndRetryBuildTheMazes() {
		Game game = Game.playing();
		AlertDialog dialog = game.complete();
		assertEquals(10, game.one(Exit.class).getCurrentTileIndex());
		assertEquals("Completed", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().matches("Level labyrinthEasy is completed in \\d+\\.\\d+ sec"));
		// The positive button on the Easy dialog builds Medium, with a brick for each '1' cell of
		// labyrinthMedium and the exit back at tile 9.
		game.click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Game.walls(game.activity, R.array.labyrinthMedium), game.all(Brick.class).size());
		assertEquals(9, game.one(Exit.class).getCurrentTileIndex());

		// The negative button rebuilds Medium, so the next completion message still names
		// labyrinthMedium.
		game.click(game.complete(), DialogInterface.BUTTON_NEGATIVE);
		dialog = game.complete();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Level labyrinthMedium is completed in "));
		game.click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Game.walls(game.activity, R.array.labyrinthDifficult), game.all(Brick.class).size());

		dialog = game.complete();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Level labyrinthDifficult is completed in "));
		// On the Difficult dialog the positive button reads Load and the negative one Retry.
		assertEquals("Load", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
