/*
 * Stand-in for the native game engine (libheroofsparta, libigp), which is not part of this
 * project: it plays no game. Each entry point only reports its call through android.util.Log,
 * called back through JNI, and answers what the Java side needs to run on.
 *
 * GAME(ret, Class, method, params) defines the entry point for the class of the base package and
 * exports the same code for the class of the ML package.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define ENTRY(pkg, cls, fn) Java_com_solsatra_android_GAND_GloftHSHP_##pkg##cls##_##fn
#define QUOTE(x) #x
#define SYMBOL(x) QUOTE(x)
#define GAME(ret, cls, fn, params) \
    JNIEXPORT ret JNICALL ENTRY(ML_, cls, fn) params __attribute__((alias(SYMBOL(ENTRY(, cls, fn))))); \
    JNIEXPORT ret JNICALL ENTRY(, cls, fn) params

/* Logs "Class_method(arguments)" under tag; func is the entry point's __func__. */
static void say(JNIEnv *env, const char *tag, const char *func, const char *format, ...)
{
    char text[512];
    int n = snprintf(text, sizeof text, "%s(", func + strlen("Java_com_solsatra_android_GAND_GloftHSHP_"));
    va_list args;
    va_start(args, format);
    n += vsnprintf(text + n, sizeof text - n - 1, format, args);
    va_end(args);
    strcat(text, ")");
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, tag), (*env)->NewStringUTF(env, text));
}
