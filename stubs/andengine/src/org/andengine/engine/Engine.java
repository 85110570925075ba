// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The update loop runs on the main thread's Looper while the engine is started: about 60 ticks
 * a second, each running the queued runOnUpdateThread work, the engine's update handlers and the
 * current scene, then asking the view to redraw. The view draws the current scene with a plain
 * Canvas (no GL) and hands its touches to the scene in camera coordinates.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager;
	private Scene mScene;
	private View mView;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTickMillis) / 1000f);
			Engine.this.mLastTickMillis = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.post(this.mTick);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onUpdate(final float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		if (this.mView != null) {
			this.mView.invalidate();
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public MusicManager getMusicManager() {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, set EngineOptions.getAudioOptions().setNeedsMusic(true)!");
		}
		return this.mMusicManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public View createView(final Context pContext) {
		this.mView = new View(pContext) {
			@Override
			protected void onDraw(final Canvas pCanvas) {
				Engine.this.onDrawFrame(pCanvas, this.getWidth(), this.getHeight());
			}

			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				return Engine.this.onTouch(pMotionEvent, this.getWidth(), this.getHeight());
			}
		};
		return this.mView;
	}

	private void onDrawFrame(final Canvas pCanvas, final int pViewWidth, final int pViewHeight) {
		if (this.mScene == null) {
			return;
		}
		final Camera camera = this.mEngineOptions.getCamera();
		final RectF area = this.mEngineOptions.getResolutionPolicy().measure(pViewWidth, pViewHeight);
		pCanvas.save();
		pCanvas.clipRect(area);
		pCanvas.translate(area.left, area.top);
		pCanvas.scale(area.width() / camera.getWidth(), area.height() / camera.getHeight());
		pCanvas.translate(-camera.getXMin(), -camera.getYMin());
		this.mScene.draw(pCanvas, new GLState(), camera);
		pCanvas.restore();
	}

	/**
	 * Touches reach the scene even while the engine is stopped, as long as a scene is set;
	 * AndEngine's Engine.onTouch passes them on only while the engine is running and otherwise
	 * returns false.
	 */
	private boolean onTouch(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		if (this.mScene == null) {
			return false;
		}
		final Camera camera = this.mEngineOptions.getCamera();
		final RectF area = this.mEngineOptions.getResolutionPolicy().measure(pViewWidth, pViewHeight);
		final float x = camera.getXMin() + (pMotionEvent.getX() - area.left) * camera.getWidth() / area.width();
		final float y = camera.getYMin() + (pMotionEvent.getY() - area.top) * camera.getHeight() / area.height();
		this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
		return true;
	}
}
