package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: does the host's part under Robolectric. Starts the activity that
 * -Dactivity names (default HeroOfSparta), follows each activity that finished in onCreate after
 * starting another, brings the one that stays to the screen, does the GL thread's part for its
 * game view and prints the engine's log. Run: mvn test -Dtest=Launcher [-Dactivity=ML.HeroOfSparta]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), Game.PKG + System.getProperty("activity", "HeroOfSparta"));
		ActivityController<? extends Activity> controller;
		while (true) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			System.out.println("Starting: " + type.getName());
			controller = Robolectric.buildActivity(type, intent).create();
			Intent next = shadowOf(controller.get()).getNextStartedActivity();
			if (!controller.get().isFinishing() || next == null)
				break;
			controller.destroy();
			intent = next;
		}
		controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
		Activity activity = controller.get();
		View view = Game.content(activity);
		if (view instanceof GLSurfaceView) {
			GLSurfaceView.Renderer renderer = Game.renderer(activity);
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			for (int frame = 0; frame < 3; frame++)
				renderer.onDrawFrame(null);
		}
		for (String call : Game.engine())
			System.out.println("engine: " + call);
		System.out.println("Showing: " + activity.getClass().getName()
				+ (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
	}
}
