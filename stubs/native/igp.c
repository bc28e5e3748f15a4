/* Stand-in for libigp, the native "more games" screen (see engine.h): logs each call, shows nothing. */
#include "engine.h"

#define TAG "igp"
#define SAY(...) say(env, TAG, __func__, __VA_ARGS__)

/* A null string (the device id, where the device has none) is logged as null. */
static const char *utf(JNIEnv *env, jstring s, char *buffer, size_t size)
{
    if (s == NULL)
        return "null";
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buffer, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return buffer;
}

GAME(void, IGPActivity, nativeInit, (JNIEnv *env, jobject self)) { SAY(""); }
GAME(jint, IGPActivity, nativeCanInterrupt, (JNIEnv *env, jobject self)) { SAY(""); return 1; }
GAME(void, IGPActivity, nativeOnKeyDown, (JNIEnv *env, jobject self, jint key)) { SAY("%d", key); }
GAME(void, IGPActivity, nativeOnKeyUp, (JNIEnv *env, jobject self, jint key)) { SAY("%d", key); }
GAME(void, IGPActivity, nativeOnTouch, (JNIEnv *env, jobject self, jint type, jint x, jint y, jint k))
{
    SAY("%d, %d, %d, %d", type, x, y, k);
}
GAME(void, IGPActivity, nativeGetInfo, (JNIEnv *env, jobject self, jstring country, jstring udid, jstring type, jstring fw))
{
    char a[128], b[128], c[128], d[128];
    SAY("%s, %s, %s, %s", utf(env, country, a, sizeof a), utf(env, udid, b, sizeof b),
        utf(env, type, c, sizeof c), utf(env, fw, d, sizeof d));
}

GAME(void, IGPGLSurfaceView, nativePause, (JNIEnv *env, jobject self)) { SAY(""); }
GAME(void, IGPGLSurfaceView, nativeResume, (JNIEnv *env, jobject self)) { SAY(""); }

GAME(void, IGPRenderer, nativeInit, (JNIEnv *env, jobject self, jint language, jint w, jint h))
{
    SAY("%d, %d, %d", language, w, h);
}
GAME(void, IGPRenderer, nativeResize, (JNIEnv *env, jobject self, jint w, jint h)) { SAY("%d, %d", w, h); }
GAME(void, IGPRenderer, nativeRender, (JNIEnv *env, jobject self)) { SAY(""); }
GAME(void, IGPRenderer, nativeChangeLanguage, (JNIEnv *env, jobject self, jint language)) { SAY("%d", language); }
