/*
 * native-lib: the four server addresses of SplashActivity. Each is read from a setting, a Java
 * system property of the same name, so no address is written in the code; an unset setting is "".
 *   app.server.url        the app server's base URL          (BaseUrlFromJNI)
 *   app.server.videos     the video list's path on it         (CallAPIFromJNI)
 *   pixabay.url           the image search's base URL         (PixaBayBaseUrlFromJNI)
 *   pixabay.search.url    the search URL the query is added to (PixaBayImageSearchUrlFromJNI)
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL
Java_com_brarelio_pdfreader_androidapp_Activity_SplashActivity_BaseUrlFromJNI(JNIEnv *env, jobject thiz) {
    return setting(env, "app.server.url");
}

JNIEXPORT jstring JNICALL
Java_com_brarelio_pdfreader_androidapp_Activity_SplashActivity_CallAPIFromJNI(JNIEnv *env, jobject thiz) {
    return setting(env, "app.server.videos");
}

JNIEXPORT jstring JNICALL
Java_com_brarelio_pdfreader_androidapp_Activity_SplashActivity_PixaBayBaseUrlFromJNI(JNIEnv *env, jobject thiz) {
    return setting(env, "pixabay.url");
}

JNIEXPORT jstring JNICALL
Java_com_brarelio_pdfreader_androidapp_Activity_SplashActivity_PixaBayImageSearchUrlFromJNI(JNIEnv *env, jobject thiz) {
    return setting(env, "pixabay.search.url");
}
