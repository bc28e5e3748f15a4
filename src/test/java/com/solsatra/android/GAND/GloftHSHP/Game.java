package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftHSHP.installer.GameInstaller;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: one version of the game ("" or "ML."), the host's and the engine's part in it, and
 * the app's statics put back before each test.
 */
public class Game {
	public static final String PKG = "com.solsatra.android.GAND.GloftHSHP.";
	public static final List<Object[]> VERSIONS = Arrays.asList(new Object[] {""}, new Object[] {"ML."});
	private static Map<Field, Object> initial;
	public final String version;

	public Game(String version) throws Exception {
		this.version = version;
		resetStatics();
	}

	public Class<? extends Activity> activity(String name) throws Exception {
		return type(name).asSubclass(Activity.class);
	}

	public Class<?> type(String name) throws Exception {
		return Class.forName(PKG + version + name);
	}

	/** Calls a static method of this version's class, as the engine does through JNI. */
	public Object call(String type, String method, Object... args) throws Exception {
		for (Method m : type(type).getDeclaredMethods())
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		throw new NoSuchMethodException(method);
	}

	/** A static field of this version's class, named as in the base version or in ML. */
	public <T> T field(String type, String base, String ml) throws Exception {
		return ReflectionHelpers.getStaticField(type(type), version.isEmpty() ? base : ml);
	}

	/** The game's activity past the installer, on the screen, its surface created and sized. */
	public ActivityController<? extends Activity> startGame() throws Exception {
		GameInstaller.sbStarted = GameInstaller.installed = true;
		ActivityController<? extends Activity> game = Robolectric.buildActivity(activity("HeroOfSparta")).setup();
		GLSurfaceView.Renderer renderer = renderer(game.get());
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		ShadowLog.clear();
		return game;
	}

	public static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static GLSurfaceView.Renderer renderer(Activity activity) {
		return ReflectionHelpers.getField(content(activity), "mRenderer");
	}

	/** The component class name of the next activity that context started, or null. */
	public static String next(Activity context) {
		Intent intent = org.robolectric.Shadows.shadowOf(context).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The calls that reached the engine stand-in, in order. */
	public static List<String> engine() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals("heroofsparta") || item.tag.equals("igp"))
				calls.add(item.msg);
		return calls;
	}

	/** A touch event; ids are the pointer ids, xy their positions in index order. */
	public static MotionEvent touch(int action, int[] ids, int... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Puts every static of the app's classes back to the value it had before the first test. */
	private static void resetStatics() throws Exception {
		if (initial == null) {
			initial = new HashMap<>();
			File base = new File(Game.class.getClassLoader().getResource(PKG.replace('.', '/') + "HeroOfSparta.class").toURI()).getParentFile();
			for (String pkg : new String[] {"", "ML.", "installer."})
				for (String file : new File(base, pkg.replace(".", "")).list())
					if (file.endsWith(".class"))
						for (Field f : Class.forName(PKG + pkg + file.replace(".class", "")).getDeclaredFields())
							if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
								f.setAccessible(true);
								initial.put(f, f.get(null));
							}
		}
		for (Map.Entry<Field, Object> entry : initial.entrySet())
			entry.getKey().set(null, entry.getValue());
	}
}
