package tamas.gajdo.labyrinthgt;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;

import labyrinthservice.LabyrinthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start. Android starts the game by its launcher activity; here Robolectric is its host, and
 * this class does the host's part: the map service stand-in, the launch, one second of the main
 * Looper past the splash, and what the game's view then draws, in target/screen.png.
 * Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		LabyrinthService service = new LabyrinthService(LabyrinthService.LEVELS, LabyrinthService.PORT);
		service.start();
		try {
			MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("The main menu is in target/screen.png");
		} finally {
			service.stop();
		}
	}
}
