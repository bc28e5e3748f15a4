/* Stand-in for libheroofsparta, the native game (see engine.h): logs each call, plays nothing. */
#include "engine.h"

#define TAG "heroofsparta"
#define SAY(...) say(env, TAG, __func__, __VA_ARGS__)

GAME(void, HeroOfSparta, nativeInit, (JNIEnv *env, jobject self, jint width)) { SAY("%d", width); }
GAME(jint, HeroOfSparta, nativeCanInterrupt, (JNIEnv *env, jobject self)) { SAY(""); return 1; }
GAME(void, HeroOfSparta, nativeSetOnKeyDown, (JNIEnv *env, jobject self, jint key)) { SAY("%d", key); }
GAME(void, HeroOfSparta, nativeSetOnKeyUp, (JNIEnv *env, jobject self, jint key)) { SAY("%d", key); }
GAME(void, HeroOfSparta, nativeOnTouch, (JNIEnv *env, jobject self, jint id, jint type, jint x, jint y))
{
    SAY("%d, %d, %d, %d", id, type, x, y);
}

GAME(void, GameGLSurfaceView, nativePause, (JNIEnv *env, jobject self)) { SAY(""); }
GAME(void, GameGLSurfaceView, nativeResume, (JNIEnv *env, jobject self)) { SAY(""); }

GAME(void, GameRenderer, nativeGetJNIEnv, (JNIEnv *env, jobject self)) { SAY(""); }
GAME(void, GameRenderer, nativeInit, (JNIEnv *env, jobject self, jint mode, jint w, jint h))
{
    SAY("%d, %d, %d", mode, w, h);
}
GAME(void, GameRenderer, nativeResize, (JNIEnv *env, jobject self, jint w, jint h)) { SAY("%d, %d", w, h); }
GAME(void, GameRenderer, nativeRender, (JNIEnv *env, jobject self)) { SAY(""); }

/* The data table lists sounds 0.ogg to 95.ogg and music m_0.ogg to m_15.ogg. */
GAME(void, GLMediaPlayer, nativeInit, (JNIEnv *env, jobject self, jint state)) { SAY("%d", state); }
GAME(jint, GLMediaPlayer, nativeGetTotalSounds, (JNIEnv *env, jobject self)) { SAY(""); return 96; }
GAME(jint, GLMediaPlayer, nativeGetTotalMusics, (JNIEnv *env, jobject self)) { SAY(""); return 16; }
