/*
 * Launches MainGameActivity under Robolectric with an accelerometer added to the sensor service,
 * then acts as a player would. Touches go to the engine's view, and time passes only when the
 * paused main Looper is idled for a given number of milliseconds, which runs every engine tick due
 * by then. The lookups read the current scene's direct children by type. The point constants serve
 * both as view coordinates for touches and as scene coordinates for button lookups, so they hold
 * only while the view maps one to one onto the camera.
 */
package tamas.gajdo.labyrinthgt;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives MainGameActivity as a player would: touches on its view, the clock on the main Looper. */
final class Game {
	static final float START_X = 446, START_Y = 240;
	/**
	 * The side buttons share x 760 and differ only in y.
	 */
	static final float BUTTON_X = 760, SOUND_Y = 40, CONTROL_Y = 110, COLOUR_Y = 180, LOAD_Y = 250, ROBOT_Y = 370, HELP_Y = 440;

	final ActivityController<MainGameActivity> controller;
	final MainGameActivity activity;
	final SensorManager sensors;

	Game() {
		// The sensor is added before the activity is built, so the activity finds an accelerometer
		// when it registers its listener during setup.
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build());
		// setup() takes the activity through create, start, postCreate, resume and visible.
		controller = Robolectric.buildActivity(MainGameActivity.class).setup();
		activity = controller.get();
	}

	/** Launched and past the one-second splash: the main menu. */
	static Game atMenu() {
		Game game = new Game();
		game.idle(1100);
		return game;
	}

	/** The Easy maze, started with the Start button. */
	static Game playing() {
		Game game = atMenu();
		game.tap(START_X, START_Y);
		// 50 ms covers three 16 ms engine ticks, so work queued by the Start tap has run by the
		// time this returns.
		game.idle(50);
		return game;
	}

	void idle(long millis) {
		// Advances the paused Looper's clock and runs each task that falls due, including every
		// repost of the engine tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	View view() {
		// The engine's view is the first child of the content frame.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		// Down and up land at the same point with no clock time between them.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	<T> List<T> all(Class<T> type) {
		// Only direct children of the scene are searched, so an entity attached under another
		// entity is not found; the list follows child order.
		List<T> found = new ArrayList<>();
		Scene scene = scene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	<T> T one(Class<T> type) {
		List<T> found = all(type);
		// Zero matches and two or more matches both fail.
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " of " + type.getSimpleName());
		}
		return found.get(0);
	}

	/** The button whose area holds that point. */
	TiledSprite button(float x, float y) {
		for (TiledSprite sprite : all(TiledSprite.class)) {
			// Buttons are told apart from other tiled sprites by being anonymous subclasses; the
			// first one in child order that holds the point wins.
			if (sprite.getClass().isAnonymousClass() && sprite.contains(x, y)) {
				return sprite;
			}
		}
		throw new AssertionError("no button at " + x + "," + y);
	}

	/** The '1' cells of a maze resource. */
	static int walls(Context context, int mazeId) {
		int walls = 0;
		for (String row : context.getResources().getStringArray(mazeId)) {
			// Drops every character except '1', so a row "s0101x" adds 2.
			walls += row.replaceAll("[^1]", "").length();
		}
		return walls;
	}

	/** Autopilot on, until the "Completed" dialog shows. */
	AlertDialog complete() {
		// The latest dialog before the tap is remembered, so a dialog that is still showing from
		// an earlier level is not taken as new; while both are null they compare equal and
		// isShowing is never called on null.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// The robot button toggles, so this expects the autopilot to be off when complete() is
		// called.
		tap(BUTTON_X, ROBOT_Y);
		for (int second = 0; second < 90; second++) {
			idle(1000);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != before && dialog.isShowing()) {
				return dialog;
			}
		}
		throw new AssertionError("the autopilot did not reach the exit");
	}

	/** Clicks a dialog's button; what it starts runs on the next engine tick. */
	void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Waits three 16 ms ticks so the work queued by the click has run.
		idle(50);
	}

	float[] ballCenter() {
		return one(tamas.gajdo.labyrinthgt.model.Ball.class).getSceneCenterCoordinates(new float[2]);
	}
}
